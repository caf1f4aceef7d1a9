package com.lorvirex;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

/**
 * Flipper is a debug tool: this release build starts nothing.
 */
public class ReactNativeFlipper {
  public static void initializeFlipper(Context context, ReactInstanceManager reactInstanceManager) {
  }
}
