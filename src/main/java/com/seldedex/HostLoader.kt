/*
 * Exposes two host lookups to JavaScript as a native module. Each method passes a callback to
 * findHost1 or findHost2 and turns the reported code and data into the promise's outcome.
 */
package com.seldedex

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.selsalix.marathonbet.mobile.modules.loader.network.findHost1
import com.selsalix.marathonbet.mobile.modules.loader.network.findHost2

class HostLoader(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        // JavaScript reaches this module under this name, not under the class name.
        return "HostResolver"
    }

    @ReactMethod
    fun getHost1(promise: Promise) {
        findHost1 { code, data ->
            when (code) {
                "SUCCES_CODE" -> promise.resolve(data);
                "ERROR_CODE" -> promise.reject("ERROR_CODE", data)
            }
        }
    }

    @ReactMethod
    fun getHost2(promise: Promise) {
        findHost2 { code, data ->
            when (code) {
                "SUCCES_CODE" -> promise.resolve(data);
                "ERROR_CODE" -> promise.reject("ERROR_CODE", data)
            }
        }
    }
}
