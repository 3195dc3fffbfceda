package apicompat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;

/**
 * Thin wrappers around the picture-in-picture platform calls of the phone detail screen, with the
 * NewApi lint check suppressed, so callers must check the SDK level before using them.
 */
public abstract class PipHelper {

    @SuppressLint("NewApi")
    public static RemoteAction createAction(Icon icon, PendingIntent pendingIntent) {
        // Title and content description are the same label.
        return new RemoteAction(icon, "Pause/Play", "Pause/Play", pendingIntent);
    }

    public static void prepare() {
    }

    @SuppressLint("NewApi")
    public static void enterPip(Activity activity, PictureInPictureParams params) {
        activity.enterPictureInPictureMode(params);
    }

    @SuppressLint("NewApi")
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Not exported, so only broadcasts from this app reach the receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
