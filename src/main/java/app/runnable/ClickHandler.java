/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance holds an integer
 * kind, a target and a payload, and onClick switches on kind to cast the target and payload to the
 * types that branch expects and call into it. Adapters build an instance per bound row; for
 * example, CreditsAdapter passes kind 0 with itself and the credit. If a kind is paired with the
 * wrong object types, the casts throw ClassCastException when the view is clicked. Kinds 5, 12 to
 * 17, 23 and 25, and any value below 0 or above 28, fall through to the default branch, which
 * treats the target as a MobileSearchActivity.
 */
package app.runnable;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;


import androidx.appcompat.widget.ListPopupWindow;

import org.drive_hunter.R;

import app.roles.util.CompareUtils;
import app.channel.ServerAdapter;
import callbacks.ConfirmListener;
import app.dispatch.MultiTypeAdapter;
import app.download.DownloadCallback;
import app.live.ChannelListAdapter;
import app.live.MobileLiveChannelAdapter;
import app.live.GroupListAdapter;
import app.mine.ProfileChangedEvent;
import app.mobile.list.RecentRemoveHost;
import app.profile.ItemClickHandler;
import app.profile.ProfileSwitchCallback;
import app.profile.RoleListAdapter;
import app.ui.binding.ActivityMobileRoleBinding;
import live.ui.ChannelAdapter;
import xyz.zenvevik.feature.vod.player.PlayerKeyListener;
import xyz.zenvevik.feature.vod.player.SubtitleAdapter;
import xyz.zenvevik.feature.vod.player.SubtitleViewHolder;
import xyz.zenvevik.mobile.auth.MobileProfilesActivity;
import xyz.zenvevik.mobile.home.HeroViewHolder;
import xyz.zenvevik.mobile.home.BannerAdapter;
import xyz.zenvevik.mobile.iptv.MobileIptvActivity;
import xyz.zenvevik.mobile.search.LiveChannelAdapter;
import xyz.zenvevik.mobile.search.MobileActorActivity;
import xyz.zenvevik.mobile.search.MobileLiveSearchActivity;
import xyz.zenvevik.mobile.search.MobileSearchActivity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.database.live.LiveRecordManager;
import xyz.dortavo.api.database.live.LiveHistoryLoadTask;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.CreditsEntity;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.RoleEntity;
import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.UiUtils;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick. The target and payload given to the constructor must have the
     * types that branch casts to.
     */
    public final int kind;
    /**
     * Receiver of the click, usually an adapter, activity or dialog; its runtime type is fixed by
     * kind.
     */
    public final Object target;
    /**
     * Per-item argument such as an entity, view holder, callback or search string, cast according
     * to kind.
     */
    public final Object payload;

    public ClickHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Kind 0 opens the person page for a cast or crew credit.
                CreditsAdapter.openPerson((CreditsAdapter) target, (CreditsEntity) payload);
                return;
            }
            case 1: {
                ChannelAdapter adapter = (ChannelAdapter) target;
                adapter.getClass();
                // The position is read when the click happens rather than when the row was bound,
                // so later moves and removals are respected. NO_POSITION (-1) means the row is
                // being removed or not yet laid out, and the click is dropped.
                int position = ((RecyclerView.ViewHolder) payload).getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    adapter.loader.onItemClick(view, position);
                }
                return;
            }
            case 2: {
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) target;
                // The callback runs only while the dialog is visible, and it runs before the
                // dialog is dismissed, so a second tap that arrives after dismissal does nothing.
                if (dialog.isShowing()) {
                    ((ConfirmListener) payload).onConfirm();
                    dialog.dismiss();
                }
                return;
            }
            case 3: {
                ((Dialog) target).dismiss();
                ((Runnable) payload).run();
                return;
            }
            case 4: {
                MultiTypeAdapter.openTagLibrary((MultiTypeAdapter) target, (TagsEntity) payload);
                return;
            }
            case 6: {
                // A null callback means the tap is ignored entirely.
                ProfileSwitchCallback callback = ((RoleListAdapter) target).onItemClick;
                if (callback != null) {
                    MobileProfilesActivity activity = callback.activity;
                    // In edit mode the tap opens the editor for this role; otherwise it switches
                    // to the role and closes the screen.
                    boolean isEditMode = activity.isEditingProfiles;
                    RoleEntity entity = (RoleEntity) payload;
                    if (isEditMode) {
                        // Edit a copy of the role so the original stays untouched until saved
                        String json = JsonUtils.toJson(entity);
                        // Serializing and parsing back produces a separate RoleEntity instance for
                        // the editor to modify.
                        activity.selectedRole = JsonUtils.gson.fromJson(json, RoleEntity.class);
                        // The role's avatar id is stored as selectedPosition and then drives the
                        // avatar preview loaded below.
                        activity.selectedPosition = entity.getAvatarId();
                        ((ActivityMobileRoleBinding) activity.binding).tvTitle.setText(R.string.nf_edit_profile);
                        ((ActivityMobileRoleBinding) activity.binding).btnBack.setVisibility(View.VISIBLE);
                        ((ActivityMobileRoleBinding) activity.binding).btnEdit.setText(R.string.done);
                        ((ActivityMobileRoleBinding) activity.binding).rvRoles.setVisibility(View.GONE);
                        ((ActivityMobileRoleBinding) activity.binding).manageButton.setVisibility(View.GONE);
                        ((ActivityMobileRoleBinding) activity.binding).editPanel.setVisibility(View.VISIBLE);
                        ((ActivityMobileRoleBinding) activity.binding).addProfileButton.setVisibility(View.GONE);
                        ((ActivityMobileRoleBinding) activity.binding).subtitleText.setVisibility(View.GONE);
                        ((ActivityMobileRoleBinding) activity.binding).etRoleName.setText(entity.getName());
                        EditText nameInput = ((ActivityMobileRoleBinding) activity.binding).etRoleName;
                        // Places the cursor after the last character, so typing appends to the
                        // existing name.
                        nameInput.setSelection(nameInput.getText().length());
                        coil3.network.ViewHelpers.showAvatar(((ActivityMobileRoleBinding) activity.binding).ivEditAvatar, activity.selectedPosition, false);
                        activity.choiceAdapter.notifyDataSetChanged();
                        activity.fillRoleDefaults(activity.selectedRole);
                        activity.refreshSettingsSummary();
                    } else {
                        // Persists the chosen role and the full profile list. It then posts a
                        // sticky ProfileChangedEvent, so subscribers that register later still
                        // receive it.
                        activity.fillRoleDefaults(entity);
                        CompareUtils.saveSelectedRole(entity);
                        CompareUtils.saveRoles(activity.profiles);
                        MobileProfilesActivity.saveRolePreferences(entity);
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ProfileChangedEvent());
                        // Profile-dependent data is reloaded: two remote calls, the record list,
                        // and live history as two separate tasks, one for type 1 and one for type
                        // 0.
                        RemoteApiHelper.getInstance().checkAppVersion();
                        RemoteApiHelper.getInstance().submitDislike();
                        RecordRepository.getInstance();
                        RecordRepository.fetchRecords(true, null);
                        LiveRecordManager liveDatabase = LiveRecordManager.getInstance();
                        liveDatabase.execute(new LiveHistoryLoadTask(liveDatabase, 1));
                        LiveRecordManager liveDatabase2 = LiveRecordManager.getInstance();
                        liveDatabase2.execute(new LiveHistoryLoadTask(liveDatabase2, 0));
                        // RESULT_OK tells the launching activity that a profile was picked, before
                        // this screen closes.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }
                return;
            }
            case 7: {
                ServerAdapter adapter = (ServerAdapter) target;
                adapter.getClass();
                int position = ((RecyclerView.ViewHolder) payload).getBindingAdapterPosition();
                // The listener is called only when one is registered and the position is valid;
                // otherwise the click is ignored.
                if (adapter.listener != null && adapter.isValidPosition(position)) {
                    adapter.listener.onItemClick(view, position);
                }
                return;
            }
            case 8: {
                androidx.recyclerview.widget.PhoneScreenAdapter holder = (androidx.recyclerview.widget.PhoneScreenAdapter) target;
                MobileIptvActivity activity = (MobileIptvActivity) holder.host;
                (activity.serverMenu = new ListPopupWindow(activity)).setAnchorView(view);
                activity.serverMenu.setWidth(UiUtils.dp2px(400.0F));
                activity.serverMenu.setModal(true);
                activity.serverMenu.setBackgroundDrawable(activity.getDrawable(R.drawable.nf_bg_row));
                ListPopupWindow popup = activity.serverMenu;
                // The menu has a single delete entry. Selecting it goes through an
                // ItemClickHandler bound to this server with kind 1, wrapped in the player view's
                // ItemClickHandler with kind 2.
                String[] items = {activity.getString(R.string.nf_delete)};
                popup.setAdapter(new ArrayAdapter<>(activity, R.layout.item_mobile_choice, android.R.id.text1, items));
                ListPopupWindow popup2 = activity.serverMenu;
                ServerEntity entity = (ServerEntity) payload;
                ItemClickHandler handler = new ItemClickHandler(activity, entity, 1);
                popup2.setOnItemClickListener(new xyz.zenvevik.mobile.player.view.ItemClickHandler(handler, 2));
                activity.serverMenu.show();
                return;
            }
            case 9: {
                ChannelListAdapter adapter = (ChannelListAdapter) target;
                // Opens the live channel from the activity the adapter holds.
                com.bumptech.glide.MobileNavHelpers.openLiveChannel(adapter.activity, (LiveChannelEntity) payload);
                return;
            }
            // Kinds 10 and 11 pass the channel or group straight to the consumer stored on the
            // adapter.
            case 10: {
                ((MobileLiveChannelAdapter) target).onChannelClick.accept((LiveChannelEntity) payload);
                return;
            }
            case 11: {
                ((GroupListAdapter) target).onGroupClick.accept((LiveCategoryEntity) payload);
                return;
            }
            case 18: {
                SubtitleAdapter adapter = (SubtitleAdapter) target;
                adapter.getClass();
                // As in kind 1, a row without a position is ignored, and so is a click when no
                // player listener is set.
                int position = ((SubtitleViewHolder) payload).getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    PlayerKeyListener listener = adapter.listener;
                    if (listener != null) {
                        listener.onItemClicked(position);
                    }
                }
                return;
            }
            case 19: {
                BannerAdapter adapter = (BannerAdapter) target;
                adapter.getClass();
                VideoEntity entity = (VideoEntity) payload;
                // Opens the banner video by its id and source type, with no extra bundle.
                int videoId = entity.getVideoId();
                int type = entity.getSourceType();
                com.bumptech.glide.MobileNavHelpers.openVideo(adapter.activity, videoId, type, null);
                return;
            }
            case 20: {
                androidx.recyclerview.widget.PhoneScreenAdapter holder = (androidx.recyclerview.widget.PhoneScreenAdapter) target;
                // The target wraps a holder whose host is the hero row; the detail screen opens
                // through that row's adapter.
                HeroViewHolder heroHolder = (HeroViewHolder) holder.host;
                heroHolder.adapter.openDetail((VideoInfoEntity) payload);
                return;
            }
            case 21: {
                xyz.zenvevik.mobile.home.ChannelAdapter adapter = (xyz.zenvevik.mobile.home.ChannelAdapter) target;
                com.bumptech.glide.MobileNavHelpers.openLiveChannel(adapter.activity, (LiveChannelEntity) payload);
                return;
            }
            case 22: {
                RecentRemoveHost host = (RecentRemoveHost) target;
                host.getClass();
                RecordEntity entity = (RecordEntity) payload;
                // Series records open the series page, everything else the single video
                boolean isSeries = entity.getSeriesId() != null && entity.getSeriesId().intValue() > 0;
                Bundle bundle = new Bundle();
                bundle.putInt("lastPlayId", entity.getVideoId());
                // Example: seriesId 42 and videoId 7 open id 42 as type 3, while a null or zero
                // seriesId opens id 7 as type 2. In both cases lastPlayId is 7.
                com.bumptech.glide.MobileNavHelpers.openVideo(host.adapter.activity,
                        isSeries ? entity.getSeriesId() : entity.getVideoId(), isSeries ? 3 : 2, bundle);
                return;
            }
            case 24: {
                ((androidx.appcompat.app.AlertDialog) target).dismiss();
                // Stores false under flutter.downloadOnlyWifi after closing the dialog, then
                // resumes the pending download through the callback.
                PreferenceStore.getInstance().putBoolean("flutter.downloadOnlyWifi", Boolean.FALSE);
                ((DownloadCallback) payload).proceed();
                return;
            }
            case 26: {
                ((MobileLiveSearchActivity) target).submitSearch((String) payload);
                return;
            }
            case 27: {
                LiveChannelAdapter adapter = (LiveChannelAdapter) target;
                Activity activity = adapter.activity;
                LiveChannelEntity entity = (LiveChannelEntity) payload;
                // The detail request (kind 7) runs only when requireLogin returns true.
                if (com.bumptech.glide.MobileNavHelpers.requireLogin(activity)) {
                    com.bumptech.glide.MobileNavHelpers.runCheckedAction(activity, new DetailRequest(7, activity, entity));
                }
                return;
            }
            case 28: {
                xyz.zenvevik.mobile.search.CreditsAdapter adapter = (xyz.zenvevik.mobile.search.CreditsAdapter) target;
                Activity activity = adapter.activity;
                CreditsEntity entity = (CreditsEntity) payload;
                // Opens the actor screen with the credit attached as the actor extra.
                activity.startActivity(new Intent(activity, MobileActorActivity.class).putExtra("actor", entity));
                return;
            }
            default: {
                ((MobileSearchActivity) target).submitSearch((String) payload);
                return;
            }
        }
    }
}
