package xyz.dortavo.view;

/**
 * Small, widely shared constants for the Android UI layer.
 */
public final class ViewConstants {
    public static final String TMDB_IMAGE_URL_ORIGINAL = "https://image.tmdb.org/t/p/original";
    /**
     * setCertificate compares sourceType with this value to choose its fallback rating.
     */
    public static final int SOURCE_TYPE_MOVIE = 2;
    public static final int ADAPTER_ITEM = 1;
}
