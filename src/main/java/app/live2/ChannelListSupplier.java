/*
 * Supplier for the controller's fetchAsync: mode 0 asks the shared ApiClient for recent channels
 * and any other mode asks for favorite channels, on whichever thread calls get.
 */
package app.live2;

import java.util.function.Supplier;

import client.ApiClient;

public final class ChannelListSupplier implements Supplier {
    public final int mode;

    public ChannelListSupplier(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                return ApiClient.getInstance().getRecentChannels();
            default:
                return ApiClient.getInstance().getFavoriteChannels();
        }
    }
}
