package com.google.android.gms.internal.atv_ads_framework;

import callback.ResultCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.JsonUtils;

/**
 * Response wrapper for a raw remote call, picked by kind. Kind 29 is the device-login poll
 * ("user/device/login"): first is the RemoteApiHelper, second the caller's ResultCallback.
 */
public final class d1_2 implements xyz.dortavo.utils.ResultCallback {
    public final Object first;
    public final Object second;
    public final int kind;

    public d1_2(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onSuccess2(String jsonStr) {
        switch (kind) {
            default: {
                // Kind 29: the whole BaseEntity goes to the caller, whatever its code; the caller
                // checks the code itself. A parse error is reported as a failure, without logging.
                ResultCallback callback = (ResultCallback) second;
                try {
                    BaseEntity baseEntity = JsonUtils.gson.fromJson(jsonStr, BaseEntity.class);
                    callback.onSuccess(baseEntity);
                } catch (Exception e) {
                    callback.onFailure(e.getMessage());
                }
            }
        }
    }

    @Override
    public void onFailure2(Exception e) {
        // Kind 29: network failures are ignored and the callback is not told.
    }
}
