/*
 * Thin wrapper that turns a Throwable into its stack-trace text through android.util.Log.
 */
package bratero;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class StackTraceUtils {
    @NonNull
    public static String getStackTraceString(@Nullable Throwable tr) {
        // Delegates directly to Log.getStackTraceString, which returns an empty string for null.
        return Log.getStackTraceString(tr);
    }
}
