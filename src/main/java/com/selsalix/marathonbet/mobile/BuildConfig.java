package com.selsalix.marathonbet.mobile;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.marathonbet.sportsbook";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 6949;
  public static final String VERSION_NAME = "3.17.0";
  public static final String BUILD_NUMBER = "6949";
  public static final String BUILD_VERSION = "3.17.0";
  public static final String DOMAIN = "com";
  public static final String PRODUCT = "sport";
  public static final String ENV = "prod";
}
