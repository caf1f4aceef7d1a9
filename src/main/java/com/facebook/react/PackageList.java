package com.facebook.react;

import com.facebook.react.shell.MainReactPackage;

import java.util.ArrayList;

/**
 * The autolinking list that React Native's Gradle plugin writes for the app: the core package.
 */
public class PackageList {
  public PackageList(ReactNativeHost reactNativeHost) {
  }

  public ArrayList<ReactPackage> getPackages() {
    ArrayList<ReactPackage> packages = new ArrayList<>();
    packages.add(new MainReactPackage());
    return packages;
  }
}
