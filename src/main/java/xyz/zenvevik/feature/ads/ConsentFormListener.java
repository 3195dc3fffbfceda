package xyz.zenvevik.feature.ads;

/** Forwards a dismissed consent form to the consent flow task. */
public final class ConsentFormListener implements ba.b_2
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
    public final void onConsentFormDismissed(ba.g_2 formError)
    {
        ((androidx.media3.exoplayer.hls.b_2) form).a(formError);
    }
}
