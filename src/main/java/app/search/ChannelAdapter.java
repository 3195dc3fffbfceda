/*
 * Binds live-channel search results into item views for a SingleTypeAdapter list and highlights
 * the current keyword in each channel's name and id. createBinding inflates the item layout.
 * onBindData sets the starting colors from the row's current focus, attaches a per-position
 * FocusListener, and loads or clears the logo. The static onFocusChanged reports gained focus to
 * onItemListener and then reruns bindItem. bindItem is the one place where colors, highlighted
 * text and id visibility are set.
 */
package app.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

import org.drive_hunter.R;

import app.ui.binding.ItemSearchChannelBinding;
import app.sports.FocusListener;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.SearchHighlight;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class ChannelAdapter extends SingleTypeAdapter {
    /**
     * Read on every bindItem call, so a new keyword only appears in rows that are bound again.
     */
    public String keyword = "";

    public ChannelAdapter(ArrayList<LiveChannelEntity> datas, BaseActivity context) {
        super(datas, context);
    }

    @Override
    public final ViewBinding createBinding(ViewGroup parent) {
        return ItemSearchChannelBinding.inflate(context.getLayoutInflater(), parent, false);
    }

    @Override
    public final void onBindData(ViewBinding viewBinding, Object dataObj, int position) {
        ItemSearchChannelBinding binding = (ItemSearchChannelBinding) viewBinding;
        LiveChannelEntity data = (LiveChannelEntity) dataObj;

        // 初始化选中状态
        boolean isSelected = binding.root.isFocused();
        bindItem(binding, data, isSelected);

        // 设置焦点监听
        binding.root.setOnFocusChangeListener(new FocusListener(this, position, binding, data, 7));

        // 加载频道图标
        if (data.getLogo() == null || data.getLogo().isEmpty()) {
            // Clearing keeps a logo from an earlier bind of this binding from showing for a
            // channel that has none.
            binding.ivChannelIcon.clearImage();
        } else {
            binding.ivChannelIcon.load(CustomImageView.Request
                    .raw(data.getLogo())
                    .radius(UiUtils.dp2px(12f))
                    .size(UiUtils.dp2px(120f), UiUtils.dp2px(120f))
                    .scaleType(ImageView.ScaleType.FIT_CENTER));
        }
    }

    /**
     * Only a gain of focus is reported to the listener; a loss just rebinds the colors with
     * hasFocus false.
     */
    public static void onFocusChanged(ChannelAdapter adapter, int position, ItemSearchChannelBinding binding, LiveChannelEntity data, View v, boolean hasFocus) {
        if (hasFocus && adapter.onItemListener != null) {
            adapter.onItemListener.onItemFocus(v, position);
        }
        adapter.bindItem(binding, data, hasFocus);
    }

    public final void bindItem(ItemSearchChannelBinding binding, LiveChannelEntity data, boolean isSelected) {
        int highlightColor = isSelected ?
                SearchHighlight.focusedColor(context.getColor(R.color.main_color)) :
                -50384;
        binding.tvChannelName.setTextColor(context.getColor(isSelected ? R.color.main_text : R.color.white));

        // 设置频道ID
        int idTextColor = isSelected ? context.getColor(R.color.main_text) : -6710887;
        binding.tvChannelId.setTextColor(idTextColor);

        binding.tvChannelName.setText(SearchHighlight.text(data.getName(), keyword, highlightColor));
        binding.tvChannelId.setText(SearchHighlight.channelId(data.getId(), keyword, highlightColor));
        // Example: an id of null or 0 hides the id line, while 15 shows it; null is tested first,
        // so the unboxed comparison never sees null.
        int channelIdVisible = data.getId() != null && data.getId() > 0 ? View.VISIBLE : View.GONE;
        binding.tvChannelId.setVisibility(channelIdVisible);
    }
}
