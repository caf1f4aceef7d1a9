/*
 * Builds the application's React Native host and starts native services when the process starts.
 * The host joins the autolinked packages with the app's own modules and takes its debug,
 * new-architecture and Hermes settings from BuildConfig. getReactNativeHost returns that same
 * host, which MainActivity uses. onCreate stores a static context, sets up push services,
 * initializes SoLoader, registers orientation tracking, loads the new-architecture entry point
 * when enabled, and finally initializes Flipper with the instance manager.
 */
package com.lorvirex;

import android.app.Application;
import android.content.Context;

import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;
import com.facebook.react.defaults.DefaultReactNativeHost;
import com.facebook.soloader.SoLoader;
import com.lorvirex.aaid.AaidPackage;
import com.lorvirex.account.AccountPackage;
import com.lorvirex.config.ConfigPackage;
import com.lorvirex.config.TimeZonePackage;
import com.lorvirex.google.CheckPlayServicesPackage;
import com.lorvirex.mindbox.MindboxHelper;
import com.lorvirex.oaid.OaidPackage;
import com.lorvirex.remover.SplashRemoverPackage;
import com.lorvirex.scanner.ScannerPackage;
import com.lorvirex.updater.UpdaterPackage;
import com.selsalix.marathonbet.mobile.modules.location.LocationFinderPackage;

import java.util.List;

import org.wonday.orientation.OrientationActivityLifecycle;

public class MainApplication extends Application implements ReactApplication {
  /**
   * Assigned in onCreate, so it stays null until then.
   */
  public static Context appContext;

  /**
   * One host per application object; each getReactNativeHost call returns it.
   */
  private final ReactNativeHost mReactNativeHost =
      new DefaultReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
          @SuppressWarnings("UnnecessaryLocalVariable")
          List<ReactPackage> packages = new PackageList(this).getPackages();
          // Packages that are not autolinked are added manually here.
          packages.add(new ScannerPackage());
          // These modules are appended after the autolinked list, in this order.
          packages.add(new ConfigPackage());
          packages.add(new LocationFinderPackage());
          packages.add(new TimeZonePackage());
          packages.add(new UpdaterPackage());
          packages.add(new AccountPackage());
          packages.add(new SplashRemoverPackage());
          packages.add(new CheckPlayServicesPackage());
          packages.add(new OaidPackage());
          packages.add(new AaidPackage());

          return packages;
        }

        @Override
        protected String getJSMainModuleName() {
          // Names the JS entry module the bundle is loaded from.
          return "index";
        }

        @Override
        public boolean getUseDeveloperSupport() {
          // DEBUG is false here, so developer support is off.
          return BuildConfig.DEBUG;
        }

        @Override
        protected boolean isNewArchEnabled() {
          return BuildConfig.IS_NEW_ARCHITECTURE_ENABLED;
        }

        @Override
        protected Boolean isHermesEnabled() {
          return BuildConfig.IS_HERMES_ENABLED;
        }
      };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    appContext = this;
    MindboxHelper.INSTANCE.initPushServices(this);
    // Runs before DefaultNewArchitectureEntryPoint.load, which loads native libraries through
    // SoLoader.
    SoLoader.init(this, false);
    registerActivityLifecycleCallbacks(OrientationActivityLifecycle.getInstance());
    if (BuildConfig.IS_NEW_ARCHITECTURE_ENABLED) {
      // If you opted-in for the New Architecture, we load the native entry point for this app.
      DefaultNewArchitectureEntryPoint.load();
    }
    // Comes last, after the native setup above has finished.
    ReactNativeFlipper.initializeFlipper(this, getReactNativeHost().getReactInstanceManager());
  }
}
