package com.melbeza.steel;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melbeza.steel";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2655;
  public static final String VERSION_NAME = "5.10.33";
  public static final String CHANNEL = "official";
}
