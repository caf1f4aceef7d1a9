/*
 * Fetches a URL's whole body into memory, optionally with a cookie, and reports any failure as
 * null after logging it.
 */
package com.selsalix.marathonbet.mobile.modules.updater.service

import android.util.Log
import com.selsalix.marathonbet.mobile.modules.updater.AU_LOG_TAG
import java.net.URL
import java.net.URLConnection

fun downloadFile(url: String, fa_allow: String): ByteArray? {
    return try {
        val con: URLConnection = URL(url).openConnection()
        if (fa_allow.isNotEmpty()) {
            // A nonempty fa_allow becomes the whole Cookie header with a trailing semicolon; an
            // empty one sends no cookie.
            con.setRequestProperty("Cookie", "$fa_allow;")
        }
        // Both limits are five seconds: one for connecting and one for each blocking read, not for
        // the whole transfer.
        con.connectTimeout = 5_000
        con.readTimeout = 5_000
        con.connect()
        // The entire body is buffered, so memory use grows with the file size; use closes the
        // stream afterwards.
        con.getInputStream().use { it.readBytes() }
    } catch (e: Exception) {
        e.printStackTrace()
        Log.d(AU_LOG_TAG, "Can't download APK file: ${e.message}")
        null
    }
}
