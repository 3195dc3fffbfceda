/*
 * Client-side AdsControl whose invokeCallback passes 1 and the result of N() to the inherited Q0
 * method.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.yi;

public final class AdsControlProxy extends yi implements AdsControl {
    public AdsControlProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override
    public final void invokeCallback() {
        Q0(1, N());
    }
}
