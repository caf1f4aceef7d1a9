package com.selsalix.marathonbet.mobile.modules.loader

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.selsalix.marathonbet.mobile.modules.loader.network.findHost1
import com.selsalix.marathonbet.mobile.modules.loader.network.findHost2

internal class HostLoader(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        return "HostLoader"
    }

    @ReactMethod
    fun getHost1(promise: Promise) {
        findHost1 { code, result ->
            when(code) {
                "ERROR_CODE" -> promise.reject(code, result)
                "SUCCES_CODE" -> promise.resolve(result)
            }
        }
    }

    @ReactMethod
    fun getHost2(promise: Promise) {
        findHost2 { code, result ->
            when(code) {
                "ERROR_CODE" -> promise.reject(code, result)
                "SUCCES_CODE" -> promise.resolve(result)
            }
        }
    }
}
