/*
 * Shows live channels as list rows, each with a zero-padded number, a name, and either a logo
 * loaded in the background or a one-character text placeholder. The adapter keeps a single
 * selectedPosition that marks the playing row. select redraws the old and the new row, and
 * onBindData gives the marked row a playing indicator and a background that depends on focus. Each
 * logo load reports back through a ChannelLogoListener, which either ends the shimmer or falls
 * back to setLogoPlaceholder. A bind that carries payloads refreshes only the EPG text.
 */
package app.channel;

import app.dispatch.FocusDispatcher;
import app.ui.binding.PlayerChannelItemBinding;
import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.BaseRecycleViewAdapter;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class ChannelAdapter extends SingleTypeAdapter {

    /**
     * Index of the row shown as playing, and any value below zero marks no row. Java starts it at
     * 0, so row 0 counts as marked until select is called.
     */
    public int selectedPosition;

    public ChannelAdapter(List list, Activity activity) {
        super(list, activity);
    }

    /** Marks the playing row; the old and the new row are redrawn, -1 clears the mark. */
    public final void select(int position) {
        // The old index is kept before it is overwritten so that both rows can be redrawn. For
        // example, select(5) while 2 is marked refreshes rows 2 and 5.
        int previous = selectedPosition;
        selectedPosition = position;
        if (previous > -1) {
            notifyItemChanged(previous);
        }
        if (position > -1) {
            notifyItemChanged(position);
        }
    }

    @Override
    public ViewBinding createBinding(ViewGroup parent) {
        return PlayerChannelItemBinding.inflate(LayoutInflater.from(context), parent, false);
    }

    @Override
    public void onBindData(ViewBinding vb, Object obj, int position) {
        PlayerChannelItemBinding b = (PlayerChannelItemBinding) vb;
        LiveChannelEntity chn = (LiveChannelEntity) obj;

        Integer id = chn.getId();
        // Ids are padded to five digits, so 42 shows as "00042". A null, zero or negative id
        // leaves the field blank.
        b.channelNumber.setText((id != null && id > 0) ? String.format(Locale.getDefault(), "%05d", id) : "");
        b.icon.setVisibility(View.GONE);

        View rv = b.root;
        View pv = b.playingView;

        // Rows are recycled, so both branches set the indicator and the background explicitly.
        // Otherwise a reused view could keep the look of another row.
        if (position == selectedPosition) {
            pv.setVisibility(View.VISIBLE);
            // A row can already hold focus when it is bound, and then it gets the focused form of
            // the selected background.
            rv.setBackgroundResource(rv.isFocused() ? R.drawable.shape_group_new_focus : R.drawable.shape_group_new);
        } else {
            pv.setVisibility(View.GONE);
            rv.setBackgroundResource(R.color.transparent);
        }

        // A new listener is attached on every bind so that it captures this row's current position
        // and binding.
        rv.setOnFocusChangeListener(new FocusDispatcher(this, position, b, 21));
        b.epg.setVisibility(View.GONE);
        b.title.setText(chn.getName());

        String logo = chn.getLogo();

        // When the logo is null or empty, no image is requested and the text placeholder is shown
        // instead.
        if (logo == null || logo.isEmpty()) {
            setLogoPlaceholder(b, chn.getName());
            return;
        }

        CustomImageView ci = b.image;
        // The image is shown, the text is hidden and the shimmer runs until the listener reports
        // success or failure.
        ci.setVisibility(View.VISIBLE);
        b.imageText.setVisibility(View.GONE);
        b.shimmer.setVisibility(View.VISIBLE);

        // The logo is requested at 68 by 68 dp with 12 dp rounded corners, fitted inside the box
        // without cropping.
        ci.load(CustomImageView.Request.raw(logo)
                .radius(UiUtils.dp2px(12f)).size(UiUtils.dp2px(68f), UiUtils.dp2px(68f))
                .scaleType(android.widget.ImageView.ScaleType.FIT_CENTER)
                .listener(new ChannelLogoListener(this, b, chn)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        BaseRecycleViewAdapter.BaseViewHolder holder = (BaseRecycleViewAdapter.BaseViewHolder) viewHolder;

        // Without payloads this is a full bind. With payloads only the EPG text changes, and the
        // logo, background and visibility are left as they are.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }

        LiveChannelEntity chn = (LiveChannelEntity) getItem(position);
        PlayerChannelItemBinding b = (PlayerChannelItemBinding) holder.binding;

        if (chn != null && b != null) {
            b.epg.setText(chn.getExtra());
        }
    }

    // Shows the first letter or digit of the name in place of the missing logo
    public static void setLogoPlaceholder(PlayerChannelItemBinding b, String name) {
        // The shimmer is stopped and hidden because the placeholder replaces the loading state,
        // including when this runs after a failed load.
        b.shimmer.stopShimmer();
        b.shimmer.setVisibility(View.GONE);
        b.image.setVisibility(View.GONE);

        TextView imageText = b.imageText;
        imageText.setVisibility(View.VISIBLE);

        if (name == null || name.isEmpty()) {
            imageText.setText("");
            return;
        }

        // Every character outside ASCII letters and digits is removed, so "#1 News" becomes
        // "1News" and shows "1". A name with none of these, such as "++", falls back to its raw
        // first character "+".
        String clean = name.replaceAll("[^a-zA-Z0-9]", "");
        imageText.setText(clean.isEmpty() ? name.substring(0, 1) : clean.substring(0, 1));
    }

    public static void handleFocusChange(final ChannelAdapter adapter, final int position, final PlayerChannelItemBinding binding, final View view, final boolean hasFocus) {
        // On gaining focus, the adapter's item listener, if set, gets this row's position, and the
        // row takes the focused background.
        if (hasFocus) {
            final OnItemListener onItemListener = adapter.onItemListener;

            if (onItemListener != null) {
                onItemListener.onItemFocus(view, position);
            }

            binding.root.setBackgroundResource(R.drawable.shape_group_new_focus);
            return;
        }

        // On losing focus, the marked row goes back to its unfocused highlight and every other row
        // turns transparent, the same rule onBindData uses.
        binding.root.setBackgroundResource(adapter.selectedPosition == position ? R.drawable.shape_group_new : R.color.transparent);
    }
}
