package com.selsalix.marathonbet.mobile.modules.location

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

import java.util.ArrayList

const val UNAVAILABLE_COUNTRY_CODE = "UNAVAILABLE_COUNTRY_CODE"
const val LOCATION_REQ_TIMEOUT = "LOCATION_REQ_TIMEOUT"
const val MISSED_PERMISSIONS = "MISSED_PERMISSIONS"
const val UNAVAILABLE_LOCATION = "UNAVAILABLE_LOCATION"
const val UNAVAILABLE_PROVIDERS = "UNAVAILABLE_PROVIDERS"
const val BAD_PARAMETERS = "BAD_PARAMETERS"
const val MIN_TIME_BW_UPDATES = 1L
const val MIN_DISTANCE_CHANGE_FOR_UPDATES = 1f
class LocationFinderPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        val modules = ArrayList<NativeModule>()
        modules.add(LocationFinder(reactContext))
        return modules
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList()
    }
}
