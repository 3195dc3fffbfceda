/*
 * Adapts ResultCallback results for three callers. For type 0 it drives login polling: each
 * failure, and each non-200 response, posts a DelayedMessageRunnable to the main looper 5000 ms
 * later while the activity is alive and isPolling is set. The runnable calls loginWithUuid again,
 * so polling continues until a 200 arrives, isPolling is cleared or the activity finishes. Type 1
 * parses a support config. Other types rebuild live history entries from the current channel data,
 * sort them and pass them on.
 */
package app.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.auth.login.RoleActivity;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.LoginEntity;
import xyz.dortavo.api.entity.SupportConfigEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.live.BaseLiveManager;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.JsonUtils;
import callback.ResultCallback;

/**
 * Type 0 polls login: context is a LoginActivity and callback is the message String. Type 1 reads
 * a support config: callback is an Activity. Any other type maps live history: context is a
 * BaseLiveManager and callback is a ResultCallback.
 */
public final class ResponseCallback implements ResultCallback {
    public final int type;
    public final Object context;
    public final Object callback;

    public ResponseCallback(Object context, Object callback, int type) {
        this.type = type;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        switch (type) {
            case 0: {
                // Types 0 and 1 both go through handleResponse, which switches on type again.
                handleResponse((BaseEntity) data);
                break;
            }
            case 1: {
                handleResponse((BaseEntity) data);
                break;
            }
            default: {
                List<LiveHistory> historyItems = (List<LiveHistory>) data;
                ResultCallback resultCallback = (ResultCallback) callback;
                // A null or empty list still reports success, with a new empty list.
                if (historyItems != null && !historyItems.isEmpty()) {
                    List<LiveHistory> convertedHistory = new ArrayList<>();
                    // Channels are looked up in the copy returned by copyCategories, not in the
                    // manager's categories field itself.
                    ArrayList channelCategories = BaseLiveManager.copyCategories(((BaseLiveManager) context).categories);
                    for (LiveHistory item : historyItems) {
                        // History items whose channel id matches no current channel are dropped.
                        // The rest keep only their own id and update date and take name, logo,
                        // category, flags and stream fields from the channel.
                        LiveChannelEntity channel = BaseLiveManager.findChannelById(item.getChannelId(), channelCategories);
                        if (channel != null) {
                            convertedHistory.add(new LiveHistory(
                                    item.getId(),
                                    channel.getId(),
                                    channel.getName(),
                                    channel.getLogo(),
                                    channel.getCategoryId(),
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    item.getUpdateDate(),
                                    channel.getIsPremium(),
                                    channel.getIsIptv(),
                                    null, channel.getBackupTurboUrl(), channel.getEpgUrl(), channel.getProtocol(), channel.getCategoryProperty()));
                        }
                    }
                    // The list is sorted with MultiComparator type 18 before delivery.
                    Collections.sort(convertedHistory, new androidx.compose.runtime.MultiComparator(18));
                    resultCallback.onSuccess(convertedHistory);
                } else {
                    resultCallback.onSuccess(new ArrayList<>());
                }
            }
        }

    }

    @Override
    public void onFailure(String error) {
        switch (type) {
            case 0: {
                LoginActivity activity = (LoginActivity) context;
                // A type-0 failure schedules a retry only while the activity is alive and polling;
                // otherwise polling ends with no message.
                if (!activity.isFinishing() && !activity.isDestroyed() && activity.isPolling) {
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedMessageRunnable(this, (String) callback, 0), 5000);
                }
            }
            break;
            // Type 1 ignores failures.
            case 1:
                break;
            default: {
                ((ResultCallback) callback).onFailure(error);
            }
        }


    }

    public void handleResponse(BaseEntity response) {
        switch (type) {
            case 0: {
                LoginActivity activity = (LoginActivity) context;
                // Responses that arrive after polling stopped or after the activity finished are
                // ignored.
                if (!activity.isFinishing() && !activity.isDestroyed() && activity.isPolling) {
                    if (response.getCode() == 200) {
                        // On code 200 the data is parsed as LoginEntity, and the login flag,
                        // account, account type 0 and unid are stored before sync starts and
                        // RoleActivity replaces this activity.
                        LoginEntity entity = JsonUtils.gson.fromJson(response.getData(), LoginEntity.class);
                        PreferenceStore.getInstance().putBoolean("sp_is_login_new", true);
                        PreferenceStore.getInstance().putString("sp_account", entity.getAccount());
                        PreferenceStore.getInstance().putInt(0, "sp_account_type");
                        PreferenceStore.getInstance().putString("flutter.spUnid", entity.getUnid());
                        RemoteApiHelper.getInstance().startSyncThread();
                        Intent intent = new Intent(activity, RoleActivity.class);
                        activity.startActivity(intent);
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    } else if (!activity.isFinishing() && !activity.isDestroyed() && activity.isPolling) {
                        new Handler(Looper.getMainLooper()).postDelayed(new DelayedMessageRunnable(this, (String) callback, 1), 5000);
                    }
                }
                break;
            }
            // From onSuccess this branch is reached for type 1, where callback is the Activity to
            // act on.
            default: {
                // A null response, null data or data whose string form is empty is skipped without
                // parsing.
                if (response != null && response.getData() != null && !response.getData().toString().isEmpty()) {
                    try {
                        SupportConfigEntity config = JsonUtils.gson.fromJson(response.getData(), SupportConfigEntity.class);
                        // getSupport returns a Boolean: null counts as supported, and only an
                        // explicit false runs the task. It runs on the activity's UI thread, and
                        // only while the activity is neither finishing nor destroyed.
                        if (config.getSupport() != null && !config.getSupport() && (Activity) callback != null && !((Activity) callback).isFinishing() && !((Activity) callback).isDestroyed()) {
                            ((Activity) callback).runOnUiThread(new androidx.core.app.ActivityTask((Activity) callback, 1));
                        }
                    } catch (Exception e) {
                        // Parse errors are logged and not rethrown, so a malformed config never
                        // reaches the caller.
                        common.ErrorLogger.logError(e, new StringBuilder("Error parsing support config: "));
                    }
                }
            }
        }
    }
}
