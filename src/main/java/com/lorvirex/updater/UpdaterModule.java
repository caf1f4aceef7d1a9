/*
 * Downloads an APK for a given version and later starts its installation, exposed to JavaScript as
 * a React Native module. download works on a background thread: it removes any earlier copy,
 * fetches the URL into a temp file through Network, copies it into app storage through Storage,
 * then resolves or rejects the promise. install looks up the same file name and hands the file to
 * Activity.installAPK. install only finds a file that download saved under the same version
 * string.
 */
package com.lorvirex.updater;

import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lorvirex.updater.utils.Activity;
import com.lorvirex.updater.utils.Network;
import com.lorvirex.updater.utils.Storage;

import java.io.File;

public class UpdaterModule extends ReactContextBaseJavaModule {

  static private String LOG_TAG = "Updater";

  private String getFileName(String version) {
    // For example, version "1.2.0" gives "example-app-1.2.0.apk", so download and install must be
    // called with the same version string.
    return "example-app-" + version + ".apk";
  }

  public UpdaterModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    // JavaScript reaches this module under the name returned here.
    return "Updater";
  }

  @ReactMethod
  public void download(String url, String version, String cookies, Promise promise) {
    // Network and disk work run off the bridge thread, and the promise is settled from this
    // thread.
    final Thread downloadThread = new Thread(() -> {
      String fileName = getFileName(version);

      if (Storage.isExistsFile(getReactApplicationContext(), fileName)) {
        Log.d(LOG_TAG, "File " + fileName + " exist, try to remove");
        // Only the result of the removal is logged; if it fails, the download still goes ahead.
        Log.d(LOG_TAG, "File " + fileName + " removed " + Storage.removeFile(getReactApplicationContext(), fileName));
      }

      Log.d(LOG_TAG, "Start download '" + fileName + "'");
      File downloadedApk = Network.downloadFile(url, cookies);
      if (downloadedApk == null) {
        Log.d(LOG_TAG, "APK is not installed, download failed");
        promise.reject("ERROR_CODE", "APK is not installed, download failed");
      } else {
        Log.d(LOG_TAG, "APK download finished: " + downloadedApk.length());
        try {
          // writeFile wraps any failure in a RuntimeException, which the catch below turns into a
          // rejection.
          Storage.writeFile(getReactApplicationContext(), downloadedApk, fileName);
          Log.d(LOG_TAG, "APK saved to filesystem");
          promise.resolve("SUCCESS_CODE");
        } catch (Exception e) {
          e.printStackTrace();
          promise.reject("ERROR_CODE", "Write to disk error");
        }
        // The temp file is deleted whether the copy succeeded or failed.
        downloadedApk.delete();
      }
    });
    downloadThread.start();
  }

  @ReactMethod
  public final void install(String version, Promise promise) {
    String fileName = getFileName(version);

    File downloadedApk = Storage.readFile(getReactApplicationContext(), fileName);

    // readFile only builds a path, so existence has to be checked here.
    Log.d(LOG_TAG, "APK in filesystem: '" + downloadedApk.exists() + "'");

    if (!downloadedApk.exists()) {
      promise.reject("ERROR_CODE", "APK is not exist");
      return;
    }

    Activity.installAPK(getReactApplicationContext(), downloadedApk);
    Log.d(LOG_TAG, "APK install task started");

    // The promise resolves once the file is handed to Activity.installAPK, not after installation
    // finishes.
    promise.resolve("SUCCESS_CODE");
  }

}
