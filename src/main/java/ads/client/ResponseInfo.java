/*
 * Read-only view of an ad response, declared on an IInterface. ResponseInfoStub answers these
 * calls, and only the two nullable getters declare RemoteException.
 */
package ads.client;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import java.util.List;

public interface ResponseInfo extends IInterface {
    String getResponseId();

    @Nullable
    String getMediationAdapterClassName() throws RemoteException;

    List getAdapterResponses();

    @Nullable
    AdapterResponseInfo getLoadedAdapterResponse() throws RemoteException;

    Bundle getResponseExtras();

    String getResponseMessage();
}
