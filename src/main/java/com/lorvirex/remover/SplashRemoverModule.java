package com.lorvirex.remover;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.lorvirex.MainActivity;

public class SplashRemoverModule extends ReactContextBaseJavaModule {

  public SplashRemoverModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "SplashRemover";
  }

  @ReactMethod
  public void removeSpinner() {
    Activity activity = getCurrentActivity();
    if (activity instanceof MainActivity) {
      UiThreadUtil.runOnUiThread(((MainActivity) activity)::removeSpinner);
    }
  }
}
