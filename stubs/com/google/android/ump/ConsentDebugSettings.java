// Stand-in for the UMP consent SDK (user-messaging-platform, not served): only the members the app calls; consent reports done.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    public static final class Builder {
        public Builder(Context context) {
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
