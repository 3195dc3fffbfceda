/*
 * Implements AdLoaderBase with operations that have no effect. Every load call and every setter
 * returns without doing anything, except setAdListener, which keeps the listener in a public
 * field. getAdLoader wraps this builder in a new AdLoaderAdapter on each call.
 */
package ads.client;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.hu;
import com.google.android.gms.internal.ads.jr;
import com.google.android.gms.internal.ads.kq;
import com.google.android.gms.internal.ads.lr;
import com.google.android.gms.internal.ads.nu;
import com.google.android.gms.internal.ads.or;
import com.google.android.gms.internal.ads.rr;
import com.google.android.gms.internal.ads.vr;
import com.google.android.gms.internal.ads.yr;

import options.AdContext;
import options.ShowListener;

/**
 * Nop implementation of {@link AdLoaderBase}.
 */
public final class EmptyAdBuilder extends AdLoaderBase {
  /**
   * Written only by setAdListener; nothing in this class reads it.
   */
  public AdEventListener listener;

  @Override
  public final IAdLoader getAdLoader() {
    // Each call creates a new adapter bound to this builder.
    return new AdLoaderAdapter(this);
  }

  @Override
  public final void setAdListener(AdEventListener listener) {
    this.listener = listener;
  }

  @Override
  public final void loadAdRequest(vr adSizeParcel, AdRequestParcel adRequestParcel) {}

  /**
   * Declared to throw RemoteException, but the empty body never throws; listener may be null.
   */
  @Override
  public final void loadAdUnit(String adUnitId, rr tagForChildDirectedtreatmentParcels, @Nullable or listener) throws RemoteException {}

  @Override
  public final void setAdSizeListener(lr adSizeListener) {}

  @Override
  public final void setNativeAdListener(yr nativeAdEventListener) {}

  @Override
  public final void setAdEventListener(kq adEventListener) {}

  @Override
  public final void setAdLoadedListener(hu adLoadedListener) {}

  @Override
  public final void setAdMetadataListener(nu adMetadataListener) {}

  @Override
  public final void setContext(AdContext context) {}

  @Override
  public final void setOnPaidEventListener(jr onPaidEventListener) {}

  @Override
  public final void setOnShowListener(ShowListener onShowListener) {}

  @Override
  public final void setCorrelationIdProvider(CorrelationIdProxy correlationIdProvider) {}
}
