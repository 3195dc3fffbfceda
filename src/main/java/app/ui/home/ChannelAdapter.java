/*
 * Binds LiveChannelEntity objects to channel tiles, each with a name and a rounded logo, and sets
 * focus and click listeners on every tile. An entry that is null or has no id is drawn as a
 * shimmer placeholder. Clicks on such a tile are ignored. handleChannelFocus styles a tile on
 * focus changes, and handleChannelClick is reached through ActionClickListener kind 0. Both
 * forward to the adapter's onItemListener when one is set.
 */
package app.ui.home;

import app.dispatch.FocusDispatcher;
import app.player.PlayerUrlHelper;
import app.ui.binding.TopChannelItemBinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import java.util.List;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class ChannelAdapter extends SingleTypeAdapter {
    public ChannelAdapter(List objects, Activity activity) {
        super(objects, activity);
    }

    @Override
    public final ViewBinding createBinding(ViewGroup parent) {
        return TopChannelItemBinding.inflate(LayoutInflater.from(context), parent, false);
    }

    @Override
    public final void onBindData(ViewBinding viewBinding, final Object object, final int pos) {
        TopChannelItemBinding binding = (TopChannelItemBinding) viewBinding;
        LiveChannelEntity item = (LiveChannelEntity) object;
        if (null != item && null != item.getId()) {
            binding.title.setText(null != item.getName() ? item.getName() : "");
            CustomImageView.Request request = CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(item.getLogo().replace("http://", "https://")))
                .radius(UiUtils.dp2px(12))
                .size(UiUtils.dp2px(250), UiUtils.dp2px(250))
                .scaleType(ImageView.ScaleType.FIT_CENTER);
            binding.image.load(request);
        } else {
            binding.image.setShimmerImage();
        }
        // Listeners are set on every bind, placeholder or not, and replace those left from
        // whatever item this recycled view showed before.
        binding.root.setOnFocusChangeListener(new FocusDispatcher(this, binding, pos, 18));
        binding.root.setOnClickListener(new ActionClickListener(this, item, binding, pos, 0));
    }

    /**
     * On focus gain it notifies onItemListener, draws the highlight background, posts 1.07f
     * through AppUtils.postFloatUpdate and selects the title. On focus loss it restores a
     * transparent background, calls AppUtils.postRefresh and deselects the title.
     */
    public static void handleChannelFocus(ChannelAdapter adapter, TopChannelItemBinding binding, int pos, boolean hasFocus) {
        if (hasFocus) {
            if (adapter.onItemListener != null) {
                adapter.onItemListener.onItemFocus(binding.root, pos);
            }
            binding.image.setBackgroundResource(R.drawable.shape_radius_white_4_12);
            AppUtils.postFloatUpdate(1.07f, binding.root);
            binding.title.setSelected(true);
        } else {
            binding.image.setBackgroundColor(adapter.context.getColor(R.color.transparent));
            AppUtils.postRefresh(binding.root);
            binding.title.setSelected(false);
        }
    }

    public static void handleChannelClick(ChannelAdapter adapter, LiveChannelEntity item, TopChannelItemBinding binding, int pos) {
        // Placeholder tiles have no item or no id, so their clicks stop here.
        if (null == item || null == item.getId()) {
            return;
        }
        if (adapter.onItemListener != null) {
            adapter.onItemListener.onItemClick(binding.root, pos);
        }
    }
}
