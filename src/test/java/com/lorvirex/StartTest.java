package com.lorvirex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lorvirex.aaid.AaidPackage;
import com.lorvirex.account.AccountPackage;
import com.lorvirex.config.ConfigModule;
import com.lorvirex.config.ConfigPackage;
import com.lorvirex.config.TimeZoneModule;
import com.lorvirex.config.TimeZonePackage;
import com.lorvirex.google.CheckPlayServicesPackage;
import com.lorvirex.oaid.OaidPackage;
import com.lorvirex.remover.SplashRemoverModule;
import com.lorvirex.remover.SplashRemoverPackage;
import com.lorvirex.scanner.ScannerPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  private MainActivity activity;
  private ReactApplicationContext reactContext;

  @Before
  public void start() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    reactContext = new ReactApplicationContext(activity.getApplication());
    reactContext.onHostResume(activity);
  }

  private NativeModule module(Class<? extends ReactPackage> packageClass) {
    return TestMainApplication.module(reactContext, packageClass);
  }

  private List<ReactPackage> packages() {
    return ((TestMainApplication) activity.getApplication()).packages();
  }

  @Test
  public void startsWithSpinnerOverReactRootView() {
    View spinner = activity.findViewById(R.id.progressBar);
    assertEquals(View.VISIBLE, spinner.getVisibility());
    assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof ReactRootView);
  }

  @Test
  public void restoredActivityShowsSpinner() {
    MainActivity restored = Robolectric.buildActivity(MainActivity.class).setup(new Bundle()).get();
    assertNotNull(restored.findViewById(R.id.progressBar));
  }

  @Test
  public void splashRemoverHidesSpinner() {
    SplashRemoverModule remover = (SplashRemoverModule) module(SplashRemoverPackage.class);
    assertEquals("SplashRemover", remover.getName());
    remover.removeSpinner();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
  }

  @Test
  public void broadcastsConfigurationChange() {
    List<Intent> received = new ArrayList<>();
    activity.getApplication().registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        received.add(intent);
      }
    }, new IntentFilter("onConfigurationChanged"), Context.RECEIVER_NOT_EXPORTED);
    Configuration landscape = new Configuration(activity.getResources().getConfiguration());
    landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
    activity.onConfigurationChanged(landscape);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, received.size());
    assertEquals(landscape, received.get(0).getParcelableExtra("newConfig"));
  }

  @Test
  public void timeZoneAndConfigModules() throws InterruptedException {
    TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    TimeZoneModule timeZone = (TimeZoneModule) module(TimeZonePackage.class);
    TestPromise id = new TestPromise();
    timeZone.getTimeZoneId(id);
    assertEquals("Asia/Kolkata", id.await());
    TestPromise offset = new TestPromise();
    timeZone.getTimeZoneOffset(offset);
    assertEquals(19800000, offset.await());
    ConfigModule config = (ConfigModule) module(ConfigPackage.class);
    assertEquals(BuildConfig.VERSION_NAME, config.getConstants().get("VERSION_NAME"));
    assertEquals(BuildConfig.SCHEME, config.getConstants().get("SCHEME"));
  }

  @Test
  public void registersPackagesWithoutModules() {
    for (Class<? extends ReactPackage> c : List.of(ScannerPackage.class, AccountPackage.class,
        CheckPlayServicesPackage.class, OaidPackage.class, AaidPackage.class)) {
      assertTrue(c + " is registered", packages().stream().anyMatch(c::isInstance));
    }
  }
}
