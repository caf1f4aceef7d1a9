/*
 * Declares the log tag that the updater code shares and registers Updater as the only native
 * module, with no view managers.
 */
package com.selsalix.marathonbet.mobile.modules.updater

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Updater and the service helpers all log under this tag.
 */
const val AU_LOG_TAG = "Updater"

class UpdaterPackage : ReactPackage {
    override fun createViewManagers(reactContext: ReactApplicationContext) = emptyList<ViewManager<*, *>>()

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        val modules = ArrayList<NativeModule>()
        modules.add(Updater(reactContext))
        return modules
    }
}
