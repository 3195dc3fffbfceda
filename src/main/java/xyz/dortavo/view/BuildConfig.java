package xyz.dortavo.view;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "xyz.dortavo.view";
    public static final String BUILD_TYPE = "release";
    public static final String BASE_URL = "";
    public static final String HEADER_KEY = "";
    public static final String HEADER_VALUE = "";
    public static final int REQUEST_TYPE = 1;
}
