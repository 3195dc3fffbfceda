/*
 * Base for receivers of a font lookup result. Its helpers deliver success or failure on a given
 * Handler, or on the main thread when none is given.
 */
package app.dispatch;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import app.receivers.ConcurrentTask;

public abstract class FontResultCallback {
    public abstract void onFontRetrieved(Typeface typeface);

    public abstract void onFontRetrievalFailed(int reason);

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static Handler getHandler(@Nullable Handler handler) {
        // A null handler falls back to a new Handler on the main looper.
        return (handler == null) ? (new Handler(Looper.getMainLooper())) : handler;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
    public final void callbackSuccessAsync(@NonNull Typeface typeface, @Nullable Handler handler) {
        getHandler(handler).post(new ConcurrentTask(this, typeface, 2));
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
    public final void callbackFailAsync(int reason, @Nullable Handler handler) {
        // Kind 0 makes DispatchRunnable call onFontRetrievalFailed(reason) on this callback when
        // the handler runs it.
        getHandler(handler).post(new DispatchRunnable(reason, 0, this));
    }
}
