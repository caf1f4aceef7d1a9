/*
 * Resolves file names inside the app's external Downloads directory and reads, copies into, checks
 * and deletes files there. readFile only builds the File object without touching the disk, and the
 * other methods build on it.
 */
package com.lorvirex.updater.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class Storage {

  public static File readFile(Context context, String filename) {
    File downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    return new File(downloadsDir, filename);
  }

  public static void writeFile(Context context, File from, String filename) {

    File downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    File downloadedApk = new File(downloadsDir, filename);

    Log.d("Updater", "File " + downloadedApk.getAbsolutePath() + " created");

    // Opening the output stream truncates any existing file of that name, so its old content is
    // replaced.
    try(FileOutputStream fileOutputStream = new FileOutputStream(downloadedApk)){

      byte[] buffer = new byte[8192];
      int nRead;

      try(FileInputStream fileInputStream = new FileInputStream(from)){
        // Copies the source in 8192-byte chunks until read returns -1.
        while ((nRead = fileInputStream.read(buffer)) != -1) {
          fileOutputStream.write(buffer, 0, nRead);
        }
      }
      Log.d("Updater", "Content from " + from.getAbsolutePath() + " written to " + downloadedApk.getAbsolutePath());
    } catch (Exception e){
      e.printStackTrace();
      Log.d("Updater", "Exception! ");
      // Any failure is rethrown unchecked so that callers can catch it and report it.
      throw new RuntimeException(e);
    }
  }

  public static boolean isExistsFile(Context context, String filename) {
    File file = Storage.readFile(context, filename);
    return file.exists();
  }

  public static boolean removeFile(Context context, String filename) {
    File file = Storage.readFile(context, filename);
    // Returns false when the file does not exist or could not be deleted.
    return file.delete();
  }

}
