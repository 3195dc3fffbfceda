/*
 * Serving side of ResponseInfo. Q2 maps incoming codes 1 to 6 onto response data and writes each
 * result into the reply parcel. asInterface goes the other way, turning a binder into a
 * ResponseInfo that is either local or proxied. Codes 2 and 4 go through the abstract getters,
 * while codes 1, 3, 5 and 6 read fields of pe0 directly, so those four need the concrete instance
 * to be a pe0.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.aj;
import com.google.android.gms.internal.ads.pe0;
import com.google.android.gms.internal.ads.zi;

public abstract class ResponseInfoStub extends zi implements ResponseInfo {
    public ResponseInfoStub(String descriptor) {
        super(descriptor);
    }

    public static ResponseInfo asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }

        // A binder in this process yields the object itself; any other binder gets a new
        // ResponseInfoProxy, so only a null binder returns null.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");

        if (localInterface instanceof ResponseInfo) {
            return (ResponseInfo) localInterface;
        }
        return new ResponseInfoProxy(binder);
    }

    @Override
    public final boolean Q2(int code, Parcel data, Parcel reply) {
        try {
            switch (code) {
                case 1:
                    pe0 response1 = (pe0) this;

                    reply.writeNoException();
                    reply.writeString(response1.a);
                    break;
                case 2:
                    // The value is fetched before writeNoException, so if the getter throws,
                    // nothing has been written to the reply when the exception leaves Q2.
                    String mediationAdapterClassName = getMediationAdapterClassName();

                    reply.writeNoException();
                    reply.writeString(mediationAdapterClassName);
                    break;
                case 3:
                    pe0 response3 = (pe0) this;

                    reply.writeNoException();
                    // writeTypedList writes the Parcelable elements of field c; a null list is
                    // written as a marker rather than rejected.
                    reply.writeTypedList(response3.c);
                    break;
                case 4:
                    AdapterResponseInfo loadedAdapterResponse = getLoadedAdapterResponse();

                    reply.writeNoException();
                    aj.c(reply, loadedAdapterResponse);
                    break;
                case 5:
                    pe0 response5 = (pe0) this;

                    reply.writeNoException();
                    aj.c(reply, response5.f);
                    break;
                case 6:
                    pe0 response6 = (pe0) this;

                    reply.writeNoException();
                    reply.writeString(response6.b);
                    break;
                // Unknown codes return false without touching the reply; code 7, for example, ends
                // up here.
                default:
                    return false;
            }
            return true;
        } catch (Throwable thrown) {
            // Any throwable, including a checked RemoteException from the getters or a
            // ClassCastException from a pe0 cast, leaves Q2 unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @Nullable
    public abstract String getMediationAdapterClassName() throws RemoteException;

    @Override
    @Nullable
    public abstract AdapterResponseInfo getLoadedAdapterResponse() throws RemoteException;

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original object is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and the
        // method never returns normally.
        throw (T) thrown;
    }
}
