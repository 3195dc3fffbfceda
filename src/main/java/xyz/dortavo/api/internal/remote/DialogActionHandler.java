/*
 * Serves several callback interfaces from one class; which role it plays decides what target,
 * extra and context hold. As a ResultCallback it turns a request outcome into a Boolean for a
 * VideoInfoCallback. As an OkHttp Callback it hands the HTTP result to HttpClientManager. As an
 * OnDialogSelectListener it applies an audio-language choice or, for kind 3, an app-language
 * change that restarts from SplashActivity. All casts are unchecked, so a wrong argument type
 * fails with ClassCastException only when a callback fires.
 */
package xyz.dortavo.api.internal.remote;

import android.app.Activity;
import android.content.Intent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import binding.DialogSettingBinding;

import androidx.appcompat.app.AlertDialog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;



import xyz.zenvevik.app.SplashActivity;
import xyz.dortavo.api.entity.LanguageConfigEntity;
import xyz.dortavo.api.viewmodel.VideoInfoCallback;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.HttpClientManager;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.ResultCallback;
import xyz.dortavo.view.AppStatusManager;
import xyz.dortavo.view.listener.OnDialogSelectListener;

public final class DialogActionHandler implements ResultCallback, Callback, OnDialogSelectListener {
    /**
     * kind is read only by the dialog methods: 3 means the app-language dialog, and any other
     * value means the audio-language dialog.
     */
    public final int kind;
    public final Object target;
    public final Object extra;
    public final Object context;

    @Override
    public void onSuccess(String jsonStr) {
        ((VideoInfoCallback) target).onSuccess(Boolean.TRUE);
    }

    @Override
    public void onFailure(Exception e) {
        ((VideoInfoCallback) target).onSuccess(Boolean.FALSE);
        // The Boolean answer goes out first. The error is then logged under user/dislike, with
        // context as the helper, extra as the params and no callback.
        RemoteApiHelper.handleRequestError((RemoteApiHelper) context, "user/dislike", null, e, JsonUtils.toJson((HashMap) extra));
    }

    @Override
    public void onCancelClick() {
        // Both branches run the interface default first and then re-show the parent dialog, which
        // for kind 3 is held in extra and otherwise in target.
        switch (kind) {
            case 3: {
                OnDialogSelectListener.super.onCancelClick();
                ((AlertDialog) extra).show();
                break;
            }
            default:
                OnDialogSelectListener.super.onCancelClick();
                ((AlertDialog) target).show();
                break;
        }
    }

    @Override
    public void onItemSelected(int i) {
        switch (kind) {
            // default is listed before case 3, but Java matches case 3 whatever the order, so only
            // other kinds land here. In this role extra holds the language strings and context
            // holds the settings binding.
            default:
                ((AlertDialog) target).show();
                PreferenceStore.getInstance().putString("flutter.spAudioLanguage", (String) ((ArrayList) extra).get(i));
                ((DialogSettingBinding) context).tvAudioLanguage.setText((CharSequence) ((ArrayList) extra).get(i));
                break;
            case 3: {
                final String languageCode = AppState.getInstance().getLanguageCode();
                final List languageList = (List<LanguageConfigEntity>) target;
                // Picking the language already in use just re-shows the dialog, and nothing
                // restarts.
                if (languageCode.equals(((LanguageConfigEntity) languageList.get(i)).getLanguageCode())) {
                    ((AlertDialog) extra).show();
                } else {
                    LanguageConfigEntity languageConfigEntity = (LanguageConfigEntity) languageList.get(i);
                    // The new code is saved before any activity is cleared or caches are reset.
                    PreferenceStore.getInstance().putString("sp_language", languageConfigEntity.getLanguageCode());
                    AppStatusManager.getInstance().clearActivities();
                    com.bumptech.glide.MiscHelpers.clearCachesAndConfig(false);
                    Activity activity = (Activity) context;
                    Intent intent = new Intent(activity, SplashActivity.class);
                    // The splash activity starts in a new task that replaces the old one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // In the OkHttp role, target is the Request and extra is the caller's ResultCallback.
        HttpClientManager.notifyFailure((Request) target, e, (ResultCallback) extra);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // isSuccessful covers HTTP 200 to 299, and a missing body is passed on as null. Any other
        // status becomes an Exception carrying the response message.
        if (response.isSuccessful()) {
            HttpClientManager.notifySuccess(
                    (HttpClientManager) context,
                    response.body() != null ? response.body().string() : null,
                    (ResultCallback) extra
            );
        } else {
            HttpClientManager.notifyFailure((Request) target, new Exception(response.message()), (ResultCallback) extra);
        }
    }

    /**
     * The boolean is ignored; it only makes this constructor distinct from the one taking its first
     * argument as context.
     */
    public DialogActionHandler(Object target, Object extra, Object context, int kind, boolean b) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.context = context;
    }

    /**
     * Argument order differs from the five-argument constructor: here context comes first.
     */
    public DialogActionHandler(Object context, Object target, Object extra, int kind) {
        this.kind = kind;
        this.context = context;
        this.target = target;
        this.extra = extra;
    }
}
