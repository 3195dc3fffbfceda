package com.google.android.gms.internal.atv_ads_framework;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.playback.PlaybackSeekController;
import callback.ResultCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.listener.OnDialogSelectListener;

/**
 * The app's callback for a raw remote call or a dialog choice, picked by kind. Kind 29 is the
 * device-login poll ("user/device/login"): first is the RemoteApiHelper, second the caller's
 * ResultCallback. Kind 26 is the aspect-ratio choice of the playback controls: first is the
 * PlaybackSeekController, second the ratio option map.
 */
public final class ResultAndChoiceCallback implements xyz.dortavo.utils.ResultCallback, OnDialogSelectListener {
    public final Object first;
    public final Object second;
    public final int kind;

    public ResultAndChoiceCallback(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /**
     * One capture only: kind 18 holds a field name (FieldDescriptor.ofTagged).
     */
    public ResultAndChoiceCallback(Object first, int kind) {
        this(first, null, kind);
    }

    @Override
    public void onSuccess(String jsonStr) {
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

    /**
     * Kind 26: the chosen row indexes the display list, which follows the option map's order, so
     * the map key at the same position is the ratio that is stored and applied.
     */
    @Override
    public void onItemSelected(int index) {
        PlaybackSeekController controller = (PlaybackSeekController) first;
        LinkedHashMap options = (LinkedHashMap) second;
        int ratio = (Integer) new ArrayList(options.keySet()).get(index);
        PreferenceStore.getInstance().putInt(ratio, "sp_vod_video_ratio");
        controller.videoView.setResizeMode(ratio);
    }

    @Override
    public void onFailure(Exception e) {
        // Kind 29: network failures are ignored and the callback is not told.
    }
}
