/*
 * Holds the context, ad unit id and request object for one rewarded ad unit and passes them to
 * whichever creation path is called. One path calls u_2.a with "rewarded" and returns a
 * NoOpAdapterCallback, one calls e10.zza, and one goes through an AdServiceApi.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.e10;
import com.google.android.gms.internal.ads.vv;
import com.google.android.gms.internal.ads.xv;

import j8.b_2;

import ads.client.u_2;

import java.util.Objects;

public final class RewardedAdCreator extends AdCreator {
    public final Context context;
    public final String adUnitId;
    public final xv adapterCreator;
    public RewardedAdCreator(u_2 owner, Context context, String adUnitId, vv adRequest) {
        this.context = context;
        this.adUnitId = adUnitId;
        adapterCreator = adRequest;
        // The owner is null-checked only after the fields are set, and it is never stored.
        Objects.requireNonNull(owner);
    }

    @Override
    public final Object createRewardedAd() {
        u_2.a(context, "rewarded");
        return new NoOpAdapterCallback();
    }

    @Override
    public final Object createAdInstance() {
        return e10.zza(context, adUnitId, adapterCreator);
    }

    @Override
    public final Object createRemoteAd(final AdServiceApi adService) {
        return adService.createSearchAdManager(new b_2(context), adUnitId, adapterCreator, 254715000);
    }
}
