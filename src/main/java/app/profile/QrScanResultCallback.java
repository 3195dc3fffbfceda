package app.profile;

import android.content.Intent;

import app.login.LoginTicket;
import app.scanner.ScanResult;
import app.scanner.ScanResultListener;
import xyz.zenvevik.mobile.auth.MobileQrScanActivity;
import xyz.zenvevik.mobile.auth.MobileTvLoginActivity;
import xyz.zenvevik.mobile.auth.MobileTvLoginViewModel;

import app.ui.binding.MobileQrBinding;

/**
 * Handles a scanned login code once, then leaves the scan screen.
 */
public final class QrScanResultCallback implements ScanResultListener {

    public final MobileQrScanActivity activity;

    public QrScanResultCallback(MobileQrScanActivity a) {
        activity = a;
    }

    @Override
    public final void onScanResult(ScanResult result) {
        MobileQrScanActivity a = activity;
        // Flag guards against repeat scan results; it is set before the camera stops so later
        // results are ignored.
        if (a.hasRequestedPermission) {
            return;
        }
        a.hasRequestedPermission = true;
        ((MobileQrBinding) a.binding).cameraView.stopScanning();
        MobileTvLoginViewModel viewModel = new MobileTvLoginViewModel();
        LoginTicket loginTicket = result.ticket;
        if (viewModel.accept(loginTicket.uuid)) {
            Intent intent = new Intent(a, MobileTvLoginActivity.class);
            intent.putExtra("uuid", loginTicket.uuid);
            a.startActivity(intent);
        }
        // Finishes whether or not the ticket is accepted.
        a.finish();
    }
}
