/*
 * Exposes an optional byte array of extras, which may be null.
 */
package app.telemetry;

import androidx.annotation.Nullable;

public interface ExtrasHolder {
    @Nullable
    byte[] getExtras();
}
