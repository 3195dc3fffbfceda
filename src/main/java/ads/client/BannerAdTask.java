/*
 * Produces a banner ad manager for the AdCreator base. createWithClientApi calls k2 on a supplied
 * AdServiceApi, createRemote goes through the owning factory's remote creator, and createFallback
 * records a "banner" fallback and returns a LightweightAppOpenAd.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.vv;
import com.google.android.gms.internal.ads.xv;

import java.util.Objects;

import wrapper.WrapperBinder;

/**
 * Creates a new banner based on {@link AdCreator} client interface.
 */
public final class BannerAdTask extends AdCreator {
  public final Context context;
  public final AdRequestParcel adRequest;
  public final String adUnitId;
  public final xv adSettings;
  public final AdManagerFactory owner;

  public BannerAdTask(AdManagerFactory adManagerFactory, Context context, AdRequestParcel adRequest, String adUnitId, vv adSettings) {
    this.context = context;
    this.adRequest = adRequest;
    this.adUnitId = adUnitId;
    this.adSettings = adSettings;
    // A null factory throws NullPointerException here at construction instead of on the first
    // createRemote call.
    Objects.requireNonNull(adManagerFactory);
    owner = adManagerFactory;
  }

  @Override
  public final Object createFallback() {
    AdManagerFactory.recordFallback(context, "banner");
    return new LightweightAppOpenAd();
  }

  @Override
  public final Object createRemote() {
    // This is the same call AppOpenAdTask.createRemote makes, except that the final int is 1 here
    // and 4 there.
    return owner.remoteCreator.createAdManager(
        context, adRequest, adUnitId, adSettings, 1);
  }

  @Override
  public final Object createWithClientApi(AdServiceApi adServiceApi) {
    return adServiceApi.k2(new WrapperBinder(context), adRequest, adUnitId, adSettings, 254715000);
  }
}
