/*
 * A vq in which every callback has an empty body, so events passed to it are dropped. The only
 * method with a result, f, returns null whatever variation is asked for, so callers of f must
 * handle a null WrappedContext.
 */
package ads.client;

import com.google.android.gms.internal.ads.pq;
import com.google.android.gms.internal.ads.vq;

public final class NoOpAdCallbacks extends vq {
    @Override
    public final void K2(wrapper.WrappedContext wrappedContext, String str) {
    }

    @Override
    public final synchronized void Q1(wrapper.WrappedContext rewardedAdContext) {
    }

    @Override
    public final wrapper.WrappedContext f(String variation) {
        return null;
    }

    @Override
    public final void j(wrapper.WrappedContext rewardedAdContext) {
    }

    @Override
    public final void s1(wrapper.WrappedContext rewardedAdContext) {
    }

    @Override
    public final void x(wrapper.WrappedContext rewardedAdContext, int errorCode) {
    }

    @Override
    public final void zzd(wrapper.WrappedContext rewardedAdContext) {
    }

    @Override
    public final void zzdD(pq metadata) {
    }

    @Override
    public final void zze() {
    }
}
