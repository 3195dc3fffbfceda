/*
 * Binds live channels to rows showing a zero-padded id, the name, a selection indicator and a
 * logo. A full bind hides the EPG line, while a bind with payloads only refreshes the EPG text
 * from the item's extra field. Logos load asynchronously through ChannelImageLoadListener, which
 * stops the spinner on success or switches to a first-letter placeholder on failure. That
 * placeholder is also used when no logo URL is present. Focus changes go through a FocusDispatcher
 * with tag 2, and applyFocusStyle mirrors CategoryAdapter's focus handling.
 */
package stream.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.binding.ChannelBinding;

import app.list.FocusDispatcher;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.BaseRecycleViewAdapter;
import xyz.dortavo.view.list.SingleTypeAdapter;

public class ChannelAdapter extends SingleTypeAdapter<LiveChannelEntity, ChannelBinding> {

    /**
     * NO_POSITION means no row is selected; no setter here redraws rows when it changes.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    public ChannelAdapter(ArrayList<LiveChannelEntity> dataList, Activity activity) {
        super(dataList, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        // An empty payload list means a full rebind via the base adapter; any payload means a
        // partial update.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, position, payloads);
        } else {

            LiveChannelEntity item = getItem(position);
            ChannelBinding binding = ((BaseRecycleViewAdapter.BaseViewHolder<ChannelBinding>) viewHolder).binding;
            // Only the EPG text changes; its visibility is left as the last full bind set it.
            if (item != null && binding != null) {
                binding.tvEpg.setText(item.getExtra());
            }
        }
    }

    @Override
    public void onBindData(ChannelBinding binding, LiveChannelEntity item, int position) {
        Integer id = item.getId();
        String displayId = "";
        // Positive ids are padded to five digits, e.g. 42 becomes "00042", while 123456 prints in
        // full; null, zero or negative ids leave the field blank.
        if (id != null && id > 0) {
            displayId = String.format(Locale.getDefault(), "%05d", id);
        }
        binding.tvChannelId.setText(displayId);
        binding.ivFavorite.setVisibility(View.GONE);
        // Only the selected row shows the indicator; its background follows focus just as in
        // CategoryAdapter.
        if (position == selectedPosition) {
            binding.ivSelectionIndicator.setVisibility(View.VISIBLE);
            binding.root.setBackgroundResource(binding.root.isFocused() 
                ? R.drawable.shape_group_new_focus : R.drawable.shape_group_new);
        } else {
            binding.ivSelectionIndicator.setVisibility(View.GONE);
            binding.root.setBackgroundResource(R.color.transparent);
        }
        // Rebuilt on each bind so the listener sees the current position and binding.
        binding.root.setOnFocusChangeListener(new FocusDispatcher(this, position, binding, 2));

        binding.tvEpg.setVisibility(View.GONE);
        binding.tvChannelName.setText(item.getName());

        // With a URL, the spinner shows until the load listener reports back; the image is drawn
        // 68dp square with 12dp corners.
        if (item.getLogo() != null && !item.getLogo().isEmpty()) {
            binding.ivChannelLogo.setVisibility(View.VISIBLE);
            binding.channelFirstLetter.setVisibility(View.GONE);
            binding.progress.setVisibility(View.VISIBLE);
            binding.ivChannelLogo.load(CustomImageView.Request.raw(item.getLogo())
                    .radius(UiUtils.dp2px(12))
                    .size(UiUtils.dp2px(68), UiUtils.dp2px(68))
                    .scaleType(ImageView.ScaleType.FIT_CENTER)
                    .listener(new ChannelImageLoadListener(this, binding, item)));
        } else {
            showLogoPlaceholder(binding, item.getName());
        }
    }

    /**
     * Replaces the logo with the first character of the name and stops the spinner, whether no URL
     * was given or the load failed.
     */
    public static void showLogoPlaceholder(ChannelBinding binding, String channelName) {
        binding.progress.stop();
        binding.progress.setVisibility(View.GONE);
        binding.ivChannelLogo.setVisibility(View.GONE);
        binding.channelFirstLetter.setVisibility(View.VISIBLE);
        if (channelName == null || channelName.isEmpty()) {
            binding.channelFirstLetter.setText("");
        } else {
            // Non-ASCII letters and digits are stripped first: "#1 News" gives "1News", so "1". A
            // name with none left, such as "★★", falls back to its raw first character.
            String cleanName = channelName.replaceAll("[^a-zA-Z0-9]", "");
            binding.channelFirstLetter.setText(cleanName.isEmpty()
                    ? channelName.substring(0, 1)
                    : cleanName.substring(0, 1));
        }
    }

    @Override
    public ChannelBinding createBinding(@NonNull ViewGroup viewGroup) {
        return ChannelBinding.inflate(LayoutInflater.from(context), viewGroup, false);
    }

    /**
     * Gaining focus notifies the listener and shows the focus shape; losing it restores the
     * selected shape or transparency.
     */
    public static void applyFocusStyle(ChannelAdapter adapter, int position,
                                        ChannelBinding binding, View v, boolean hasFocus) {
        if (hasFocus) {
            if (adapter.onItemListener != null) {
                adapter.onItemListener.onItemFocus(v, position);
            }
            binding.root.setBackgroundResource(R.drawable.shape_group_new_focus);
        } else {
            binding.root.setBackgroundResource(adapter.selectedPosition == position
                    ? R.drawable.shape_group_new : R.color.transparent);
        }
    }
}
