package xyz.dortavo.api.viewmodel;

import androidx.lifecycle.w_2;

import callback.ResultCallback;
import xyz.dortavo.api.entity.BaseEntity;

/**
 * Kind 0 expects a Boolean payload and posts false on failure. All other kinds forward the
 * BaseEntity unchanged and post null on failure.
 */
public final class LiveDataResultCallback implements ResultCallback {
    public final w_2 liveData;
    public final int kind;

    public LiveDataResultCallback(w_2 liveData, int kind) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final void onSuccess(Object data) {
        switch (kind) {
            case 0:
                // data must be a Boolean or null, otherwise the cast throws ClassCastException.
                liveData.j((Boolean) data);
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
                liveData.j(false);
                break;
            case 1:
                liveData.j(null);
                break;
            case 2:
                liveData.j(null);
                break;
            default:
                liveData.j(null);
                break;
        }
    }

    /**
     * The entity is posted as is for every kind, including non-200 codes. No error is shown here.
     */
    private void loginCallback(BaseEntity data) {
        switch (kind) {
            case 1:
                liveData.j(data);
                break;
            case 2:
                liveData.j(data);
                break;
            default:
                liveData.j(data);
                break;
        }
    }
}
