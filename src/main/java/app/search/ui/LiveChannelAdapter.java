/*
 * Binds live channel entities to item views that show the channel name and logo. On each bind, a
 * FocusDispatcher built from this adapter, the position and the binding becomes the item root's
 * focus listener. The static onFocusChanged takes those same three values plus the view and focus
 * flag, recolors the name and reports focus to the optional item listener.
 */
package app.search.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import app.binding.ItemLiveChannelBinding;

import app.list.FocusDispatcher;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class LiveChannelAdapter extends SingleTypeAdapter {

    /**
     * On gaining focus the optional listener is told first and the name turns main_text. On losing
     * focus the name turns white and no listener is called.
     */
    public static void onFocusChanged(LiveChannelAdapter liveChannelAdapter, int position, ItemLiveChannelBinding itemLiveChannelBinding, View view, boolean hasFocus) {
        if (hasFocus) {
            OnItemListener onItemListener = liveChannelAdapter.onItemListener;
            if (onItemListener != null) {
                onItemListener.onItemFocus(view, position);
            }
            itemLiveChannelBinding.name.setTextColor(liveChannelAdapter.context.getColor(R.color.main_text));
            return;
        }
        itemLiveChannelBinding.name.setTextColor(liveChannelAdapter.context.getColor(R.color.white));
    }

    public LiveChannelAdapter(List<LiveChannelEntity> list, Activity activity) {
        super(list, activity);
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(ViewGroup parent) {
        return ItemLiveChannelBinding.inflate(this.context.getLayoutInflater(), parent, false);
    }

    @Override
    public final void onBindData(androidx.viewbinding.ViewBinding binding, Object obj, int position) {
        ItemLiveChannelBinding itemLiveChannelBinding = (ItemLiveChannelBinding) binding;
        LiveChannelEntity liveChannelEntity = (LiveChannelEntity) obj;
        itemLiveChannelBinding.name.setText(liveChannelEntity.getName());
        // A new listener is set on every bind, so a recycled view reports the position of its
        // current item rather than its earlier one.
        itemLiveChannelBinding.root.setOnFocusChangeListener(new FocusDispatcher(this, position, itemLiveChannelBinding, 9));
        // Null and empty logos both clear the image, so a recycled view doesn't keep the previous
        // channel's logo.
        if (liveChannelEntity.getLogo() != null && !liveChannelEntity.getLogo().isEmpty()) {
            // The logo is requested at 120 by 120 dp with 12 dp corners, each converted to pixels,
            // and scaled to fit centered without cropping.
            itemLiveChannelBinding.image.load(CustomImageView.Request.raw(liveChannelEntity.getLogo()).radius(UiUtils.dp2px(12.0f)).size(UiUtils.dp2px(120.0f), UiUtils.dp2px(120.0f)).scaleType(ImageView.ScaleType.FIT_CENTER));
        } else {
            itemLiveChannelBinding.image.clearImage();
        }
    }
}
