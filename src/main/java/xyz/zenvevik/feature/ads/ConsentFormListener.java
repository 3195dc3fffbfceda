package xyz.zenvevik.feature.ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/** Forwards a dismissed consent form to the consent flow task. */
public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener
{
    public final AdCallback2 form;

    public ConsentFormListener(AdCallback2 form)
    {
        this.form = form;
    }

    /**
     * form must be the consent flow task; any other AdCallback2 fails the cast.
     */
    @Override
    public final void onConsentFormDismissed(FormError formError)
    {
        ((androidx.media3.exoplayer.hls.ConsentAndRatioCallback) form).onConsentFlowDone(formError);
    }
}
