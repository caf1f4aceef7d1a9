package com.selsalix.marathonbet.mobile.modules.location;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.lorvirex.TestMainApplication;
import com.lorvirex.TestPromise;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.DeviceGeocoder.class)
public class LocationTest {
  /** The device's geocoder: it answers with the addresses that the test gives it. */
  @Implements(Geocoder.class)
  public static class DeviceGeocoder {
    static final List<Address> addresses = new ArrayList<>();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
      return addresses;
    }
  }

  private final Application app = RuntimeEnvironment.getApplication();
  private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
  private final LocationFinder finder =
      (LocationFinder) TestMainApplication.module(new ReactApplicationContext(app), LocationFinderPackage.class);
  private final Location here = new Location(LocationManager.GPS_PROVIDER);

  @Before
  public void device() {
    shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    here.setLatitude(55.75);
    here.setLongitude(37.62);
  }

  private static void assertLocation(Object resolved) {
    assertEquals(55.75, ((ReadableMap) resolved).getDouble("latitude"), 1e-9);
    assertEquals(37.62, ((ReadableMap) resolved).getDouble("longitude"), 1e-9);
  }

  @Test
  public void providers() throws Exception {
    TestPromise gps = new TestPromise();
    finder.isProvidersAvailable(gps);
    assertEquals(true, gps.await());
    shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    TestPromise none = new TestPromise();
    finder.isProvidersAvailable(none);
    assertEquals(false, none.await());
    shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    TestPromise network = new TestPromise();
    finder.isProvidersAvailable(network);
    assertEquals(true, network.await());
    shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    TestPromise location = new TestPromise();
    finder.getLocation(location);
    assertEquals("reject ERROR_CODE: UNAVAILABLE_PROVIDERS", location.await());
  }

  @Test
  public void lastKnownLocation() throws Exception {
    TestPromise unknown = new TestPromise();
    finder.getLocation(unknown);
    assertEquals("reject ERROR_CODE: UNAVAILABLE_LOCATION", unknown.await());
    shadowOf(locationManager).simulateLocation(here);
    TestPromise known = new TestPromise();
    finder.getLocation(known);
    assertLocation(known.await());
    shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    TestPromise denied = new TestPromise();
    finder.getLocation(denied);
    assertEquals("reject ERROR_CODE: MISSED_PERMISSIONS", denied.await());
  }

  @Test
  public void requestedLocationThenTimeout() throws Exception {
    TestPromise update = new TestPromise();
    finder.requestLocation(update);
    shadowOf(locationManager).simulateLocation(here);
    assertLocation(update.await());
    assertTrue(shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

    TestPromise timeout = new TestPromise();
    finder.requestLocation(timeout);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals("reject ERROR_CODE: LOCATION_REQ_TIMEOUT", timeout.await());
  }

  @Test
  public void countryCode() throws Exception {
    Method getCountryCode = LocationFinder.class.getDeclaredMethod("getCountryCode", ReadableMap.class, Promise.class);
    // The bridge invokes the declared method as it is, without setAccessible.
    Address address = new Address(Locale.US);
    address.setCountryCode("RU");
    DeviceGeocoder.addresses.add(address);
    TestPromise found = new TestPromise();
    getCountryCode.invoke(finder, JavaOnlyMap.of("latitude", 55.75, "longitude", 37.62), found);
    assertEquals("RU", found.await());
    TestPromise bad = new TestPromise();
    getCountryCode.invoke(finder, JavaOnlyMap.of("latitude", 55.75), bad);
    assertEquals("reject ERROR_CODE: BAD_PARAMETERS", bad.await());
    DeviceGeocoder.addresses.clear();
    TestPromise none = new TestPromise();
    getCountryCode.invoke(finder, JavaOnlyMap.of("latitude", 0.0, "longitude", 0.0), none);
    assertEquals("reject ERROR_CODE: UNAVAILABLE_COUNTRY_CODE", none.await());
  }

  @Test
  public void opensLocationSettings() {
    finder.openLocationSettings();
    assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
  }
}
