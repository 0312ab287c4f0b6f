package com.jalbevia.attituderingtone;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.jalbevia.attituderingtone";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20220821;
  public static final String VERSION_NAME = "1.0";
}
