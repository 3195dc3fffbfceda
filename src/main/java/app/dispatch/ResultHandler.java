/*
 * Adapts ResultCallback replies for several callers, with kind choosing how target and payload are
 * cast and what success and failure do. Kind 0 polls login on a LoginActivity, and kind 1 hands
 * EPG results for a channel row to the UI thread. Kind 2 removes a server from the IPTV view model
 * after a 200 reply, and kind 3 decrements a per-key write counter before forwarding to a wrapped
 * callback. Other kinds rebuild live-history entries from current channel data.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.compose.runtime.MultiComparator;
import androidx.emoji2.text.MultiCaptureTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.binding.ItemLiveChannelWithEpgBinding;
import callback.ResultCallback;
import live.ui.ChannelAdapter;
import client.ApiClient;
import favorites.FavoriteRepository;
import app.camera.DeferredWorkRunnable;

import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.auth.login.RoleActivity;
import xyz.zenvevik.mobile.iptv.MobileIptvViewModel;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.api.entity.LoginEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.live.LiveCategoryRepository;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;

public final class ResultHandler implements ResultCallback {
    public final int kind;
    /**
     * What payload holds depends on kind: the login value for 0, a row binding for 1, a
     * ServerEntity for 2, a writeCounts key for 3, and otherwise the callback that receives the
     * result.
     */
    public final Object payload;
    /**
     * What target holds depends on kind: a LoginActivity, a ChannelAdapter, a MobileIptvViewModel,
     * the wrapped callback for 3, or the ApiClient otherwise.
     */
    public final Object target;

    public ResultHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onFailure(String message) {
        switch (this.kind) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) this.target;
                // Polling stops once the activity is finishing or destroyed, or codeSent is false,
                // for example after ResendCountdown kind 1 ends.
                if (!loginActivity.isFinishing() && !loginActivity.isDestroyed() && loginActivity.codeSent) {
                    new Handler(Looper.getMainLooper()).postDelayed(new LoginActionTask(this, (String) this.payload, 1), 5000);
                    return;
                }
                return;
            case 1:
                ((ChannelAdapter) this.target).activity.runOnUiThread(new DeferredWorkRunnable((ItemLiveChannelWithEpgBinding) this.payload, 5));
                return;
            case 2:
                MobileIptvViewModel mobileIptvViewModel = (MobileIptvViewModel) this.target;
                // Results for a view model that no longer passes isCurrentOwner are dropped.
                // postValue lets the error be published from any thread.
                if (mobileIptvViewModel.isCurrentOwner()) {
                    mobileIptvViewModel.error.postValue(message);
                    return;
                }
                return;
            case 3:
                // writeCounts must already hold an entry for the key, because get's result is used
                // directly. The count drops by one on failure and on success, before the wrapped
                // callback runs.
                FavoriteRepository.writeCounts.get((String) this.payload).decrementAndGet();
                ((ResultCallback) this.target).onFailure(message);
                return;
            default:
                ((ResultCallback) this.payload).onFailure(message);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                BaseEntity baseEntity = (BaseEntity) obj;
                LoginActivity loginActivity = (LoginActivity) this.target;
                if (!loginActivity.isFinishing() && !loginActivity.isDestroyed() && loginActivity.codeSent) {
                    // Code 200 completes login: account details are saved, background work starts,
                    // the role screen opens, and this screen finishes with RESULT_OK.
                    if (baseEntity.getCode() == 200) {
                        LoginEntity loginEntity = JsonUtils.gson.fromJson(baseEntity.getData(), LoginEntity.class);
                        PreferenceStore.getInstance().putBoolean("sp_is_login_new", Boolean.TRUE);
                        PreferenceStore.getInstance().putString("sp_account", loginEntity.getAccount());
                        PreferenceStore.getInstance().putInt(0, "sp_account_type");
                        PreferenceStore.getInstance().putString("flutter.spUnid", loginEntity.getUnid());
                        AppUtils.setAnalyticsUserId(loginEntity.getUnid());
                        RemoteApiHelper.getInstance().startBackgroundTask();
                        loginActivity.startActivity(new Intent(loginActivity, RoleActivity.class));
                        loginActivity.setResult(Activity.RESULT_OK);
                        loginActivity.finish();
                        return;
                    } else if (!loginActivity.isFinishing() && !loginActivity.isDestroyed() && loginActivity.codeSent) {
                        new Handler(Looper.getMainLooper()).postDelayed(new LoginActionTask(this, (String) this.payload, 0), 5000);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                LiveEpgEntity liveEpgEntity = (LiveEpgEntity) obj;
                ((ChannelAdapter) this.target).activity.runOnUiThread(new MultiCaptureTask(this, liveEpgEntity, (ItemLiveChannelWithEpgBinding) this.payload, 7));
                return;
            case 2:
                BaseEntity result = (BaseEntity) obj;
                MobileIptvViewModel mobileIptvViewModel = (MobileIptvViewModel) this.target;
                if (mobileIptvViewModel.isCurrentOwner()) {
                    // A null reply becomes an empty message and a non-200 reply passes its msg.
                    // Both go through onFailure, so the same owner check posts them as an error.
                    if (result == null || result.getCode() != 200) {
                        onFailure(result == null ? "" : result.getMsg());
                        return;
                    } else {
                        // The server is removed locally only after the remote call returns 200.
                        mobileIptvViewModel.removeLocal((ServerEntity) this.payload);
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                Boolean bool = (Boolean) obj;
                FavoriteRepository.writeCounts.get((String) this.payload).decrementAndGet();
                ((ResultCallback) this.target).onSuccess(bool);
                return;
            default:
                // A null or empty history list yields an empty list, never null.
                if (obj == null || ((List) obj).isEmpty()) {
                    ((ResultCallback) this.payload).onSuccess(new ArrayList());
                    return;
                }
                ArrayList arrayList = new ArrayList();
                ArrayList categories = LiveCategoryRepository.copyCategories(((ApiClient) this.target).categories);
                for (LiveHistory liveHistory : (List<LiveHistory>) obj) {
                    // Entries whose channel id is absent from every copied category are dropped,
                    // so three entries with one unknown channel yield two. Kept entries keep their
                    // history id and updateDate but take name, logo, category, premium flag and
                    // URLs from the current channel.
                    LiveChannelEntity channel = LiveCategoryRepository.findChannelById(categories, liveHistory.getChannelId());
                    if (channel != null) {
                        arrayList.add(new LiveHistory(liveHistory.getId(), channel.getId(), channel.getName(), channel.getLogo(), channel.getCategoryId(), null, null, null, null, null, null, liveHistory.getUpdateDate(), Integer.valueOf(channel.getIsPremium()), Integer.valueOf(channel.getIsIptv()), null, channel.getBackupTurboUrl(), channel.getEpgUrl(), Integer.valueOf(channel.getProtocol()), channel.getCategoryProperty()));
                    }
                }
                // The rebuilt list is sorted with the MultiComparator before delivery.
                Collections.sort(arrayList, new MultiComparator(18));
                ((ResultCallback) this.payload).onSuccess(arrayList);
                return;
        }
    }

    /**
     * Builds a kind-3 wrapper whose payload is the writeCounts key and whose target is the
     * callback that the result is forwarded to.
     */
    public ResultHandler(String key, ResultCallback callback) {
        this.kind = 3;
        this.payload = key;
        this.target = callback;
    }
}
