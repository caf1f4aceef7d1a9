package com.lorvirex;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.example.sportsbook";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "curacao";
  public static final int VERSION_CODE = 17454;
  public static final String VERSION_NAME = "3.58.0";
  public static final boolean IS_HERMES_ENABLED = true;
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = true;
  public static final String SCHEME = "curacao";
}
