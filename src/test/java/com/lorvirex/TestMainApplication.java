package com.lorvirex;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;

import java.util.List;

/**
 * The app under Robolectric, which picks it up by its name: the device's native libraries can't
 * load on the JVM, so SoLoader runs in its test mode before the real onCreate.
 */
public class TestMainApplication extends MainApplication {
  @Override
  public void onCreate() {
    SoLoader.setInTestMode();
    super.onCreate();
  }

  public List<ReactPackage> packages() {
    return getReactNativeHost().getReactInstanceManager().getPackages();
  }

  /** The module that the registered package of this class creates, as React Native asks for it. */
  public static NativeModule module(ReactApplicationContext context, Class<? extends ReactPackage> packageClass) {
    for (ReactPackage reactPackage : ((TestMainApplication) context.getApplicationContext()).packages()) {
      if (packageClass.isInstance(reactPackage)) return reactPackage.createNativeModules(context).get(0);
    }
    throw new AssertionError(packageClass + " is not registered");
  }
}
