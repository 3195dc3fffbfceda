/*
 * Asks a remote binder for an OutOfContextTester. getOutOfContextTester writes the context
 * wrapper, the xv settings and the int 254715000 into a parcel from N. It passes code 1 and that
 * parcel to H0, then turns the binder read from the result into an OutOfContextTester.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.aj;
import com.google.android.gms.internal.ads.xv;
import com.google.android.gms.internal.ads.yi;

import wrapper.WrapperBinder;

/**
 * Proxy that obtains {@link OutOfContextTester} instances.
 */
public final class OutOfContextTesterClient extends yi {
  public final OutOfContextTester getOutOfContextTester(WrapperBinder context, xv adSettings) {
    Parcel parcel = N();
    aj.d(parcel, context);
    aj.d(parcel, adSettings);
    parcel.writeInt(254715000);
    Parcel transact = H0(1, parcel);
    IInterface iInterface;
    IBinder readStrongBinder = transact.readStrongBinder();
    // A null binder yields null. A local OutOfContextTester found by queryLocalInterface is used
    // as is; otherwise the binder is wrapped in a new OutOfContextTesterProxy.
    if (readStrongBinder == null) {
      iInterface = null;
    } else {
      IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTester");
      if (queryLocalInterface instanceof OutOfContextTester) {
        iInterface = (OutOfContextTester) queryLocalInterface;
      } else {
        iInterface = new OutOfContextTesterProxy(readStrongBinder);
      }
    }
    // The result parcel is recycled only after its binder has been read, and nothing touches it
    // afterwards.
    transact.recycle();
    return (OutOfContextTester) iInterface;
  }

  public OutOfContextTesterClient(IBinder binder, String descriptor, int flags) {
    super(binder, descriptor, flags);
  }
}
