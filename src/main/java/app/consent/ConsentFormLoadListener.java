/*
 * Single-method callback that hands a ConsentForm to the implementer on load.
 */
package app.consent;

import com.google.android.ump.ConsentForm;

public interface ConsentFormLoadListener {
    void onConsentFormLoaded(ConsentForm form);
}
