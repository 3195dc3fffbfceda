package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.yi;

/**
 * Proxy for the correlation id provider binder.
 */
public final class CorrelationIdProxy extends yi {
  public CorrelationIdProxy(IBinder iBinder) {
    // The descriptor is fixed and flags are always 0.
    super(iBinder, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider", 0);
  }
}
