/*
 * Fetches a URL into a new temp file and returns it, or returns null if any IOException occurs.
 */
package com.lorvirex.updater.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class Network {

  public static File downloadFile(String url, String cookies) {

    try {

      URLConnection urlConnection = new URL(url).openConnection();

      // A non-empty cookie string is sent as the Cookie header with ";" appended.
      if (cookies.length() > 0) {
        urlConnection.setRequestProperty("Cookie", cookies + ";");
      }
      // Connecting or reading may stall for up to 5000 ms each before an IOException ends the
      // download and null is returned.
      urlConnection.setConnectTimeout(5000);
      urlConnection.setReadTimeout(5000);
      urlConnection.connect();

      // The caller owns the returned temp file and must delete it.
      File tmp = File.createTempFile("download", ".tmp");

      try (InputStream responseStream = urlConnection.getInputStream();
           FileOutputStream file = new FileOutputStream(tmp)) {
        byte[] buffer = new byte[8192];
        // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
        for (int read; (read = responseStream.read(buffer, 0, buffer.length)) != -1; ) {
          file.write(buffer, 0, read);
        }
      }
      return tmp;
    } catch (IOException e) {
      e.printStackTrace();
      Log.e("Updater", "Failed to download APK file", e);
    }
    return null;
  }
}
