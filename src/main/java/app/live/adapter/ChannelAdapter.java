/*
 * Binds live channels into rows showing a zero-padded number, the name, the entity's extra text in
 * the EPG line, a premium badge from ApiClient.getPremiumLevel, and a logo. The row whose channel
 * id equals selectedId shows the playing indicator and a highlighted background.
 * setSelectedChannel moves that mark by notifying the old and new rows. A bind with a non-empty
 * payload refreshes only the EPG text. Each row gets a kind-1 FocusChangeHandler, which calls
 * applyChannelFocus and must reproduce the same selected and unselected looks that onBindData
 * uses.
 */
package app.live.adapter;

import client.ApiClient;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.binding.LiveChannelItemBinding;

import org.drive_hunter.R;

import category.CategoryManager;

import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class ChannelAdapter extends SingleTypeAdapter {

    /**
     * Holds the channel id, not the position, of the playing row. -1 means no row, and
     * setSelectedChannel skips the old-row lookup for any negative value.
     */
    public int selectedId = -1;

    /** The live-search text the shown rows answer (set by the search result); null otherwise. */
    public String groupName;

    public ChannelAdapter(ArrayList<LiveChannelEntity> category, Activity context) {
        super(category, context);
    }

    @Override
    public ViewBinding createBinding(ViewGroup parent) {
        return LiveChannelItemBinding.inflate(LayoutInflater.from(context), parent, false);
    }

    /**
     * Finds the first non-null element with a matching id and then asks indexOf for its position.
     * Because indexOf uses equals, the first element equal to the match is the one notified.
     * selectedId is assigned first so that the rebinds see the new value. An id not present in the
     * list causes no notification.
     */
    public void setSelectedChannel(int channelId) {
        int oldId = this.selectedId;
        this.selectedId = channelId;

        if (oldId > -1) {
            LiveChannelEntity oldChannel = null;
            for (Object element : dataList) {
                LiveChannelEntity channel = (LiveChannelEntity) element;
                if (channel != null && channel.getId() == oldId) {
                    oldChannel = channel;
                    break;
                }
            }
            if (oldChannel != null) {
                int oldIndex = dataList.indexOf(oldChannel);
                if (oldIndex >= 0) {
                    notifyItemChanged(oldIndex); // Update old item UI
                }
            }
        }

        LiveChannelEntity newChannel = null;
        for (Object element : dataList) {
            LiveChannelEntity channel = (LiveChannelEntity) element;
            if (channel != null && channel.getId() == channelId) {
                newChannel = channel;
                break;
            }
        }
        if (newChannel != null) {
            int newIndex = dataList.indexOf(newChannel);
            if (newIndex >= 0) {
                notifyItemChanged(newIndex); // Update new item UI
            }
        }
    }

    @Override
    public void onBindData(ViewBinding viewBinding, Object item, int position) {
        LiveChannelItemBinding binding = (LiveChannelItemBinding) viewBinding;
        LiveChannelEntity channel = (LiveChannelEntity) item;
        // %05d pads to a minimum of five digits, so id 42 shows "00042" and id 123456 shows
        // "123456". Ids of zero or below show no number.
        binding.tvLiveChannelNumber.setText(
                channel.getId() > 0
                        ? String.format(Locale.getDefault(), "%05d", channel.getId())
                        : "");
        binding.liveChannelTitle.setTextColor(
                binding.root.isFocused() ? context.getColor(R.color.main_text) : context.getColor(R.color.white));
        // The focus state at bind time picks between two looks: main_text bars and the red select
        // background when focused, or main_color bars and the black3 background when not.
        if (channel.getId() == selectedId) {
            binding.playingView.setVisibility(View.VISIBLE);
            binding.playingView.setBarColorRes(binding.root.isFocused() ? R.color.main_text : R.color.main_color);
            binding.root.setBackgroundResource(
                    binding.root.isFocused()
                            ? R.drawable.shape_radius_red_select_12
                            : R.drawable.shape_radius_black3_12);

            binding.tvLiveChannelNumber.setTextColor(
                    binding.root.isFocused() ? context.getColor(R.color.main_text) : context.getColor(R.color.white));
            binding.liveChannelEpg.setTextColor(
                    binding.root.isFocused() ? context.getColor(R.color.main_text) : context.getColor(R.color.black_9));
        } else {
            binding.playingView.setVisibility(View.GONE);
            binding.root.setBackgroundResource(R.color.transparent);

            binding.tvLiveChannelNumber.setTextColor(context.getColor(R.color.black_9));
            binding.liveChannelEpg.setTextColor(context.getColor(R.color.black_9));
        }

        int premiumType = ApiClient.getPremiumLevel(channel);
        // Only premium levels 1 and 2 show a badge, each with its own icon. Any other level hides
        // the badge so that a reused row does not keep one.
        if (premiumType == 1) {
            binding.ivPremium.setVisibility(View.VISIBLE);
            binding.ivPremium.setImageResource(R.drawable.icon_premium);
        } else if (premiumType == 2) {
            binding.ivPremium.setVisibility(View.VISIBLE);
            binding.ivPremium.setImageResource(R.drawable.icon_premium_2);
        } else {
            binding.ivPremium.setVisibility(View.GONE);
        }

        // A null or empty extra becomes empty text rather than leaving a previous item's text in a
        // reused view.
        if (channel.getExtra() != null && !channel.getExtra().isEmpty()) {
            binding.liveChannelEpg.setText(channel.getExtra());
        } else {
            binding.liveChannelEpg.setText("");
        }

        // The listener is attached before the logo check, so rows that return early without a logo
        // still get focus handling.
        binding.root.setOnFocusChangeListener(new FocusChangeHandler(this, binding, position, channel));

        binding.liveChannelTitle.setText(channel.getName());
        // A row without a logo clears its image, because a reused view may still show another
        // channel's logo.
        if (channel.getLogo() == null || channel.getLogo().isEmpty()) {
            binding.liveChannelImage.clearImage();
            return;
        }

        // Load image
        binding.liveChannelImage.load(CustomImageView.Request.raw(channel.getLogo())
                .radius(UiUtils.dp2px(12.0F))
                .size(UiUtils.dp2px(60.0F), UiUtils.dp2px(60.0F))
                .scaleType(ImageView.ScaleType.FIT_CENTER));
    }

    /**
     * With no payload, this falls through to the full bind. With any payload, it only rewrites the
     * EPG text from the item at this position and leaves the number, colours, selection and logo
     * as they are. Unlike onBindData, it passes getExtra() straight through, without the
     * empty-string fallback.
     */
    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            LiveChannelEntity item = (LiveChannelEntity) getItem(position);
            LiveChannelItemBinding binding = (LiveChannelItemBinding) holder.binding;

            if (binding != null) {
                binding.liveChannelEpg.setText(item.getExtra());
            }
        }
    }

    /**
     * The number view's selected state always follows focus. On gaining focus, the row reports
     * itself to onItemListener and every text and the bars turn main_text. On losing focus, the
     * background and number colour go back to the selected or plain look based on selectedId, the
     * title goes back to white, the EPG line to black_9, and the bars to main_color.
     */
    public static void applyChannelFocus(ChannelAdapter adapter, LiveChannelItemBinding binding,
                                          int position, LiveChannelEntity entity,
                                          View v, boolean hasFocus) {
        binding.tvLiveChannelNumber.setSelected(hasFocus);
        if (hasFocus) {
            if (adapter.onItemListener != null)
                adapter.onItemListener.onItemFocus(v, position);

            binding.liveChannelTitle.setSelected(true);
            binding.liveChannelEpg.setSelected(true);
            binding.root.setBackgroundResource(R.drawable.shape_radius_red_select_12);
            binding.liveChannelTitle.setTextColor(adapter.context.getColor(R.color.main_text));
            binding.liveChannelEpg.setTextColor(adapter.context.getColor(R.color.main_text));
            binding.playingView.setBarColorRes(R.color.main_text);
            binding.tvLiveChannelNumber.setTextColor(adapter.context.getColor(R.color.main_text));
        } else {
            binding.liveChannelTitle.setSelected(false);
            binding.liveChannelEpg.setSelected(false);
            binding.root.setBackgroundResource(
                    entity.getId() == adapter.selectedId ?
                            R.drawable.shape_radius_black3_12 :
                            R.color.transparent);
            binding.liveChannelTitle.setTextColor(adapter.context.getColor(R.color.white));
            binding.liveChannelEpg.setTextColor(adapter.context.getColor(R.color.black_9));
            binding.playingView.setBarColorRes(R.color.main_color);
            binding.tvLiveChannelNumber.setTextColor(adapter.context.getColor((entity.getId() == adapter.selectedId) ? R.color.white : R.color.black_9));
        }
    }
}
