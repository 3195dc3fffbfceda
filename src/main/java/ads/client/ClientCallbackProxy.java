/*
 * Sends a single onAdLoaded notification as code 1 to a Binder whose descriptor and extra integer
 * are both supplied by the caller.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.yi;

public final class ClientCallbackProxy extends yi implements ClientCallback {

    public ClientCallbackProxy(final IBinder binder, final String interfaceDescriptor, final int transactionDelta) {
        super(binder, interfaceDescriptor, transactionDelta);
    }

    @Override
    public final void onAdLoaded() {
        Q0(1, N());
    }
}
