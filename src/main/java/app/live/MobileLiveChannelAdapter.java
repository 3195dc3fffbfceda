/*
 * Binds channel rows for a RecyclerView in a full or compact layout. The channels list supplies
 * the rows, and the view model's selected value decides which row shows the playing marker. A full
 * bind sets the name, selection, premium badge, placeholder letter and logo, and attaches click
 * (ClickHandler kind 10) and long-click listeners. A bind carrying SELECTION_PAYLOAD redraws only
 * the selection, so the marker can move without reloading logos.
 */
package app.live;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.drive_hunter.R;

import client.ApiClient;
import app.ui.binding.ItemMobileLiveChannelBinding;
import app.channel.ItemLongClickListener;
import app.runnable.ClickHandler;
import xyz.zenvevik.mobile.live.MobileLiveViewModel;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.view.CustomImageView;

public final class MobileLiveChannelAdapter extends RecyclerView.Adapter {
    // Payload that limits a rebind to the selection state of a row.
    public static final Object SELECTION_PAYLOAD = new Object();
    /**
     * Raw list filled by callers; every element must be a LiveChannelEntity, since the bind
     * methods cast it.
     */
    public final ArrayList channels = new ArrayList();
    public final MobileLiveViewModel viewModel;
    public final Consumer onChannelClick;
    public final Consumer onChannelLongClick;
    public final boolean compactMode;

    public MobileLiveChannelAdapter(MobileLiveViewModel viewModel, Consumer onChannelClick, Consumer onChannelLongClick, boolean compactMode) {
        this.viewModel = viewModel;
        this.onChannelClick = onChannelClick;
        this.onChannelLongClick = onChannelLongClick;
        this.compactMode = compactMode;
    }

    public void updateSelection(MobileLiveChannelViewHolder holder, LiveChannelEntity channel) {
        LiveChannelEntity selectedChannel = (LiveChannelEntity) viewModel.selected.getValue();
        // A row matches only when both its id and its IPTV flag equal the selection's. For
        // example, selected id 5 with flag 1 does not mark a row with id 5 and flag 0;
        // Objects.equals also lets two null ids match.
        boolean isSelected = selectedChannel != null && Objects.equals(selectedChannel.getId(), channel.getId()) && selectedChannel.getIsIptv() == channel.getIsIptv();
        holder.binding.playing.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        if (compactMode) {
            // In compact mode the selected name is drawn in colour -38808 (0xFFFF6868) and other
            // names in white. The check icon is set on every call; the visibility above decides
            // whether it shows.
            holder.binding.name.setTextColor(isSelected ? -38808 : Color.WHITE);
            holder.binding.playing.setImageResource(R.drawable.nf_icon_check);
        }
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MobileLiveChannelViewHolder channelHolder = (MobileLiveChannelViewHolder) holder;
        LiveChannelEntity item = (LiveChannelEntity) channels.get(position);
        channelHolder.binding.name.setText(item.getName());
        updateSelection(channelHolder, item);
        // Any level above 0 shows a badge: level 2 uses the second icon, and every other positive
        // level uses the first.
        int premiumLevel = ApiClient.getPremiumLevel(item);
        channelHolder.binding.premium.setVisibility(premiumLevel > 0 ? View.VISIBLE : View.GONE);
        channelHolder.binding.premium.setImageResource(premiumLevel == 2 ? R.drawable.nf_svg_icon_premium_2 : R.drawable.nf_svg_icon_premium);
        String name = item.getName() == null ? "" : item.getName();
        // The placeholder is the first ASCII letter anywhere in the name, so "24 News" gives "N".
        // A null name, or one with no such letter, gives an empty placeholder.
        Matcher matcher = Pattern.compile("[A-Za-z]").matcher(name);
        channelHolder.binding.placeholder.setText(matcher.find() ? matcher.group().toUpperCase(Locale.ROOT) : "");
        // Cleared on every bind, so a recycled row does not show the previous channel's logo while
        // loading or when this channel has none.
        channelHolder.binding.icon.clearImage();
        boolean hasLogo = item.getLogo() != null && !item.getLogo().isEmpty();
        channelHolder.binding.icon.setVisibility(hasLogo ? View.VISIBLE : View.GONE);
        if (hasLogo) {
            int iconSize = channelHolder.binding.iconFrame.getLayoutParams().width;
            // Unlike group icons, channel logos are fitted whole without a corner radius.
            channelHolder.binding.icon.load(CustomImageView.Request.image(coil3.network.ViewHelpers.imageUrl(item.getLogo())).size(iconSize, iconSize).scaleType(ImageView.ScaleType.FIT_CENTER));
        }
        channelHolder.itemView.setOnClickListener(new app.listeners.HapticClickListener(new ClickHandler(10, this, item), 3));
        channelHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, item, 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // compactMode picks the row layout; the holder is the same for both.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(compactMode ? R.layout.item_mobile_live_channel_compact : R.layout.item_mobile_live_channel, parent, false);
        return new MobileLiveChannelViewHolder(ItemMobileLiveChannelBinding.bind(inflate));
    }

    /** Rebinds only the selection state when the selection payload is present. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // With the payload, only the selection views are touched. Otherwise the base class falls
        // through to the two-argument full bind.
        if (payloads.contains(SELECTION_PAYLOAD)) {
            updateSelection((MobileLiveChannelViewHolder) holder, (LiveChannelEntity) channels.get(position));
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }
}
