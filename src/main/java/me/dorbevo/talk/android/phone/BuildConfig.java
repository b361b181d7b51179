package me.dorbevo.talk.android.phone;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "me.dorbevo.talk.android.phone";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "_360";
  public static final int VERSION_CODE = 103;
  public static final String VERSION_NAME = "4.1.0";
  // Fields from build type: release
  public static final boolean LOG_FLAG = false;
}
