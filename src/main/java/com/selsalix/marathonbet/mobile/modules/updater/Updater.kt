/*
 * Downloads an APK for a given version into app-specific storage and later hands that file to an
 * installer, exposing both steps to JavaScript through promises. Both methods derive the same file
 * name from the version, so install only finds a file after download has succeeded for that
 * version. All file access goes through the service helpers.
 */
package com.selsalix.marathonbet.mobile.modules.updater

import android.util.Log
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.selsalix.marathonbet.mobile.modules.updater.service.downloadFile
import com.lorvirex.updater.utils.Activity.installAPK
import com.selsalix.marathonbet.mobile.modules.updater.service.isExistsFile
import com.selsalix.marathonbet.mobile.modules.updater.service.readFile
import com.selsalix.marathonbet.mobile.modules.updater.service.removeFile
import com.selsalix.marathonbet.mobile.modules.updater.service.writeFile

class Updater(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "Updater"
    }

    /**
     * For example, version "1.2" gives marathonbet-app-1.2.apk, and download and install both rely
     * on this name matching.
     */
    private fun getFileName(version: String): String {
        return "marathonbet-app-$version.apk"
    }

    @ReactMethod
    fun download(url: String, version: String, fa_allow: String, promise: Promise) {
        // Network and disk work run on a new thread so the bridge call returns at once. The
        // promise is settled from that thread.
        Thread {
            val fileName = getFileName(version)

            // A leftover file with the same name is deleted first. The delete result is only
            // logged, and a failed delete does not stop the download.
            if (isExistsFile(reactApplicationContext, fileName)) {
                Log.d(AU_LOG_TAG, "File $fileName exist, try to remove")
                Log.d(
                    AU_LOG_TAG,
                    "File $fileName removed ${removeFile(reactApplicationContext, fileName)}"
                )
            }

            Log.d(AU_LOG_TAG, "Start download '$fileName'")
            // fa_allow is passed through as a cookie value. null stands for any download error,
            // and downloadFile has already logged that error.
            val bytes: ByteArray? = downloadFile(url, fa_allow);

            if (bytes == null) {
                Log.d(AU_LOG_TAG, "APK is not installed, download failed")
                promise.reject("ERROR_CODE", "APK is not installed, download failed")
                return@Thread
            }

            Log.d(AU_LOG_TAG, "APK download finished: ${bytes.size}")
            // Any exception from writing becomes a rejection. Success resolves with the code
            // string, not the file path.
            try {
                writeFile(reactApplicationContext, bytes, fileName)
                Log.d(AU_LOG_TAG, "APK saved to filesystem")
                promise.resolve("SUCCES_CODE")
            } catch (e: Exception) {
                e.printStackTrace()
                promise.reject("ERROR_CODE", "Write to disk error")
            }
        }.start()
    }

    @ReactMethod
    fun install(version: String, promise: Promise) {
        // Unlike download, this runs on the calling bridge thread.
        val fileName = getFileName(version)
        val file = readFile(reactApplicationContext, fileName)

        Log.d(AU_LOG_TAG, "APK in filesystem: '${file.exists()}'")
        if (!file.exists()) {
            promise.reject("ERROR_CODE", "APK is not exist");
            return
        }

        // The promise resolves as soon as this call returns without throwing, as the log after it
        // says, once the install task has started.
        installAPK(reactApplicationContext, file)

        Log.d(AU_LOG_TAG, "APK install task started")

        promise.resolve("SUCCES_CODE")
    }
}
