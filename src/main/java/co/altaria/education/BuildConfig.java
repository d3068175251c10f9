package co.altaria.education;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "co.altaria.education";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "education";
  // Field from build type: release, flavor: education
  public static final String CLIENT = "education";
  public static final int VERSION_CODE = 51;
  public static final String VERSION_NAME = "4.0.1";
}
