package next.smart.aijump;

/**
 * Build constants of the app, written by hand because this build has no Android Gradle plugin to
 * generate them. The values follow the manifest (versionCode 1, versionName 1.0.0).
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "next.smart.aijump";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  // Hex AES key for the transport encryption (HttpDataUtils).
  public static final String REQUEST_KEY = "854dc52a6970e4b20466e4e72376f0b9";
}
