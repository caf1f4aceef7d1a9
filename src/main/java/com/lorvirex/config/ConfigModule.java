package com.lorvirex.config;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.lorvirex.BuildConfig;

import java.util.HashMap;
import java.util.Map;

public class ConfigModule extends ReactContextBaseJavaModule {

  public ConfigModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "Config";
  }

  @Override
  public Map<String, Object> getConstants() {
    final Map<String, Object> constants = new HashMap<>();
    constants.put("APPLICATION_ID", BuildConfig.APPLICATION_ID);
    constants.put("BUILD_TYPE", BuildConfig.BUILD_TYPE);
    constants.put("FLAVOR", BuildConfig.FLAVOR);
    constants.put("VERSION_CODE", BuildConfig.VERSION_CODE);
    constants.put("VERSION_NAME", BuildConfig.VERSION_NAME);
    constants.put("SCHEME", BuildConfig.SCHEME);
    return constants;
  }
}
