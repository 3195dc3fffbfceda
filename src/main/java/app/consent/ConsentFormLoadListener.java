package app.consent;

public interface ConsentFormLoadListener {
    /**
     * Has a single abstract method, so a lambda can implement it.
     */
    void onConsentFormLoaded(ConsentForm form);
}
