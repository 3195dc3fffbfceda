/*
 * Packs arguments for remote calls on a Binder-backed proxy. Each method takes a parcel from the
 * inherited N() and writes the source object through f_2.b, then the name and the remaining
 * arguments in a fixed order. It hands the parcel to M with a method-specific code (7, 8, 4 or 2)
 * and turns the reply into an ObjectReference with CommonHelpers.f. The write order must match
 * what the receiving side reads.
 */
package app.flags;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.yi;
import com.google.android.gms.internal.pal.CommonHelpers;

import objects.ObjectReference;
import objects.WrappedObject;

public final class AdsServiceProxy extends yi {
    public final ObjectReference loadModuleWithOptions(WrappedObject source, String name, boolean flag, long value) throws RemoteException {
        Parcel parcel = N();
        com.google.android.gms.internal.common.f_2.b(parcel, source);
        parcel.writeString(name);
        // The boolean travels as an int, 1 for true and 0 for false.
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeLong(value);
        return CommonHelpers.f(M(7, parcel));
    }

    public final ObjectReference loadModuleWithExtra(WrappedObject source, String name, int code, WrappedObject extra) throws RemoteException {
        Parcel parcel = N();
        com.google.android.gms.internal.common.f_2.b(parcel, source);
        parcel.writeString(name);
        parcel.writeInt(code);
        // The second object is written last, after the int code.
        com.google.android.gms.internal.common.f_2.b(parcel, extra);
        return CommonHelpers.f(M(8, parcel));
    }

    public final ObjectReference loadModuleVariant(WrappedObject source, String name, int code) throws RemoteException {
        Parcel parcel = N();
        com.google.android.gms.internal.common.f_2.b(parcel, source);
        parcel.writeString(name);
        parcel.writeInt(code);
        return CommonHelpers.f(M(4, parcel));
    }

    public final ObjectReference loadModule(WrappedObject source, String name, int code) throws RemoteException {
        Parcel parcel = N();
        com.google.android.gms.internal.common.f_2.b(parcel, source);
        parcel.writeString(name);
        parcel.writeInt(code);
        return CommonHelpers.f(M(2, parcel));
    }

    public AdsServiceProxy(IBinder token, String baseUrl, int logLevel) {
        super(token, baseUrl, logLevel);
    }
}
