/*
 * Adapts the UMP consent form's dismissal to ConsentAndRatioCallback, passing the FormError
 * straight to onConsentFlowDone; a null listener would throw when the form closes.
 */
package xyz.zenvevik.feature.ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/** 转发同意弹窗关闭事件的监听器。 */
public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final androidx.media3.exoplayer.hls.ConsentAndRatioCallback listener;

    public ConsentDismissListener(androidx.media3.exoplayer.hls.ConsentAndRatioCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        listener.onConsentFlowDone(formError);
    }
}
