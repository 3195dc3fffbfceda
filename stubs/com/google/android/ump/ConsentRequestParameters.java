// Stand-in for the UMP consent SDK (user-messaging-platform, not served): only the members the app calls; consent reports done.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static final class Builder {
        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
