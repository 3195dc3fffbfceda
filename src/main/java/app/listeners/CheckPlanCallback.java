/*
 * Serves as the result callback for several server requests, with `kind` choosing what a response
 * means. Kinds 0 and 1 ignore every result, kind 2 caches parsed notifications or clears them on
 * failure, and kind 3 only logs. Any other kind treats a success as the account plan check: it
 * stores the parsed result in AppState and preferences, updates analytics and the SDK app info,
 * and broadcasts a CheckEvent over EventBus. onFailure does nothing for kinds above 3.
 */
package app.listeners;

public final class CheckPlanCallback implements callback.ResultCallback {
    public final int kind;

    public CheckPlanCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object obj) {
        switch (kind) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                // A null entity, a non-200 code or missing data leaves the notification cache as
                // it was.
                final xyz.dortavo.api.entity.BaseEntity e = (xyz.dortavo.api.entity.BaseEntity) obj;
                if (e != null && e.getCode() == 200 && e.getData() != null) {
                    app.notification.NotificationCache.setNotifications(xyz.dortavo.api.entity.NotificationEntity.fromJson(e.getData()));
                }
                break;
            }
            case 3: {
                xyz.dortavo.utils.AppUtils.logErrorMessage("SpanishAudioSurveyController submitToServer success: " + xyz.dortavo.utils.JsonUtils.toJson((xyz.dortavo.api.entity.BaseEntity) obj));
                break;
            }
            default: {
                // Expects a non-null BaseEntity; its code picks one of three outcomes: 200 stores
                // the plan, 401 logs the user out, and anything else clears the plan.
                final xyz.dortavo.api.entity.BaseEntity base = (xyz.dortavo.api.entity.BaseEntity) obj;
                xyz.dortavo.utils.AppUtils.logErrorMessage("checkPlan onSuccess: " + xyz.dortavo.utils.JsonUtils.toJson(base));
                if (base.getCode() == 200) {
                    // Gson returns null for null or JSON-null data, and that case is handled like
                    // having no plan: the stored result is cleared and a CheckEvent carrying null
                    // is posted.
                    final xyz.dortavo.utils.entity.CheckResultEntity resultEntity = xyz.dortavo.utils.JsonUtils.gson.fromJson(base.getData(), xyz.dortavo.utils.entity.CheckResultEntity.class);
                    if (resultEntity == null) {
                        xyz.dortavo.utils.AppState.getInstance().setCheckResult(null);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new xyz.dortavo.utils.event.CheckEvent(null));
                        break;
                    } else {
                        // The VIP flag is set to 0 on every stored result, whatever the server
                        // sent.
                        resultEntity.setIsVip(0);
                        xyz.dortavo.utils.AppState.getInstance().setCheckResult(resultEntity);
                        xyz.dortavo.utils.PreferenceStore.getInstance().putString("sp_account", resultEntity.getEmail());
                        // A unid counts only when it is non-null, non-empty and not the literal
                        // text "null"; then it is saved and the account type is 0. Otherwise the
                        // type is 1 and any previously saved unid stays in place. putInt takes the
                        // value before the key.
                        if (resultEntity.getUnid() != null && !resultEntity.getUnid().isEmpty() && !resultEntity.getUnid().equals("null")) {
                            xyz.dortavo.utils.PreferenceStore.getInstance().putString("flutter.spUnid", resultEntity.getUnid());
                            xyz.dortavo.utils.PreferenceStore.getInstance().putInt(0, "sp_account_type");
                        } else {
                            xyz.dortavo.utils.PreferenceStore.getInstance().putInt(1, "sp_account_type");
                        }
                        xyz.dortavo.utils.AppUtils.setAnalyticsUserId(resultEntity.getUnid());
                        final app.sdk.IptvSdk iptvSdk = app.sdk.IptvSdk.getInstance();
                        final String androidId = xyz.dortavo.utils.AppUtils.getAndroidId(xyz.dortavo.utils.AppState.getInstance().context);
                        // A missing premium flag reaches setAppInfo as 0.
                        final int isPremium = resultEntity.getIsPremium() != null ? resultEntity.getIsPremium().intValue() : 0;
                        iptvSdk.getClass();
                        clientgosdk.Clientgosdk.setAppInfo(androidId, isPremium);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new xyz.dortavo.utils.event.CheckEvent(resultEntity));
                        break;
                    }
                } else if (base.getCode() == 401) {
                    xyz.dortavo.utils.PreferenceStore.getInstance().remove("flutter.spUnid");
                    xyz.dortavo.utils.AppState.getInstance().setCheckResult(null);
                    xyz.dortavo.utils.PreferenceStore.getInstance().remove("sp_is_login_new");
                    xyz.dortavo.utils.PreferenceStore.getInstance().remove("sp_account");
                    xyz.dortavo.utils.PreferenceStore.getInstance().remove("sp_token");
                    xyz.dortavo.utils.PreferenceStore.getInstance().remove("flutter.selectRoles");
                    xyz.dortavo.utils.PreferenceStore.getInstance().remove("flutter.role_entity");
                    xyz.dortavo.utils.AppUtils.setAnalyticsUserId(null);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new xyz.dortavo.utils.event.CheckEvent(null));
                    org.greenrobot.eventbus.EventBus.getDefault().post(new xyz.dortavo.utils.event.LogoutEvent(false));
                } else {
                    xyz.dortavo.utils.AppState.getInstance().setCheckResult(null);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new xyz.dortavo.utils.event.CheckEvent(null));
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(String err) {
        switch (kind) {
            case 0:
            case 1:
                break;
            case 2:
                app.notification.NotificationCache.setNotifications(null);
                break;
            case 3:
                xyz.dortavo.utils.AppUtils.logMessage("SpanishAudioSurveyController submitToServer error: " + err);
                break;
        }
    }
}
