package com.lorvirex.config;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.selsalix.marathonbet.mobile.modules.loader.network.HostServiceKt;

public class TimeZoneModule extends ReactContextBaseJavaModule {

  public TimeZoneModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "TimeZone";
  }

  @ReactMethod
  public void getTimeZoneId(Promise promise) {
    promise.resolve(HostServiceKt.getTimeZoneId());
  }

  @ReactMethod
  public void getTimeZoneOffset(Promise promise) {
    promise.resolve(HostServiceKt.getTimeZoneOffset());
  }
}
