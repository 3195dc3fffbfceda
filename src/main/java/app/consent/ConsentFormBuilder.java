/*
 * Holds three nullable fields, each with a static accessor that returns it unchanged, so a null
 * field comes back as null.
 */
package app.consent;

import androidx.annotation.Nullable;

/** Holds the title, status and message that ConsentFormData reads once at construction. */
public final class ConsentFormBuilder {
    @Nullable
    public String title;
    @Nullable
    public ConsentStatus consentStatus;
    @Nullable
    public String message;

    /**
     * Each accessor takes the builder as an argument, so a null builder throws
     * NullPointerException.
     */
    @Nullable
    public static String titleOf(ConsentFormBuilder builder) {
        return builder.title;
    }

    @Nullable
    public static ConsentStatus consentStatusOf(ConsentFormBuilder builder) {
        return builder.consentStatus;
    }

    @Nullable
    public static String messageOf(ConsentFormBuilder builder) {
        return builder.message;
    }
}
