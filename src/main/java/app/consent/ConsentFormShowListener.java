/*
 * Single-method callback that hands a ConsentForm to the implementer on show.
 */
package app.consent;

import com.google.android.ump.ConsentForm;

public interface ConsentFormShowListener {
    void onConsentFormShown(ConsentForm form);
}
