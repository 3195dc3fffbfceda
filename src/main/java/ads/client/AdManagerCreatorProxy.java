/*
 * Proxy over an IBinder for the IAdManagerCreator descriptor, built on the yi base.
 * createAdManager writes its arguments into a parcel in a fixed order and returns the IBinder read
 * back from the parcel that H0 returns.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.aj;
import com.google.android.gms.internal.ads.xv;
import com.google.android.gms.internal.ads.yi;

import wrapper.WrappedObject;

public final class AdManagerCreatorProxy extends yi {

	public AdManagerCreatorProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator", 0);
	}


	public final IBinder createAdManager(WrappedObject wrappedObject, AdRequestParcel adRequestParcel, String str, xv xvVar, int i) {
		Parcel parcelN = N();
		// Write order is wrapped object, request parcel, string, the xv value, a fixed int, then
		// i; a Parcel is read back in the order it was written.
		aj.d(parcelN, wrappedObject);
		aj.b(parcelN, adRequestParcel);
		parcelN.writeString(str);
		aj.d(parcelN, xvVar);
		parcelN.writeInt(254715000);
		parcelN.writeInt(i);
		Parcel parcelH0 = H0(2, parcelN);

		IBinder strongBinder = parcelH0.readStrongBinder();
		// The parcel is recycled only after the binder has been read, and must not be touched
		// afterwards.
		parcelH0.recycle();
		return strongBinder;
	}
}
