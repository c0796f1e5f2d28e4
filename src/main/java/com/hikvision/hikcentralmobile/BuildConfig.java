package com.hikvision.hikcentralmobile;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.hikvision.HikCentralMobile";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "HikCentral";
  public static final int VERSION_CODE = 23;
  public static final String VERSION_NAME = "1.6.0";
  public static final boolean BUGLY_ENABLE_DEBUG = true;
}
