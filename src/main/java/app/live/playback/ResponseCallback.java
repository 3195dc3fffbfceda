/*
 * Adapts ResultCallback to several callers, with type choosing how value is read. position holds a
 * row index, a generation number or a page number. EPG replies for LiveChannelController (type 0)
 * or LiveChannelPanel (type 2) reach a TaskRunnable on the owner's main handler if the page is
 * alive; on failure the EPG is null. Type 1 posts parsed favourites to MobileMyViewModel, and
 * other types page through a favourites sync.
 */
package app.live.playback;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;

import app.live.TaskRunnable;

import app.live2.LiveChannelPanel;

import favorites.FavoriteRepository;

import xyz.zenvevik.mobile.user.MobileMyViewModel;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.base.BaseActivity;

import callback.ResultCallback;

public final class ResponseCallback implements ResultCallback {
    public final int type;
    public final Object value;
    public final int position;

    /**
     * 构造 ResponseCallback 实例。
     *
     * @param position 请求对应的位置或页码
     * @param type     回调类型标识
     * @param value    回调所属对象
     */
    public ResponseCallback(int position, int type, Object value) {
        this.type = type;
        this.value = value;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object object) {
        switch (this.type) {
            case 0:
                LiveEpgEntity epg = (LiveEpgEntity) object;
                LiveChannelController channelController = (LiveChannelController) this.value;
                BaseActivity activity2 = channelController.activity;
                // position travels with the EPG to the TaskRunnable, which runs only if isActive
                // accepts the activity.
                if (channelController.isActive(activity2)) {
                    channelController.mainHandler.post(new TaskRunnable(channelController, activity2, this.position, epg, 6));
                }
                break;
            case 1:
                BaseEntity baseEntity = (BaseEntity) object;
                MobileMyViewModel viewModel = (MobileMyViewModel) this.value;
                // Only the latest request counts: position must equal the view model's current
                // generation. A reply stamped 3 after the generation moved to 4 is ignored, as is
                // any code other than 200 or missing data.
                if (this.position == MobileMyViewModel.getGeneration(viewModel) && baseEntity != null && baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                    JsonElement data = baseEntity.getData();
                    // The data is either the array itself or an object holding it under list. If
                    // list is absent, data becomes null and nothing is posted.
                    if (data.isJsonObject()) data = data.getAsJsonObject().get("list");
                    if (data != null && data.isJsonArray())
                        viewModel.favorites.postValue(com.bumptech.glide.MyListPayload.parse(data));
                    break;
                }
                break;
            case 2:
                LiveEpgEntity epg2 = (LiveEpgEntity) object;
                LiveChannelPanel channelPanel = (LiveChannelPanel) this.value;
                // A null or cleared activityRef gives a null activity, which isActivityAlive then
                // judges.
                AppCompatActivity activity = channelPanel.activityRef != null ? ((AppCompatActivity) channelPanel.activityRef.get()) : null;
                if (channelPanel.isActivityAlive(activity)) {
                    channelPanel.mainHandler.post(new TaskRunnable(channelPanel, activity, this.position, epg2, 7));
                }
                break;
            default:
                BaseEntity baseEntity2 = (BaseEntity) object;
                // Paging continues only while the stored roles still equal the ones captured when
                // the sync began, so a change of roles stops further pages.
                String roles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                String selectedRoot = (String) this.value;
                if (selectedRoot.equals(roles) && baseEntity2 != null && baseEntity2.getCode() == 200 && baseEntity2.getData() != null) {
                    JsonElement data2 = baseEntity2.getData();
                    if (data2.isJsonObject()) data2 = data2.getAsJsonObject().get("list");
                    // 满页时继续同步下一页
                    if (data2 != null && data2.isJsonArray() && com.bumptech.glide.MyListPayload.parse(data2).size() == 200) {
                        FavoriteRepository.syncFavorites(this.position + 1, 200, new ResponseCallback(this.position + 1, 3, selectedRoot));
                    }
                }
                break;
        }
    }

    @Override
    public final void onFailure(String conError) {
        switch (this.type) {
            case 0:
                LiveChannelController channelController = (LiveChannelController) this.value;
                BaseActivity activity2 = channelController.activity;
                if (channelController.isActive(activity2)) {
                    // On failure the same TaskRunnable is posted, with null in place of the EPG.
                    channelController.mainHandler.post(new TaskRunnable(channelController, activity2, this.position, null, 6));
                }
                break;
            case 1:
                break;
            case 2:
                LiveChannelPanel channelPanel = (LiveChannelPanel) this.value;
                AppCompatActivity activity = channelPanel.activityRef != null ? ((AppCompatActivity) channelPanel.activityRef.get()) : null;
                if (channelPanel.isActivityAlive(activity)) {
                    channelPanel.mainHandler.post(new TaskRunnable(channelPanel, activity, this.position, null, 7));
                }
                break;
            default:
                break;
        }
    }
}
