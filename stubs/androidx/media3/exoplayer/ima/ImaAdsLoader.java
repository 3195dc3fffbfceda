// Stand-in for media3-exoplayer-ima (not served): an ads loader that loads no ad. Each start reports an ad load
// error to the app's IMA error listener and hands the player an ad playback state without ads, so content plays.
package androidx.media3.exoplayer.ima;

import android.content.Context;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AdViewProvider;
import androidx.media3.common.Player;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import java.io.IOException;

public final class ImaAdsLoader implements AdsLoader {
    private final AdErrorEvent.AdErrorListener adErrorListener;

    private ImaAdsLoader(Builder builder) {
        this.adErrorListener = builder.adErrorListener;
    }

    /**
     * The player is ignored here and start needs no earlier call, unlike media3, whose start fails
     * unless setPlayer was called first.
     */
    @Override
    public void setPlayer(Player player) {
    }

    @Override
    public void release() {
    }

    @Override
    public void setSupportedContentTypes(int... contentTypes) {
    }

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
            AdViewProvider adViewProvider, EventListener eventListener) {
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
        if (adErrorListener != null) {
            final AdError error = new AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.VAST_LOAD_TIMEOUT,
                    "ads not available");
            adErrorListener.onAdError(new AdErrorEvent() {
                @Override
                public AdError getError() {
                    return error;
                }

                @Override
                public Object getUserRequestContext() {
                    return null;
                }
            });
        }
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
    }

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
            IOException exception) {
    }

    public static final class Builder {
        private AdErrorEvent.AdErrorListener adErrorListener;

        public Builder(Context context) {
        }

        /**
         * The ad event listener is dropped, so no ad event ever reaches it; media3 passes IMA ad
         * events to it.
         */
        public Builder setAdEventListener(AdEvent.AdEventListener listener) {
            return this;
        }

        public Builder setAdErrorListener(AdErrorEvent.AdErrorListener listener) {
            this.adErrorListener = listener;
            return this;
        }

        public Builder setImaSdkSettings(ImaSdkSettings settings) {
            return this;
        }

        public Builder setDebugModeEnabled(boolean enabled) {
            return this;
        }

        public Builder setFocusSkipButtonWhenAvailable(boolean focus) {
            return this;
        }

        public Builder setVastLoadTimeoutMs(int timeoutMs) {
            return this;
        }

        public Builder setMediaLoadTimeoutMs(int timeoutMs) {
            return this;
        }

        public Builder setAdPreloadTimeoutMs(long timeoutMs) {
            return this;
        }

        public ImaAdsLoader build() {
            return new ImaAdsLoader(this);
        }
    }
}
