/*
 * An r00 that ignores settings and listener registration and answers each query with an empty,
 * false, zero or null value. Its two load entry points, N2 and y1, each log a notice and post a
 * SettingsRunnable carrying the supplied z00 listener to util.MainHandler.handler. That way the
 * caller's listener is still handed on after the call returns.
 */
package ads.client;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.a10;
import com.google.android.gms.internal.ads.g10;
import com.google.android.gms.internal.ads.p00;
import com.google.android.gms.internal.ads.r00;
import com.google.android.gms.internal.ads.v00;
import com.google.android.gms.internal.ads.z00;

import app.receivers.SettingsRunnable;

public final class NoOpAdapterCallback extends r00  {
    @Override
    public final void K1(long timeout) {
    }

    @Override
    public final void N1(v00 listener) {
    }

    @Override
    public final void N2(AdLoadRequestParcel parcel, z00 listener) {
        util.Logger.log("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // Posting delays the runnable until after N2 returns; the listener goes with the value 22,
        // and y1 posts the same pair.
        util.MainHandler.handler.post(new SettingsRunnable(listener, 22));
    }

    @Override
    public final void O2(boolean muted) {
    }

    @Override
    public final void Z0(a10 listener) {
    }

    @Override
    public final void b2(PaidEventListener paidEventListener) {
    }

    @Override
    public final void c0(g10 listener) {
    }

    @Override
    public final void c2(wrapper.WrappedContext immersive, boolean componentContext) {
    }

    @Override
    public final void g0(ClientCallback appEventListener) {
    }

    @Override
    @Nullable
    public final p00 zzl() {
        return null;
    }

    @Override
    public final void y1(AdLoadRequestParcel parcel, z00 listener) {
        util.Logger.log("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        util.MainHandler.handler.post(new SettingsRunnable(listener, 22));
    }

    @Override
    public final void zzb(wrapper.WrappedContext view) {
    }

    @Override
    public final ResponseInfo zzm() {
        return null;
    }

    @Override
    public final Bundle zzg() {
        // A new Bundle is built on each call, so a caller may change it without affecting later
        // calls.
        return new Bundle();
    }

    @Override
    public final boolean zzi() {
        return false;
    }

    @Override
    public final String zzj() {
        return "";
    }

    @Override
    @Nullable
    public final String zzn() {
        return null;
    }

    @Override
    public final long zzq() {
        // 0L is returned whether or not K1 was called, as K1 keeps no value.
        return 0L;
    }
}
