package okio;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

/**
 * The app's shared helpers that callers reach under this name: string joining, error logging
 * and the failure publish of a LiveData.
 */
public final class a_2 {

    private static final String TAG = "XyzStream";

    /** Appends both parts to the builder and returns its text. */
    public static String d(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** The failure path of a request: the LiveData gets null, which observers read as no data. */
    public static void i(MutableLiveData liveData) {
        liveData.postValue(null);
    }

    /** Logs the exception's message after the caller's prefix; the exception is not rethrown. */
    public static void j(Throwable e, StringBuilder prefix) {
        prefix.append(e.getMessage());
        Log.e(TAG, prefix.toString());
    }
}
