package com.lorvirex.updater;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.facebook.react.bridge.ReactApplicationContext;
import com.lorvirex.TestMainApplication;
import com.lorvirex.TestPromise;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdaterTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final UpdaterModule updater =
      (UpdaterModule) TestMainApplication.module(new ReactApplicationContext(app), UpdaterPackage.class);
  private final List<String> cookies = new ArrayList<>();
  private HttpServer server;

  @Before
  public void serveApk() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/app.apk", exchange -> {
      cookies.add(exchange.getRequestHeaders().getFirst("Cookie"));
      byte[] body = "apk-bytes".getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
  }

  @After
  public void stop() {
    server.stop(0);
  }

  @Test
  public void downloadsThenInstalls() throws Exception {
    TestPromise download = new TestPromise();
    updater.download("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk", "3.59.0", "session=1", download);
    assertEquals("SUCCESS_CODE", download.await());
    assertEquals(List.of("session=1;"), cookies);
    File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "example-app-3.59.0.apk");
    assertEquals("apk-bytes", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));

    TestPromise install = new TestPromise();
    updater.install("3.59.0", install);
    assertEquals("SUCCESS_CODE", install.await());
    Intent intent = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("application/vnd.android.package-archive", intent.getType());
    assertEquals("content://com.lorvirex.provider/downloads/example-app-3.59.0.apk", intent.getData().toString());
    assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
  }

  @Test
  public void rejectsUnreachableDownloadAndMissingApk() throws Exception {
    server.stop(0);
    TestPromise download = new TestPromise();
    updater.download("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk", "3.60.0", "", download);
    assertEquals("reject ERROR_CODE: APK is not installed, download failed", download.await());
    TestPromise install = new TestPromise();
    updater.install("3.60.0", install);
    assertEquals("reject ERROR_CODE: APK is not exist", install.await());
    assertNull(shadowOf(app).getNextStartedActivity());
  }
}
