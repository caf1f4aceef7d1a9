package com.selsalix.marathonbet.mobile.modules.loader.network

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.RequestFuture
import com.android.volley.toolbox.Volley
import com.lorvirex.MainApplication

import org.json.JSONArray
import org.json.JSONObject

// The DNS-over-HTTPS resolver that getSyncDomain asks; a run may point it elsewhere.
var dnsOverHttpsUrl = "https://dns.google.com/resolve"

// Resolves the SRV record for the given hash over DNS-over-HTTPS and reports the target host.
fun getSyncDomain(hash: String, callback: (String, String) -> Unit) {
    val url = "$dnsOverHttpsUrl?name=_${hash}._tcp.srv-directory.example&type=srv"
    var queue: RequestQueue? = null
    try {
        queue = Volley.newRequestQueue(MainApplication.appContext)
        val future = RequestFuture.newFuture<JSONObject>()
        val request = JsonObjectRequest(Request.Method.GET, url, null, future, future).apply {
            setShouldCache(false)
        }
        queue.add(request)
        val result = future.get()
        callback("SUCCES_CODE", result.getDomainInfo().getHost())
    }catch (error: Exception) {
        callback("ERROR_CODE", error.message.toString())
    } finally {
        queue?.stop()
    }
}

private fun JSONObject.getDomainInfo(): String =
    (this.get("Answer") as JSONArray).getJSONObject(0).get("data") as String


// SRV data is "priority weight port target."; returns the target without the trailing dot.
private fun String.getHost() =
    this.split(" ")[3].run {
        this.substring(0, this.length-1)
    }
