/*
 * Static Bundle helpers: requireKey throws IllegalArgumentException, with a message ending in the
 * key, when the Bundle lacks that key, and wrapCallback returns null for any input.
 */
package androidx.browser.trusted;

import android.os.Bundle;
import android.support.customtabs.trusted.ITrustedWebActivityCallback;

import androidx.annotation.Nullable;

public abstract class ServiceConnectionHelpers {

    public static void requireKey(Bundle bundle, String key) {

        if (!bundle.containsKey(key)) {

            throw new IllegalArgumentException("Bundle must contain ".concat(key));

        }

    }

    @Nullable
    private static ITrustedWebActivityCallback wrapCallback(@Nullable TrustedWebActivityCallback callback) {

        return null;

    }

}
