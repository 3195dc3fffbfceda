package app.consent;

import androidx.annotation.Nullable;

public interface ConsentFormDismissedListener {
    /**
     * The form may be null, so implementations must check it before use.
     */
    void onConsentFormDismissed(@Nullable ConsentForm form);
}
