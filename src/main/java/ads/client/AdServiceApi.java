/*
 * Declares the factory calls a client uses to obtain ad managers, builders and helper objects,
 * each given the caller's context as an IWrapper. All but j and s0 also take an int client
 * version. ClientApiStub unpacks binder parcels and routes them to these methods, while the ad
 * tasks call C1 and k2 directly.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.i20;
import com.google.android.gms.internal.ads.iy;
import com.google.android.gms.internal.ads.py;
import com.google.android.gms.internal.ads.s00;
import com.google.android.gms.internal.ads.wq;
import com.google.android.gms.internal.ads.xv;

import wrapper.IWrapper;

/**
 * Binder interface for creating ad managers and related objects.
 */
public interface AdServiceApi extends IInterface {
  /**
   * AppOpenAdTask calls C1, and ClientApiStub maps transaction code 13 to it.
   */
  public AdManagerHandle C1(IWrapper context, AdRequestParcel requestParcel, String adUnitId, xv adSettings, int clientVersion);
  public AdManagerHandle D2(IWrapper context, AdRequestParcel adRequest, String adUnitId, xv adSettings, int clientVersion);
  public iy F2(IWrapper context, xv adSettings, int clientVersion);
  public s00 P(IWrapper context, String adUnitId, xv adSettings, int clientVersion);
  public MobileAdsManager Q(IWrapper context, int clientVersion);
  public i20 X(IWrapper context, xv adSettings, int clientVersion);
  public AdManagerHandle Y(IWrapper context, AdRequestParcel adRequest, String adUnitId, int clientVersion);
  public OutOfContextTester Y1(IWrapper context, xv adSettings, int clientVersion);
  public AdManagerBuilderHandle d0(IWrapper context, String adUnitId, xv adSettings, int clientVersion);
  public AdManagerService f2(IWrapper context, xv adSettings, int clientVersion);
  public py j(IWrapper context);
  /**
   * BannerAdTask calls k2, and ClientApiStub maps transaction code 1 to it.
   */
  public AdManagerHandle k2(IWrapper context, AdRequestParcel adRequest, String adUnitId, xv adSettings, int clientVersion);
  /**
   * Takes two wrappers and no client version.
   */
  public wq s0(IWrapper nativeAdViewDelegate, IWrapper nativeAdOptionsParcel);
}
