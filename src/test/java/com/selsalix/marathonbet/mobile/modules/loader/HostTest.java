package com.selsalix.marathonbet.mobile.modules.loader;

import static org.junit.Assert.*;

import android.app.Application;
import android.provider.Settings;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.google.common.hash.Hashing;
import com.lorvirex.TestPromise;
import com.selsalix.marathonbet.mobile.modules.loader.network.HostResolverKt;
import com.selsalix.marathonbet.mobile.modules.loader.network.HostServiceKt;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HostTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final List<String> queries = new ArrayList<>();
  private String answer = "{\"Status\":0,\"Answer\":[{\"type\":33,\"data\":\"10 5 443 mirror.example.test.\"}]}";
  private HttpServer server;

  @Before
  public void serveDnsOverHttps() throws Exception {
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
    TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/resolve", exchange -> {
      queries.add(URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8"));
      byte[] body = answer.getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().add("Content-Type", "application/json");
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    HostResolverKt.setDnsOverHttpsUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/resolve");
  }

  @After
  public void stop() {
    server.stop(0);
  }

  private static String md5(String text) {
    return Hashing.md5().hashString(text, Charset.defaultCharset()).toString();
  }

  private static int distribution(int value, int left) {
    return (int) Math.abs(String.valueOf(Hashing.murmur3_32().hashInt(value)).hashCode() / (double) Integer.MAX_VALUE * 100) % left + 1;
  }

  private static String query(String hash) {
    return "name=_" + hash + "._tcp.srv-directory.example&type=srv";
  }

  /** Calls a module's method from a thread of its own, as React Native does. */
  private static Object call(Consumer<Promise> method) throws InterruptedException {
    TestPromise promise = new TestPromise();
    new Thread(() -> method.accept(promise)).start();
    return promise.await();
  }

  private ReactContextBaseJavaModule module(ReactPackage reactPackage) {
    return (ReactContextBaseJavaModule) reactPackage.createNativeModules(new ReactApplicationContext(app)).get(0);
  }

  @Test
  public void bothModulesResolveBothHosts() throws Exception {
    String hash1 = md5("mobile_sorry_" + distribution("device-42".hashCode(), 20));
    String hash2 = md5("mobile_geo_" + distribution("Europe/Berlin".hashCode(), 4) + "_" + distribution("device-42".hashCode(), 6));
    HostLoader hostLoader = (HostLoader) module(new HostLoaderPackage());
    com.seldedex.HostLoader hostResolver = (com.seldedex.HostLoader) module(new com.seldedex.HostLoaderPackage());
    assertEquals("HostResolver", hostResolver.getName());
    for (Consumer<Promise> method : List.<Consumer<Promise>>of(hostLoader::getHost1, hostLoader::getHost2,
        hostResolver::getHost1, hostResolver::getHost2)) {
      assertEquals("mirror.example.test", call(method));
    }
    assertEquals(List.of(query(hash1), query(hash2), query(hash1), query(hash2)), queries);
  }

  @Test
  public void rejectsEmptyAnswerAndUnreachableServer() throws Exception {
    com.seldedex.HostLoader module = (com.seldedex.HostLoader) module(new com.seldedex.HostLoaderPackage());
    answer = "{\"Status\":3}";
    assertTrue(call(module::getHost1).toString().startsWith("reject ERROR_CODE: "));
    server.stop(0);
    assertTrue(call(module::getHost2).toString().startsWith("reject ERROR_CODE: "));
  }

  @Test
  public void distributionTestPrintsTheTwentyHashes() {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed));
    try {
      HostServiceKt.getDistributionTest();
    } finally {
      System.setOut(out);
    }
    String set = printed.toString();
    for (int i = 1; i <= 20; i++) assertTrue(set.contains(md5("mobile_sorry_" + i)));
    assertEquals(20, set.split(",").length);
  }
}
