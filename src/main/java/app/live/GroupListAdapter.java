/*
 * Binds category rows for a RecyclerView in a full or compact layout. The groups list supplies the
 * rows, and the view model's groupId decides which row is drawn as selected. Each bind sets the
 * label, the selection look and the compact channel count. It then picks an icon in this order: a
 * built-in drawable for the favorite (-1), recent (-2) and local groups, then a remote logo,
 * otherwise a placeholder letter on a circle tinted from the name. Clicks go through a
 * HapticClickListener wrapped around ClickHandler kind 11 with this adapter and the row's item.
 */
package app.live;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Consumer;

import org.drive_hunter.R;

import app.ui.binding.ItemMobileLiveGroupBinding;
import app.listeners.HapticClickListener;
import app.runnable.ClickHandler;
import xyz.zenvevik.mobile.live.MobileLiveViewModel;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.view.CustomImageView;

public final class GroupListAdapter extends RecyclerView.Adapter {
    /**
     * Raw list filled by callers; every element must be a LiveCategoryEntity, since
     * onBindViewHolder casts it.
     */
    public final ArrayList groups = new ArrayList();
    public final MobileLiveViewModel viewModel;
    public final Consumer onGroupClick;
    public final boolean compactMode;

    public GroupListAdapter(MobileLiveViewModel viewModel, Consumer consumer, boolean compactMode) {
        this.viewModel = viewModel;
        this.onGroupClick = consumer;
        this.compactMode = compactMode;
    }

    @Override
    public int getItemCount() {
        return this.groups.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String displayName;
        int iconResId;
        GroupViewHolder groupHolder = (GroupViewHolder) holder;
        LiveCategoryEntity item = (LiveCategoryEntity) this.groups.get(position);
        int categoryId = item.getCategoryId();
        // The ids -1 and -2 take their labels from string resources and ignore the entity's own
        // name.
        if (categoryId == -1) {
            displayName = groupHolder.itemView.getContext().getString(R.string.nf_favorite);
        } else {
            if (categoryId == -2) {
                displayName = groupHolder.itemView.getContext().getString(R.string.nf_recent);
            } else {
                // A null name becomes "", so the placeholder substring and the tint hash below do
                // not fail.
                displayName = item.getName() == null ? "" : item.getName();
            }
        }
        groupHolder.binding.name.setText(displayName);
        boolean isSelected = Objects.equals(this.viewModel.groupId, item.getCategoryId());
        groupHolder.binding.name.setSelected(isSelected);
        // Compact rows start transparent; full rows are dark grey when selected and black
        // otherwise.
        groupHolder.itemView.setBackgroundColor(this.compactMode ? Color.TRANSPARENT : isSelected ? -13421773 : Color.BLACK);
        if (this.compactMode) {
            // Compact rows show the channel count only on the selected group.
            int countVisibility = isSelected ? View.VISIBLE : View.GONE;
            TextView textView = groupHolder.countView;
            textView.setVisibility(countVisibility);
            // A null total prints as 0, giving "0 Channels".
            textView.setText((item.getProgramTotal() == null ? 0 : item.getProgramTotal()) + " Channels");
            if (isSelected) {
                // The gradient replaces the transparent colour set above, and only on the selected
                // compact row.
                groupHolder.itemView.setBackgroundResource(R.drawable.nf_full_group_gradient);
            }
        }
        // The placeholder is the first character upper-cased with Locale.ROOT, so "news" gives
        // "N"; an empty name gives an empty placeholder.
        groupHolder.binding.placeholder.setText(!displayName.isEmpty() ? displayName.substring(0, 1).toUpperCase(Locale.ROOT) : "");
        boolean isLocal = this.viewModel.isLocal(categoryId);
        if (isLocal) {
            // Local groups get no circle behind their icon.
            groupHolder.binding.iconFrame.setBackground(null);
        } else {
            // mutate() gives this row its own drawable state, so tinting it does not recolour
            // other rows that share the resource.
            Drawable background = groupHolder.itemView.getContext().getDrawable(R.drawable.nf_bg_circle).mutate();
            // OR-ing with -16777216 sets the alpha byte to full, so the tint is opaque and the
            // same name always gives the same colour.
            background.setTint(coil3.network.ViewHelpers.oneAtATimeHash(displayName) | (-16777216));
            groupHolder.binding.iconFrame.setBackground(background);
        }
        // Both icon views are reset on every bind because holders are recycled; without this, a
        // row could keep the previous row's image.
        groupHolder.binding.icon.setImageDrawable(null);
        groupHolder.binding.icon.setVisibility(View.VISIBLE);
        groupHolder.binding.remoteIcon.clearImage();
        groupHolder.binding.remoteIcon.setVisibility(View.GONE);
        if (categoryId == -1) {
            iconResId = R.drawable.nf_svg_group_favorite;
        } else if (categoryId == -2) {
            iconResId = R.drawable.nf_svg_group_recent;
        } else if (isLocal) {
            iconResId = R.drawable.nf_svg_fluent_tv;
        } else {
            iconResId = 0;
        }
        // The placeholder letter shows only without a built-in icon; with one it is hidden but
        // keeps its space (INVISIBLE).
        groupHolder.binding.placeholder.setVisibility(iconResId == 0 ? View.VISIBLE : View.INVISIBLE);
        // A built-in icon wins even when a logo URL is present; a row with neither shows only the
        // letter.
        if (iconResId != 0) {
            groupHolder.binding.icon.setImageResource(iconResId);
        } else if (item.getLogoUrl() != null && !item.getLogoUrl().isEmpty()) {
            groupHolder.binding.icon.setVisibility(View.GONE);
            groupHolder.binding.remoteIcon.setVisibility(View.VISIBLE);
            // The icon size follows the frame's layout width, and a radius of half that makes the
            // logo round.
            int iconSize = groupHolder.binding.iconFrame.getLayoutParams().width;
            groupHolder.binding.remoteIcon.load(CustomImageView.Request.image(coil3.network.ViewHelpers.imageUrl(item.getLogoUrl())).size(iconSize, iconSize).radius(iconSize / 2).scaleType(ImageView.ScaleType.CENTER_CROP));
        }
        groupHolder.itemView.setOnClickListener(new HapticClickListener(new ClickHandler(11, this, item), 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // compactMode picks the layout and is passed to the holder, which looks up the count view
        // only in that layout.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(this.compactMode ? R.layout.item_mobile_live_group_compact : R.layout.item_mobile_live_group, parent, false);
        return new GroupViewHolder(ItemMobileLiveGroupBinding.bind(inflate), this.compactMode);
    }
}
