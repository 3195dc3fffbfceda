/*
 * Serves two requests through one callback, chosen by kind. onSuccess casts the result to
 * BaseEntity and passes it to handleEntity, which switches on kind again. Kind 0 reads AI subtitle
 * progress and pushes it to the SubtitleManager target's dialog or player, and finishes the
 * subtitle at 100 percent. Other kinds process a plan check response by updating AppState and
 * PreferenceStore and then posting EventBus events. onFailure only logs, and only for kind 0.
 */
package xyz.zenvevik.core.player;

import clientgosdk.Clientgosdk;

import java.util.List;

import app.sdk.IptvSdk;

import app.binding.ProgressBinding;
import app.dispatch.DispatchRunnable;


import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;

import xyz.dortavo.utils.AppUtils;

import xyz.dortavo.api.entity.AiSubtitleResult;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.utils.event.CheckEvent;
import xyz.dortavo.utils.event.LogoutEvent;

// kind 0: AI subtitle progress, otherwise: plan check
public final class ResultCallback implements callback.ResultCallback {

    public final int kind;
    /**
     * Must be a SubtitleManager for kind 0; other kinds never read it.
     */
    public final Object target;

    public ResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object result) {
        // Kind 0 and every other value receive a BaseEntity.
        switch (kind) {
            case 0:
                handleEntity((BaseEntity) result);
                return;
            default:
                handleEntity((BaseEntity) result);
                return;
        }
    }

    @Override
    public final void onFailure(String error) {
        switch (kind) {
            case 0:
                ApkInstaller.logWarning("Error fetching AI subtitle result: " + error);
                return;
            // Plan check failures are dropped without logging or events.
            default:
                return;
        }
    }

    public final void handleEntity(BaseEntity baseEntity) {
        switch (kind) {
            case 0:
                // AI subtitle callback branch
                if (baseEntity != null && baseEntity.getData() != null) {
                    try {
                        AiSubtitleResult result = JsonUtils.gson.fromJson(baseEntity.getData(), AiSubtitleResult.class);
                        if (result != null) {
                            SubtitleManager manager = (SubtitleManager) target;
                            int progressPercent = result.getProgress();

                            if (manager.aiDialog != null) {
                                AiSubtitleDialogCallback dialog = manager.aiDialog;
                                ((ProgressBinding) dialog.owner).root.post(new DispatchRunnable(progressPercent, 4, dialog));
                            }

                            // Only when no dialog exists and the queue has entries is progress
                            // sent to the player, labelled with the first queued item's title.
                            if (manager.playerRef != null && manager.playerRef.get() != null && manager.aiDialog == null && manager.translationQueue != null && !manager.translationQueue.isEmpty()) {
                                manager.playerRef.get().onError(progressPercent, manager.translationQueue.get(0).getTitle());
                            }

                            // Completion at 100 or more closes the dialog if it is showing, then
                            // calls onTranslated on the UI thread, but only while the activity is
                            // alive.
                            if (progressPercent >= 100) {
                                if (manager.aiDialog != null && ((AlertDialog) manager.aiDialog.entity).isShowing()) {
                                    ((AlertDialog) manager.aiDialog.entity).dismiss();
                                }
                                if (manager.isActivityAlive()) {
                                    manager.activity.runOnUiThread(() -> SubtitleManager.onTranslated(manager, result.getOutputUrl(), result.getTitle()));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Parse and cast failures are logged and swallowed, so the caller sees no
                        // exception.
                        common.ErrorLogger.logError(e, new StringBuilder("Error parsing AI subtitle result: "));
                    }
                }
                return;
            default:
                // baseEntity is dereferenced here without a check, so this branch, unlike kind 0,
                // needs a non-null entity.
                AppUtils.logErrorMessage("checkPlan onSuccess: " + JsonUtils.toJson(baseEntity));
                // Code 200 stores the plan, 401 clears the login state and logs out, and any other
                // code clears only the check result.
                if (baseEntity.getCode() == 200) {
                    CheckResultEntity checkResult = JsonUtils.gson.fromJson(baseEntity.getData(), CheckResultEntity.class);
                    if (checkResult == null) {
                        AppState.getInstance().setCheckResult(null);
                        EventBus.getDefault().post(new CheckEvent(null));
                    } else {
                        // isVip is forced to 0 before the result is stored or shared.
                        checkResult.setIsVip(0);
                        AppState.getInstance().setCheckResult(checkResult);
                        PreferenceStore.getInstance().putString("sp_account", checkResult.getEmail());
                        // The unid counts only when non-null, non-empty and not the literal text
                        // "null"; account type is 0 with a usable unid and 1 without.
                        if (checkResult.getUnid() != null && !checkResult.getUnid().isEmpty()
                                && !checkResult.getUnid().equals("null")) {
                            PreferenceStore.getInstance().putString("flutter.spUnid", checkResult.getUnid());
                            PreferenceStore.getInstance().putInt(0, "sp_account_type");
                        } else {
                            PreferenceStore.getInstance().putInt(1, "sp_account_type");
                        }
                        // the SDK account singleton is obtained before the app info is pushed
                        IptvSdk.getInstance();
                        String appInfo = AppUtils.getAndroidId(AppState.getInstance().context);
                        // A missing premium flag is sent as 0.
                        int premium = checkResult.getIsPremium() != null ? checkResult.getIsPremium().intValue() : 0;
                        Clientgosdk.setAppInfo(appInfo, premium);
                        // Posted last so subscribers read the already updated AppState and
                        // preferences.
                        EventBus.getDefault().post(new CheckEvent(checkResult));
                    }
                } else if (baseEntity.getCode() == 401) {
                    // Removes the stored login keys and clears the check result before posting
                    // CheckEvent(null) and then LogoutEvent(false).
                    PreferenceStore.getInstance().remove("flutter.spUnid");
                    AppState.getInstance().setCheckResult(null);
                    PreferenceStore.getInstance().remove("sp_is_login_new");
                    PreferenceStore.getInstance().remove("sp_account");
                    PreferenceStore.getInstance().remove("sp_token");
                    PreferenceStore.getInstance().remove("flutter.selectRoles");
                    PreferenceStore.getInstance().remove("flutter.role_entity");
                    EventBus.getDefault().post(new CheckEvent(null));
                    EventBus.getDefault().post(new LogoutEvent(false));
                } else {
                    AppState.getInstance().setCheckResult(null);
                    EventBus.getDefault().post(new CheckEvent(null));
                }
                return;
        }
    }
}
