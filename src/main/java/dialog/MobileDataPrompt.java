package dialog;

import android.app.Activity;

import org.drive_hunter.R;

import app.dialog.AppDialogs;
import listeners.ActionListener;

/**
 * Asks before a download that the Wi-Fi-only setting would otherwise block.
 */
public final class MobileDataPrompt {

    /**
     * Shows the standard confirm dialog; the action runs only on confirm.
     */
    public static void confirmMobileDataDownload(Activity activity, ActionListener listener) {
        AppDialogs.showDefaultConfirmDialog(activity, activity.getString(R.string.download_on_mobile_data), listener::onAction);
    }
}
