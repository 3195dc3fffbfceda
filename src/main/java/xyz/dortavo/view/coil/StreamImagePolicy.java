package xyz.dortavo.view.coil;

/** How StreamImageLoader names what it loads and caches. */
public final class StreamImagePolicy {
    private StreamImagePolicy() {
    }

    /**
     * The URL to load for a view of the given size in px (0 or a negative layout constant when
     * unknown): the trimmed URL, unchanged by the size.
     */
    public static String normalizeUrl(String url, int width, int height) {
        return url.trim();
    }

    /** The memory and disk cache key of a normalized URL: the URL itself. */
    public static String diskCacheKey(String normalizedUrl) {
        return normalizedUrl;
    }
}
