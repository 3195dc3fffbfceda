/*
 * Turns incoming ad-loader binder transactions into calls on the IAdLoader methods a subclass
 * supplies, then writes each result to the reply parcel. Q2 picks the handler by code: codes 1 and
 * 5 take an AdLoadRequestParcel, code 5 also takes an int count, and codes 2 to 4 only return a
 * value. Anything a handler throws, checked or not, leaves Q2 unchanged through sneakyThrow.
 */
package ads.client;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.aj;
import com.google.android.gms.internal.ads.zi;

/**
 * Binder stub for {@link IAdLoader}.
 */
public abstract class AdLoaderStub extends zi implements IAdLoader {

  public AdLoaderStub() {
    super("com.google.android.gms.ads.internal.client.IAdLoader");
  }

  /**
   * Returns false for an unknown code and leaves reply untouched; returns true once a known code
   * has written its reply.
   */
  @Override
  public final boolean Q2(int code, Parcel data, Parcel reply) {
    try {
      switch (code) {
      case 1:
        AdLoadRequestParcel loadRequest = (AdLoadRequestParcel) aj.a(data, AdLoadRequestParcel.CREATOR);
        aj.e(data);
        loadAd(loadRequest);
        reply.writeNoException();
        break;
      case 2:
        String str = getAdapterClassName();
        reply.writeNoException();
        reply.writeString(str);
        break;
      case 3:
        // The boolean is sent as an int after the no-exception header: 1 while loading, 0
        // otherwise.
        int isLoading = isLoading() ? 1 : 0;
        reply.writeNoException();
        ClassLoader classLoader = aj.a;
        reply.writeInt(isLoading);
        break;
      case 4:
        String adapterVersion = getAdapterVersion();
        reply.writeNoException();
        reply.writeString(adapterVersion);
        break;
      case 5:
        AdLoadRequestParcel loadRequest2 = (AdLoadRequestParcel) aj.a(data, AdLoadRequestParcel.CREATOR);
        // The count follows the request in data, so senders must write them in that order.
        int pagination = data.readInt();
        aj.e(data);
        loadAds(loadRequest2, pagination);
        reply.writeNoException();
        break;
      default:
        return false;
      }
      return true;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @Nullable
  public abstract String getAdapterClassName() throws RemoteException;

  @Override
  @Nullable
  public abstract String getAdapterVersion() throws RemoteException;

  /** Rethrows any throwable, checked or not, without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
