package rocks.konzertmeister.production;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "rocks.konzertmeister.Production";
  public static final String BUILD_TYPE = "kmrelease";
  public static final String FLAVOR = "konzertmeister";
  public static final int VERSION_CODE = 300077;
  public static final String VERSION_NAME = "4.4.0";
}
