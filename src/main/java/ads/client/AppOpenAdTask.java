/*
 * Produces an app open ad manager for the AdCreator base in one of three ways: through a supplied
 * AdServiceApi, through the owning factory's remote creator, or as a LightweightAppOpenAd
 * fallback. The constructor only stores its arguments, and each creation method reads them later.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.vv;
import com.google.android.gms.internal.ads.xv;

import wrapper.WrapperBinder;

/**
 * Creates a new app open ad based on {@link AdCreator} client interface.
 */
public final class AppOpenAdTask extends AdCreator {
  public final Context context;
  public final AdRequestParcel adRequest;
  public final String adUnitId;
  public final xv adSettings;
  public final AdManagerFactory owner;

  public AppOpenAdTask(AdManagerFactory adManagerFactory, Context context, AdRequestParcel adRequest, String adUnitId, vv adSettings) {
    this.context = context;
    this.adRequest = adRequest;
    this.adUnitId = adUnitId;
    this.adSettings = adSettings;
    owner = adManagerFactory;
  }

  @Override
  public final Object createFallback() {
    // The fallback is recorded under "app_open" before the lightweight ad is returned; that ad's
    // requestAd returns false on every call.
    AdManagerFactory.recordFallback(context, "app_open");
    return new LightweightAppOpenAd();
  }

  @Override
  public final Object createRemote() {
    return owner.remoteCreator.createAdManager(
        context, adRequest, adUnitId, adSettings, 4);
  }

  @Override
  public final Object createWithClientApi(AdServiceApi adServiceApi) {
    // Each call wraps the context in a new WrapperBinder and passes 254715000, the same int that
    // BannerAdTask and OutOfContextTesterClient send.
    return adServiceApi.C1(new WrapperBinder(context), adRequest, adUnitId, adSettings, 254715000);
  }
}
