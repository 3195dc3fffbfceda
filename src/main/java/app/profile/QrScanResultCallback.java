/*
 * Handles decoded barcodes from the camera view. The first result stops decoding and is checked by
 * a new MobileTvLoginViewModel. If accepted, the text is passed as the uuid extra to
 * MobileTvLoginActivity. The scan screen closes after that first result whether or not it was
 * accepted.
 */
package app.profile;

import android.content.Intent;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import xyz.zenvevik.mobile.auth.MobileQrScanActivity;
import xyz.zenvevik.mobile.auth.MobileTvLoginActivity;
import xyz.zenvevik.mobile.auth.MobileTvLoginViewModel;

import app.ui.binding.MobileQrBinding;

public final class QrScanResultCallback implements BarcodeCallback {

    public final MobileQrScanActivity activity;

    public QrScanResultCallback(MobileQrScanActivity a) {
        activity = a;
    }

    @Override
    public final void barcodeResult(BarcodeResult result) {
        MobileQrScanActivity a = activity;
        // codeScanned drops results that arrive before decoding has stopped, so at most one login
        // screen opens per scan screen.
        if (a.codeScanned) {
            return;
        }
        a.codeScanned = true;
        ((MobileQrBinding) a.binding).cameraView.stopDecoding();
        MobileTvLoginViewModel viewModel = new MobileTvLoginViewModel();
        // The code's text is the Base64 login payload.
        String uuid = result.getText();
        if (viewModel.accept(uuid)) {
            Intent intent = new Intent(a, MobileTvLoginActivity.class);
            intent.putExtra("uuid", uuid);
            a.startActivity(intent);
        }
        // finish runs on both paths, so a rejected code also ends scanning rather than letting it
        // resume.
        a.finish();
    }
}
