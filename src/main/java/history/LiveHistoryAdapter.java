/*
 * Binds LiveHistory entries into live channel tiles and shows a delete badge while editMode is on.
 * The static onFocusChanged and onItemClicked take the adapter, position, binding or entity and
 * view as explicit arguments, and onBindData attaches dispatchers to each tile's root. In edit
 * mode a click is passed to the item listener. Otherwise the channel is looked up by id through
 * ApiClient, and the code either shows a subscription dialog or launches LiveActivity.
 */
package history;

import app.dispatch.FocusDispatcher;

import app.sports.ItemClickDispatcher;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import org.drive_hunter.R;

import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;

import client.ApiClient;
import app.ui.binding.LiveHistoryItemBinding;
import app.roles.util.CompareUtils;
import androidx.viewbinding.ViewBinding;

public final class LiveHistoryAdapter extends SingleTypeAdapter {
    /**
     * Written by HistoryFragment.setEditMode. onBindData reads it, so a change only shows after a
     * rebind, while the focus and click handlers read it live.
     */
    public boolean editMode;

    /**
     * On gaining focus it notifies the item listener, starts the title's selected state, puts a
     * white border on the logo and scales it to 1.07. On losing focus it undoes each of these. The
     * delete badge is scaled or refreshed only in edit mode.
     */
    public static void onFocusChanged(LiveHistoryAdapter adapter, int position, LiveHistoryItemBinding itemLiveHistoryBinding, View view, boolean hasFocus) {
        if (hasFocus) {
            OnItemListener onItemListener = adapter.onItemListener;
            if (onItemListener != null) {
                onItemListener.onItemFocus(view, position);
            }
            itemLiveHistoryBinding.tvTitle.setSelected(true);
            itemLiveHistoryBinding.flLiveLogo.setBackgroundResource(R.drawable.shape_radius_white_4_12);
            AppUtils.postFloatUpdate(1.07F, itemLiveHistoryBinding.flLiveLogo);
            if (adapter.editMode) {
                AppUtils.postFloatUpdate(1.07F, itemLiveHistoryBinding.flDelete);
            }
        } else {
            adapter.getClass();
            itemLiveHistoryBinding.tvTitle.setSelected(false);
            itemLiveHistoryBinding.flLiveLogo.setBackgroundResource(R.color.transparent);
            AppUtils.postRefresh(itemLiveHistoryBinding.flLiveLogo);
            if (adapter.editMode) {
                AppUtils.postRefresh(itemLiveHistoryBinding.flDelete);
            }
        }
    }

    public LiveHistoryAdapter(List list, Activity activity) {
        super(list, activity);
    }

    /**
     * In edit mode the tile never plays. The click goes only to the item listener, and nothing
     * happens if there is none.
     */
    public static void onItemClicked(LiveHistoryAdapter liveHistoryAdapter, int position, LiveHistory liveHistory, View view) {
        if (liveHistoryAdapter.editMode) {
            OnItemListener onItemListener = liveHistoryAdapter.onItemListener;
            if (onItemListener != null) {
                onItemListener.onItemClick(view, position);
                return;
            }
            return;
        }
        // A channel id that no longer resolves shows the "no video source" tip instead of
        // launching.
        LiveChannelEntity liveChannelEntity = ApiClient.getInstance().getChannelById(liveHistory.getChannelId());
        if (liveChannelEntity == null) {
            Context context = liveHistoryAdapter.context;
            UiUtils.showTip(context, context.getString(R.string.no_video_source));
            return;
        }
        ApiClient.getInstance().getClass();
        // More than one source opens the subscription limit dialog instead of playing directly.
        if (ApiClient.getPremiumLevel(liveChannelEntity) > 1) {
            CompareUtils.showSubscriptionLimitDialog((Activity) liveHistoryAdapter.context);
        } else {
            LiveActivity.launch(liveHistoryAdapter.context, liveChannelEntity, -2);
        }
    }

    @Override
    public final ViewBinding createBinding(ViewGroup parent) {
        return LiveHistoryItemBinding.inflate(LayoutInflater.from(this.context), parent, false);
    }

    @Override
    public final void onBindData(ViewBinding binding, Object data, int position) {
        LiveHistoryItemBinding itemLiveHistoryBinding = (LiveHistoryItemBinding) binding;
        LiveHistory liveHistory = (LiveHistory) data;
        // The badge visibility is set on every bind, so notifyDataSetChanged after an editMode
        // change updates all tiles.
        itemLiveHistoryBinding.flDelete.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
        itemLiveHistoryBinding.viewContent.setBackgroundResource(R.drawable.shape_radius_white_12);
        // A null or empty logo clears the image view and shows default_pic. Otherwise the logo
        // loads at 150×150dp with 12dp corners, fit-centred, and default_pic as its placeholder.
        if (liveHistory.getTvgLogo() == null || liveHistory.getTvgLogo().isEmpty()) {
            itemLiveHistoryBinding.ivLogo.clearImage();
            itemLiveHistoryBinding.ivLogo.getImageView().setImageResource(R.mipmap.default_pic);
        } else {
            CustomImageView.Request requestSize = CustomImageView.Request.raw(liveHistory.getTvgLogo())
                    .radius(UiUtils.dp2px(12.0f))
                    .size(UiUtils.dp2px(150.0f), UiUtils.dp2px(150.0f))
                    .scaleType(ImageView.ScaleType.FIT_CENTER);
            itemLiveHistoryBinding.ivLogo.load(requestSize.placeholder(R.mipmap.default_pic));
        }
        itemLiveHistoryBinding.tvTitle.setText(liveHistory.getTvgName());
        // Both listeners are replaced on every bind, so they always carry this tile's current
        // position and entry.
        itemLiveHistoryBinding.root.setOnFocusChangeListener(new FocusDispatcher(this, position, itemLiveHistoryBinding, 8));
        itemLiveHistoryBinding.root.setOnClickListener(new ItemClickDispatcher(this, position, liveHistory, 3));
    }
}
