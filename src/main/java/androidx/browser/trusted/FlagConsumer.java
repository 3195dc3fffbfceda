/*
 * Holds a kind code and a boolean; zza_7 passes the boolean to the target: kind 2 calls f and kind
 * 3 calls i on an xi0, and any other kind calls i on an og.
 */
package androidx.browser.trusted;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.ads.cj0;
import com.google.android.gms.internal.ads.er0;
import com.google.android.gms.internal.ads.k71;
import com.google.android.gms.internal.ads.og;
import com.google.android.gms.internal.ads.tl0;
import com.google.android.gms.internal.ads.xi0;

public final class FlagConsumer implements cj0, er0 {
    public final int kind;

    public boolean flag;

    public FlagConsumer(boolean flag) {
        this.kind = 1;
        this.flag = flag;
    }

    public FlagConsumer(boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    /**
     * Only kind 7 starts with the flag true; any other kind keeps the default false.
     */
    public FlagConsumer(int kind) {
        this.kind = kind;
        if (kind == 7) {
            this.flag = true;
        }
    }

    /**
     * Always kind 4 with the flag false; the listener must be a k71, whose zzd is called with the
     * given looper first, then with the main looper.
     */
    public FlagConsumer(Context context, Looper looper, tl0 listener) {
        this.kind = 4;
        context.getApplicationContext();
        k71 target = (k71)listener;
        target.zzd(looper, null);
        target.zzd(Looper.getMainLooper(), null);
    }


    @Override
    public final void zza_7(Object target) {
        switch (kind) {
            case 2:
                ((xi0)target).f(flag);
                return;
            case 3:
                ((xi0)target).i(flag);
                return;
            default:
                ((og)target).i(flag);
                return;
        }
    }
}
