/*
 * Adapts one result callback to several unrelated screens, with `kind` choosing how target is cast
 * and what a response does. Activity targets get their work posted with runOnUiThread, while
 * view-model targets publish through LiveData postValue, which may be called from any thread.
 * Several success paths first check that the view model is still current and not cleared or
 * closed, and drop the response otherwise. The default path reads a support config and finishes
 * the target activity; kinds 0, 4 and unlisted kinds take it on success and do nothing on failure.
 */
package app.listeners;

public final class MultiCallback implements callback.ResultCallback {
    public final int kind;
    public final Object target;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object obj) {
        switch (kind) {
            case 1: {
                final xyz.dortavo.api.entity.BaseEntity entity = (xyz.dortavo.api.entity.BaseEntity) obj;
                ((xyz.zenvevik.mobile.auth.MobileProfilesActivity) target).runOnUiThread(new app.profile.ProfileEntityRunnable(this, entity, 0));
                return;
            }
            case 2: {
                final xyz.dortavo.api.entity.BaseEntity entity = (xyz.dortavo.api.entity.BaseEntity) obj;
                final xyz.zenvevik.mobile.auth.MobileTvLoginViewModel viewModel = (xyz.zenvevik.mobile.auth.MobileTvLoginViewModel) target;
                // loading is turned off before either outcome is posted; a null entity is reported
                // as an empty error message.
                viewModel.loading.postValue(false);
                if (entity != null && entity.getCode() == 200) {
                    viewModel.completed.postValue(true);
                } else {
                    viewModel.error.postValue(entity == null ? "" : entity.getMsg());
                }
                return;
            }
            case 3: {
                final xyz.dortavo.api.entity.BaseEntity entity = (xyz.dortavo.api.entity.BaseEntity) obj;
                final xyz.zenvevik.mobile.iptv.MobileIptvViewModel viewModel = ((xyz.zenvevik.mobile.iptv.MobileIptvViewModel) target);
                // Only the view model that still owns the request reacts; a stale success is
                // ignored entirely, leaving parsing unchanged.
                if (viewModel.isCurrentOwner()) {
                    viewModel.parsing.postValue(false);
                    if (entity != null && entity.getCode() == 200) {
                        viewModel.added.postValue(true);
                        viewModel.readLocal();
                    } else {
                        viewModel.onParseFailed(entity == null ? "" : entity.getMsg());
                    }
                }
                return;
            }
            case 5: {
                // List results for the two live screens are handed to runnables on the UI thread,
                // and their failures post different runnables.
                final java.util.List list = (java.util.List) obj;
                ((xyz.zenvevik.feature.live.tablet.LivePlayActivity) target).runOnUiThread(new app.runnable.DetailRequest(25,this,list));
                return;
            }
            case 6: {
                final xyz.dortavo.api.entity.BaseEntity entity = (xyz.dortavo.api.entity.BaseEntity) obj;
                final xyz.zenvevik.mobile.user.MobileReferralViewModel viewModel = (xyz.zenvevik.mobile.user.MobileReferralViewModel) target;
                // A cleared model, a null entity, a non-200 code, or data that is not a JSON
                // object each end the call without posting a link.
                if (viewModel.cleared || entity == null || entity.getCode() != 200 || entity.getData() == null || !entity.getData().isJsonObject()) return;
                final java.lang.String code = xyz.zenvevik.mobile.user.MobileReferralViewModel.readText(entity.getData().getAsJsonObject(), "referral_code");
                xyz.dortavo.utils.PreferenceStore.getInstance().putString("flutter.referral_code", code);
                viewModel.link.postValue("https://refer.streamapp.example/" + code);
                return;
            }
            case 7: {
                final xyz.dortavo.api.entity.BaseEntity entity = (xyz.dortavo.api.entity.BaseEntity) obj;
                final xyz.zenvevik.mobile.user.MobileSavedViewModel viewModel = (xyz.zenvevik.mobile.user.MobileSavedViewModel) target;
                if (viewModel.closed) return;
                com.google.gson.JsonElement data = entity == null ? null : entity.getData();
                // An object payload is unwrapped to its list field; any other payload, including
                // null or an array, goes to MyListPayload.parse as it is.
                if (data != null && data.isJsonObject()) data = data.getAsJsonObject().get("list");
                viewModel.favorites.postValue(com.bumptech.glide.MyListPayload.parse(data));
                return;
            }
            case 8: {
                final java.util.List list = (java.util.List) obj;
                ((xyz.zenvevik.feature.live.tv.LiveActivity) target).runOnUiThread(new app.live2.ActionTask(0,this,list));
                return;
            }
            default: {
                final xyz.dortavo.api.entity.BaseEntity entity = (xyz.dortavo.api.entity.BaseEntity) obj;
                if (entity == null || entity.getData() == null || entity.getData().toString().isEmpty()) return;
                // Only a config that explicitly turns support off triggers the activity action
                try {
                    final xyz.dortavo.api.entity.SupportConfigEntity config = xyz.dortavo.utils.JsonUtils.gson.fromJson(entity.getData(), xyz.dortavo.api.entity.SupportConfigEntity.class);
                    if (config.getSupport() == null || config.getSupport()) return;
                } catch (Exception ex) {
                    // A parse exception is logged and returns without touching the activity.
                    common.ErrorLogger.log(ex, new StringBuilder("Error parsing support config: "));
                    return;
                }
                final android.app.Activity activity = (android.app.Activity) target;
                if (activity == null) return;
                try {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        // Posting finish through runOnUiThread keeps the call on the main thread
                        // whichever thread delivers the response.
                        activity.runOnUiThread(activity::finish);
                    }
                } catch (Exception ex) {
                    common.ErrorLogger.log(ex, new StringBuilder("Error parsing support config: "));
                }
                return;
            }
        }
    }

    @Override
    public void onFailure(String err) {
        switch (kind) {
            case 1: {
                // The failure is wrapped in a BaseEntity with code -1 and the error text, so
                // ProfileEntityRunnable handles it like a server response, with mode 1 instead of
                // 0.
                final xyz.dortavo.api.entity.BaseEntity entity = new xyz.dortavo.api.entity.BaseEntity();
                entity.setCode(-1);
                entity.setMsg(err);
                ((xyz.zenvevik.mobile.auth.MobileProfilesActivity) target).runOnUiThread(new app.profile.ProfileEntityRunnable(this, entity, 1));
                break;
            }
            case 2: {
                final xyz.zenvevik.mobile.auth.MobileTvLoginViewModel viewModel = (xyz.zenvevik.mobile.auth.MobileTvLoginViewModel) target;
                viewModel.loading.postValue(false);
                viewModel.error.postValue(err);
                break;
            }
            case 3: {
                ((xyz.zenvevik.mobile.iptv.MobileIptvViewModel) target).onParseFailed(err);
                break;
            }
            case 5: {
                ((xyz.zenvevik.feature.live.tablet.LivePlayActivity) target).runOnUiThread(new app.camera.DeferredWorkRunnable(this,29));
                break;
            }
            case 6: {
                break;
            }
            case 7: {
                final xyz.zenvevik.mobile.user.MobileSavedViewModel viewModel = (xyz.zenvevik.mobile.user.MobileSavedViewModel) target;
                // On failure the current favorites are posted again unchanged, or an empty list if
                // there are none, so observers still receive an update.
                if (!viewModel.closed) viewModel.favorites.postValue(viewModel.favorites.getValue() == null ? new java.util.ArrayList<>() : (java.util.List) viewModel.favorites.getValue());
                break;
            }
            case 8: {
                ((xyz.zenvevik.feature.live.tv.LiveActivity) target).runOnUiThread(new app.mobile.list.ActionRunnable(this, 2));
                break;
            }
            default:
                break;
        }
    }
}
