/*
 * Immutable snapshot of a consent form's title, status and message, copied once from a
 * ConsentFormBuilder through its static accessors; any of the three may be null.
 */
package app.consent;

import androidx.annotation.Nullable;

public final class ConsentFormData {
    @Nullable
    private final ConsentStatus consentStatus;
    @Nullable
    private final String message;
    @Nullable
    private final String title;

    /**
     * The values are read here at construction, so later reassignments inside the builder do not
     * reach this object.
     */
    public ConsentFormData(ConsentFormBuilder builder) {
        this.title = ConsentFormBuilder.titleOf(builder);
        this.consentStatus = ConsentFormBuilder.consentStatusOf(builder);
        this.message = ConsentFormBuilder.messageOf(builder);
    }

    public final ConsentStatus getConsentStatus() {
        return this.consentStatus;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getTitle() {
        return this.title;
    }
}
