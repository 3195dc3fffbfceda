/*
 * Bridges BaseListener callbacks to an events.AdEventListener, forwarding load results and the
 * loaded event with a stored config.
 */
package ads.client;

import com.google.android.gms.internal.ads.js;

public final class ListenerAdapter extends BaseListener {
    public final js adConfig;
    public final events.AdEventListener listener;

    public ListenerAdapter(events.AdEventListener adEventListener, js config) {
        this.listener = adEventListener;
        this.adConfig = config;
    }

    @Override
    public final void onLoadResult(ConnectionRequest connectionRequest) {
        events.AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            // The connectionRequest argument is not null-checked, so a null request throws here.
            adEventListener.onResult(connectionRequest.getResult());
        }
    }

    @Override
    public final void onAdLoaded() {
        events.AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            js config = this.adConfig;
            // If either the listener or the config is null, the loaded event is dropped without
            // any signal.
            if (config != null) {
                adEventListener.onLoaded(config);
            }
        }
    }
}
