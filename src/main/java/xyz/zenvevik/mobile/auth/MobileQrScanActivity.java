/*
 * Scans QR codes with a BarcodeView set to decode only QR_CODE. initData checks the camera
 * permission and asks through permissionLauncher when it is missing. Each result of that request,
 * and each resume with the permission held, goes through updateScannerState, which switches
 * between the permission layout and the camera overlay and starts a single decode. While
 * codeScanned is true, neither onResume nor updateScannerState restarts decoding. The camera
 * pauses in onPause and stops decoding in onDestroy.
 */
package xyz.zenvevik.mobile.auth;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import app.profile.QrScanClickListener;
import app.profile.QrScanResultCallback;
import app.ui.binding.MobileQrBinding;
import favorites.LiveSettings;
import layout.LayoutChangeHandler;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.List;

import org.drive_hunter.R;

import xyz.dortavo.view.base.BaseActivity;

public class MobileQrScanActivity extends BaseActivity {
    // Read by the listener and observer groups that serve this screen.
    public static final int DEFAULT_CONSTANT = 0;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                // Once asked, a refusal offers the app settings instead of asking again.
                permissionAsked = true;
                updateScannerState(granted);
            });
    /**
     * Once true, onResume and updateScannerState no longer resume the camera or start a decode.
     */
    public boolean codeScanned;
    public boolean permissionAsked;

    @Override
    public final androidx.viewbinding.ViewBinding getViewBinding() {
        return MobileQrBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initView() {
        LiveSettings.applyAppBarInsets(((MobileQrBinding) binding).rootView, true);
        ((MobileQrBinding) binding).headerBinding.titleText.setText("");
        ((MobileQrBinding) binding).headerBinding.backButton.setOnClickListener(new app.listeners.HapticClickListener(new QrScanClickListener(this, 0), 3));
        ((MobileQrBinding) binding).exitText.setOnClickListener(new app.listeners.HapticClickListener(new QrScanClickListener(this, 1), 3));

        BarcodeView cameraView = ((MobileQrBinding) binding).cameraView;
        // Limits decoding to QR codes, so other barcode types are ignored.
        List formats = Collections.singletonList(BarcodeFormat.QR_CODE);
        cameraView.setDecoderFactory(new DefaultDecoderFactory(formats));

        ((MobileQrBinding) binding).retryText.setOnClickListener(new app.listeners.HapticClickListener(new QrScanClickListener(this, 2), 3));

        ((MobileQrBinding) binding).bodyLayout.addOnLayoutChangeListener(new LayoutChangeHandler(this, 4));
    }

    @Override
    public final void initData() {
        boolean granted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            updateScannerState(true);
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Returns early while binding is not yet set.
        if (binding == null) {
            return;
        }
        boolean granted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        // Restarts the camera on return, for example after the permission is granted in app
        // settings.
        if (granted && !codeScanned) {
            updateScannerState(true);
        }
    }

    @Override
    public final void onPause() {
        ((MobileQrBinding) binding).cameraView.pause();
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        ((MobileQrBinding) binding).cameraView.stopDecoding();
        ((MobileQrBinding) binding).cameraView.pause();
        super.onDestroy();
    }

    /**
     * Switches the permission layout and the camera views together. The retry text reads "try
     * again" until the permission has been asked once, or while the system says a rationale should
     * be shown; otherwise it offers the app settings.
     */
    public final void updateScannerState(boolean allowed) {
        ((MobileQrBinding) binding).permissionLayout.setVisibility(allowed ? View.GONE : View.VISIBLE);
        ((MobileQrBinding) binding).overlayLayout.setVisibility(allowed ? View.VISIBLE : View.GONE);
        ((MobileQrBinding) binding).cameraView.setVisibility(allowed ? View.VISIBLE : View.GONE);
        ((MobileQrBinding) binding).retryText.setText(((!permissionAsked) || shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
                ? R.string.nf_try_again
                : R.string.nf_app_settings);
        // decodeSingle hands one result to QrScanResultCallback.
        if (allowed && !codeScanned) {
            ((MobileQrBinding) binding).cameraView.resume();
            ((MobileQrBinding) binding).cameraView.decodeSingle(new QrScanResultCallback(this));
        }
    }
}
