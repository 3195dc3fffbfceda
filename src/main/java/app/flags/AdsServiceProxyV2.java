/*
 * Second proxy over the same yi base, with two calls that build identical parcels: the source
 * object via f_2.b, the name, the int code, then the extra object. They differ only in the code
 * passed to M, 3 for loadModuleVariant and 2 for loadModule. Both return the reply converted by
 * CommonHelpers.f.
 */
package app.flags;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.yi;
import com.google.android.gms.internal.pal.CommonHelpers;

import objects.ObjectReference;
import objects.WrappedObject;

public final class AdsServiceProxyV2 extends yi {
    public final ObjectReference loadModuleVariant(WrappedObject source, String name, int code, WrappedObject extra) throws RemoteException {
        Parcel parcel = N();
        com.google.android.gms.internal.common.f_2.b(parcel, source);
        parcel.writeString(name);
        parcel.writeInt(code);
        com.google.android.gms.internal.common.f_2.b(parcel, extra);
        return CommonHelpers.f(M(3, parcel));
    }

    public final ObjectReference loadModule(WrappedObject source, String name, int code, WrappedObject extra) throws RemoteException {
        Parcel parcel = N();
        com.google.android.gms.internal.common.f_2.b(parcel, source);
        parcel.writeString(name);
        parcel.writeInt(code);
        com.google.android.gms.internal.common.f_2.b(parcel, extra);
        return CommonHelpers.f(M(2, parcel));
    }

    /**
     * Token, base URL and log level go unchanged to the yi constructor.
     */
    public AdsServiceProxyV2(IBinder token, String baseUrl, int logLevel) {
        super(token, baseUrl, logLevel);
    }
}
