/*
 * Redeclares ExtrasHolder.getExtras unchanged, keeping its nullable byte-array result.
 */
package app.telemetry;

import androidx.annotation.Nullable;

public interface ExtrasProvider extends ExtrasHolder {
    @Override
    @Nullable
    byte[] getExtras();
}
