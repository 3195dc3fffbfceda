/*
 * Single-method callback that receives an m_2 value on a consent-info update.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.m_2;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(m_2 consentInfoResponse);
}
