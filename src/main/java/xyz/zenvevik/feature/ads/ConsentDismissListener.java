package xyz.zenvevik.feature.ads;

/** 转发同意弹窗关闭事件的监听器。 */
public final class ConsentDismissListener implements cc.b_2 {
    public final androidx.media3.exoplayer.hls.a_2 listener;

    public ConsentDismissListener(androidx.media3.exoplayer.hls.a_2 listener) {
        this.listener = listener;
    }

    /**
     * Passes the form error, which may be null, straight on to the wrapped listener.
     */
    @Override
    public void onConsentFormDismissed(cc.g_2 formError) {
        listener.a(formError);
    }
}
