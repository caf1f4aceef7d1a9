package com.lorvirex;

import com.facebook.soloader.SoLoader;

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
}
