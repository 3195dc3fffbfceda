package xyz.zenvevik.feature.ads;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGVideoAdListener;

/**
 * Video events of a Pangle native ad's media view; none of them needs handling.
 */
public final class PangleVideoAdListener implements PAGVideoAdListener {
    public final PangleAdManager manager;

    public PangleVideoAdListener(PangleAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onVideoAdPlay() {
    }

    @Override
    public void onVideoAdPaused() {
    }

    @Override
    public void onVideoAdComplete() {
    }

    @Override
    public void onVideoError() {
    }
}
