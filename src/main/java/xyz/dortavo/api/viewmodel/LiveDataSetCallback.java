/*
 * Adapts a ResultCallback to one MutableLiveData, with mode choosing how a success value is cast
 * and what a failure posts. Mode 0 expects a List and sends a null or empty list to
 * ErrorLogger.postEmpty. Mode 1 expects a Boolean. Every other mode expects a BaseEntity and posts
 * it unchanged, including null.
 */
package xyz.dortavo.api.viewmodel;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;
import common.ErrorLogger;
import xyz.dortavo.api.entity.BaseEntity;

public final class LiveDataSetCallback implements ResultCallback {
    // Selects how the result is posted to the live data
    public final int mode;
    public final androidx.lifecycle.MutableLiveData liveData;

    public LiveDataSetCallback(int mode, androidx.lifecycle.MutableLiveData liveData) {
        this.mode = mode;
        this.liveData = liveData;
    }

    @Override
    public final void onSuccess(Object result) {
        // Modes 2, 3 and any other value behave the same on success. Passing a result of a
        // different type than the mode expects throws ClassCastException at the cast.
        switch (mode) {
            case 0: {
                List list = (List) result;
                androidx.lifecycle.MutableLiveData liveData = this.liveData;
                if (list == null || list.isEmpty()) {
                    ErrorLogger.postEmpty(liveData);
                } else {
                    liveData.postValue(list);
                }
                break;
            }
            case 1: {
                Boolean result1 = (Boolean) result;
                liveData.postValue(result1);
                break;
            }
            case 2: {
                BaseEntity response = (BaseEntity) result;
                liveData.postValue(response);
                break;
            }
            case 3: {
                BaseEntity result2 = (BaseEntity) result;
                liveData.postValue(result2);
                break;
            }
            default: {
                BaseEntity result3 = (BaseEntity) result;
                liveData.postValue(result3);
            }
        }
    }

    @Override
    public final void onFailure(String errorMsg) {
        // On failure, mode 0 posts a new empty list and mode 1 posts false, so those observers
        // never receive null from a failure. All other modes post null, which is the only failure
        // signal their observers get.
        switch (mode) {
            case 0: {
                List list = new ArrayList<>();
                liveData.postValue(list);
                break;
            }
            case 1:
                liveData.postValue(Boolean.FALSE);
                break;
            case 2:
                liveData.postValue(null);
                break;
            case 3:
                liveData.postValue(null);
                break;
            default:
                liveData.postValue(null);
        }
    }
}
