package xyz.zenvevik.feature.ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/** Forwards a dismissed consent form to the consent flow task. */
public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener
{
    public final ConsentFlowTask task;

    public ConsentFormListener(ConsentFlowTask task)
    {
        this.task = task;
    }

    /**
     * task must be the consent flow task; any other ConsentFlowTask fails the cast.
     */
    @Override
    public final void onConsentFormDismissed(FormError formError)
    {
        ((androidx.media3.exoplayer.hls.ConsentAndRatioCallback) task).onConsentFlowDone(formError);
    }
}
