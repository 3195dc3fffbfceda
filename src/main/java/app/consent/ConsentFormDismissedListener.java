/*
 * Single-method callback for a consent form's dismissal; the form passed may be null.
 */
package app.consent;

import androidx.annotation.Nullable;

import com.google.android.ump.ConsentForm;

public interface ConsentFormDismissedListener {
    void onConsentFormDismissed(@Nullable ConsentForm form);
}
