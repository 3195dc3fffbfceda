/*
 * Handles taps on the QR scan screen by action code. Codes 0 and 1 close the activity, and any
 * other code deals with camera permission. It requests the permission while the system can still
 * show the prompt, and otherwise opens this app's system settings page.
 */
package app.profile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import xyz.zenvevik.mobile.auth.MobileQrScanActivity;

public final class QrScanClickListener implements View.OnClickListener {

    public final int action;
    public final MobileQrScanActivity activity;

    public QrScanClickListener(MobileQrScanActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.finish();
                return;
            default:
                MobileQrScanActivity a = activity;
                // If the permission was already asked and shouldShowRequestPermissionRationale
                // returns false, the system no longer shows the prompt. The settings page is then
                // the remaining way to grant it.
                if (!a.permissionAsked || a.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                    a.permissionLauncher.launch("android.permission.CAMERA", null);
                    return;
                } else {
                    // The package: URI built from getPackageName selects this app's details page.
                    a.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + a.getPackageName())));
                    return;
                }
        }
    }
}
