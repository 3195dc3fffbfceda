/*
 * Forwards a request result straight to one LiveData. Kind 0 posts the Boolean result on success
 * and false on failure. Every other kind posts the BaseEntity as received, or null on failure, and
 * kinds 1, 2 and above behave the same in the shown code.
 */
package xyz.dortavo.api.viewmodel;

import androidx.lifecycle.MutableLiveData;

import callback.ResultCallback;
import xyz.dortavo.api.entity.BaseEntity;

public final class LiveDataResultCallback implements ResultCallback {
    public final MutableLiveData liveData;
    public final int kind;

    public LiveDataResultCallback(MutableLiveData liveData, int kind) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final void onSuccess(Object data) {
        switch (kind) {
            case 0:
                // A null result is posted as null, not false.
                liveData.postValue((Boolean) data);
                break;
            case 1:
                loginCallback((BaseEntity) data);
                break;
            case 2:
                loginCallback((BaseEntity) data);
                break;
            default:
                loginCallback((BaseEntity) data);
                break;
        }
    }

    @Override
    public final void onFailure(String message) {
        switch (kind) {
            case 0:
                liveData.postValue(false);
                break;
            case 1:
                liveData.postValue(null);
                break;
            case 2:
                liveData.postValue(null);
                break;
            default:
                liveData.postValue(null);
                break;
        }
    }

    /**
     * Posts the entity unchanged whatever its code, so observers must check the code themselves.
     */
    private void loginCallback(BaseEntity data) {
        switch (kind) {
            case 1:
                liveData.postValue(data);
                break;
            case 2:
                liveData.postValue(data);
                break;
            default:
                liveData.postValue(data);
                break;
        }
    }
}
