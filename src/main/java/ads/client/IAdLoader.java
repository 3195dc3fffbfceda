/*
 * Declares the ad-loader calls that AdLoaderStub dispatches from transaction codes 1 to 5, in the
 * order of those codes.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

/**
 * Binder interface of an ad loader.
 */
public interface IAdLoader extends IInterface {

  public void loadAd(AdLoadRequestParcel loadRequest);

  @Nullable
  String getAdapterClassName() throws RemoteException;

  boolean isLoading();

  @Nullable
  String getAdapterVersion() throws RemoteException;

  /**
   * count is the int that AdLoaderStub reads after the request for code 5.
   */
  void loadAds(AdLoadRequestParcel loadRequest, int count);
}
