/*
 * Immutable pair of an enabled flag and an int code copied from field a of an r_2.
 */
package app.consent;

import com.google.android.gms.common.api.internal.r_2;

public final class ConsentStatus {
    public final int code;
    public final boolean enabled;

    public ConsentStatus(boolean enabled, r_2 code) {
        this.enabled = enabled;
        this.code = code.a;
    }
}
