package channels;

/**
 * Answers the other side's request for a string resource of the app.
 */
public interface LocalizationMessageHandler {
    /**
     * The string named key, in the locale of localeTag (the app's own locale when null); null
     * when the app has no such string.
     */
    String getStringResource(String key, String localeTag);
}
