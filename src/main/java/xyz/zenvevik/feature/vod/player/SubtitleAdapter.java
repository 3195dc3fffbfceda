/*
 * RecyclerView adapter for the subtitle menu. Each row is a SubtitleTrack that is either a header,
 * which is not clickable or focusable and shows only a divider, or a selectable track. Styling
 * depends on the host's touchMode and on selectedIndex. Each bound track row gets a focus
 * listener, a click handler and a key listener that call back into this adapter. setItems replaces
 * the list and the selection; it defers the change through a posted DispatchTask while the
 * RecyclerView is computing layout, and records the host's requestId as lastRequestedIndex.
 */
package xyz.zenvevik.feature.vod.player;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.live.DispatchTask;
import app.runnable.ClickHandler;
import app.ui.binding.TvSubtitleMenuItemBinding;
import live.ui.MultiKeyListener;

import org.drive_hunter.R;

import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.UiUtils;

public final class SubtitleAdapter extends RecyclerView.Adapter {
    public final PlayerDialogHost host;
    /**
     * The adapter's own list, so the caller's list can change without affecting what is shown.
     */
    public final ArrayList items = new ArrayList();
    public final boolean isSelectionLocked;
    /**
     * selectedIndex is an adapter position that counts header rows; a row shows as selected when
     * its position equals it.
     */
    public int selectedIndex;
    /**
     * The listener may be null; focus reports are skipped until one is set.
     */
    public PlayerKeyListener listener;

    public SubtitleAdapter(PlayerDialogHost playerDialogHost, List list, int selectedIndex, boolean selectionLocked) {
        this.host = playerDialogHost;
        this.items.addAll(list);
        this.selectedIndex = selectedIndex;
        this.isSelectionLocked = selectionLocked;
    }

    /**
     * Focus counts only outside touch mode. The text is white when the row is focused or selected,
     * else black_9, and bold only when selected. The selected icon is white when focused, else
     * main_color. Example: touchMode true, hasFocus true, selected false gives black_9 normal text
     * and a main_color icon.
     */
    public final void applyItemStyle(TvSubtitleMenuItemBinding binding, boolean selected, boolean hasFocus) {
        PlayerDialogHost playerDialogHost = this.host;
        boolean focused = hasFocus && !playerDialogHost.touchMode;
        int color = (focused || selected) ? playerDialogHost.activity.getColor(R.color.white) : playerDialogHost.activity.getColor(R.color.black_9);
        binding.itemText.setTextColor(color);
        binding.itemText.setTypeface(Typeface.DEFAULT, selected ? Typeface.BOLD : Typeface.NORMAL);
        binding.selectedIcon.setColorFilter(focused ? playerDialogHost.activity.getColor(R.color.white) : playerDialogHost.activity.getColor(R.color.main_color));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SubtitleViewHolder subtitleViewHolder = (SubtitleViewHolder) viewHolder;
        ArrayList arrayList = this.items;
        SubtitleTrack subtitleTrack = (SubtitleTrack) arrayList.get(position);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) subtitleViewHolder.itemView.getLayoutParams();
        boolean isHeader = subtitleTrack.header;
        // Header rows are 61dp high and track rows 80dp.
        marginLayoutParams.height = UiUtils.dp2px(isHeader ? 61.0f : 80.0f);
        int bottomMargin = UiUtils.dp2px(6.0f);
        int topMargin;
        // Headers get no margins; items next to a header drop the margin on that side
        if (isHeader) {
            bottomMargin = 0;
            topMargin = 0;
        } else {
            // Example: for the rows [header, A, B, header], A gets top 0 and bottom 6dp, and B
            // gets top 6dp and bottom 0.
            topMargin = position > 0 && ((SubtitleTrack) arrayList.get(position - 1)).header ? 0 : bottomMargin;
            int nextPosition = position + 1;
            if (nextPosition < arrayList.size() && ((SubtitleTrack) arrayList.get(nextPosition)).header) {
                bottomMargin = 0;
            }
        }
        marginLayoutParams.setMargins(marginLayoutParams.leftMargin, topMargin, marginLayoutParams.rightMargin, bottomMargin);
        subtitleViewHolder.itemView.setLayoutParams(marginLayoutParams);
        TvSubtitleMenuItemBinding binding = subtitleViewHolder.binding;
        binding.dividerAbove.setVisibility(isHeader ? View.VISIBLE : View.GONE);
        binding.content.setVisibility(isHeader ? View.GONE : View.VISIBLE);
        // The icon is hidden first so a view recycled from a selected track row does not keep it;
        // track rows set it again below.
        binding.selectedIcon.setVisibility(View.GONE);
        subtitleViewHolder.itemView.setClickable(!isHeader);
        subtitleViewHolder.itemView.setFocusable(!this.host.touchMode && !isHeader);
        subtitleViewHolder.itemView.setFocusableInTouchMode(!this.host.touchMode && !isHeader);
        subtitleViewHolder.itemView.setBackgroundResource(isHeader ? R.color.transparent : this.host.touchMode ? R.drawable.selector_mobile_subtitle_touch : xyz.dortavo.view.R.drawable.selector_setting_button);
        if (isHeader) {
            // The listeners are cleared because a header may reuse a holder that a track row had
            // bound listeners to.
            subtitleViewHolder.itemView.setOnFocusChangeListener(null);
            subtitleViewHolder.itemView.setOnClickListener(null);
            subtitleViewHolder.itemView.setOnKeyListener(null);
            return;
        }
        boolean selected = position == this.selectedIndex;
        // Text fills the width only when isSelectionLocked is set and the track is not marked ai;
        // otherwise it wraps its content.
        boolean fillsWidth = this.isSelectionLocked && !subtitleTrack.ai;
        ViewGroup.LayoutParams layoutParams = binding.content.getLayoutParams();
        // 0 width with weight 1 fills the remaining space.
        layoutParams.width = fillsWidth ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.content.setLayoutParams(layoutParams);
        TextView textView = binding.itemText;
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams2.width = fillsWidth ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams2.weight = fillsWidth ? 1.0f : 0.0f;
        textView.setLayoutParams(layoutParams2);
        binding.itemText.setText(subtitleTrack.title);
        // Enabled picks the larger text.
        binding.itemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppState.getInstance().enabled ? 42.0f : 36.0f);
        binding.hi.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppState.getInstance().enabled ? 22.0f : 20.0f);
        binding.aiIcon.setVisibility(subtitleTrack.ai ? View.VISIBLE : View.GONE);
        binding.hi.setVisibility(subtitleTrack.hasHi ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams layoutParams3 = binding.selectedIcon.getLayoutParams();
        // The selected icon is square: 36dp when enabled is set, 28dp otherwise.
        layoutParams3.width = layoutParams3.height = UiUtils.dp2px(AppState.getInstance().enabled ? 36.0f : 28.0f);
        binding.selectedIcon.setLayoutParams(layoutParams3);
        binding.selectedIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
        // A TextView runs its marquee only while selected, so the marquee starts here only for a
        // fill-width row that already has focus.
        binding.itemText.setSelected(fillsWidth && subtitleViewHolder.itemView.hasFocus());
        binding.itemText.setEllipsize(fillsWidth && subtitleViewHolder.itemView.hasFocus() ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        // A limit of -1 repeats the marquee indefinitely.
        binding.itemText.setMarqueeRepeatLimit(-1);
        applyItemStyle(binding, selected, subtitleViewHolder.itemView.hasFocus());
        // The focus listener captures this holder, fillsWidth and the track, and it is replaced on
        // every bind, so a recycled view never reports an older row.
        subtitleViewHolder.itemView.setOnFocusChangeListener(new SubtitleFocusListener(this, subtitleViewHolder, fillsWidth, subtitleTrack));
        subtitleViewHolder.itemView.setOnClickListener(new ClickHandler(18, this, subtitleViewHolder));
        subtitleViewHolder.itemView.setOnKeyListener(new MultiKeyListener(3, this, subtitleViewHolder));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        TvSubtitleMenuItemBinding inflate = TvSubtitleMenuItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        inflate.root.setBackgroundResource(this.host.touchMode ? R.drawable.selector_mobile_subtitle_touch : xyz.dortavo.view.R.drawable.selector_setting_button);
        if (this.host.touchMode) {
            inflate.root.setPaddingRelative(0, 0, 0, 0);
        }
        inflate.root.setFocusable(!this.host.touchMode);
        inflate.root.setFocusableInTouchMode(!this.host.touchMode);
        return new SubtitleViewHolder(inflate);
    }

    /**
     * Calling notifyDataSetChanged while the RecyclerView computes layout throws
     * IllegalStateException. So a copy of the list and the current requestId are posted to run
     * after layout, and nothing changes now.
     */
    public final void setItems(int selectedIndex, List list) {
        // Defer the update while the list is laying out
        if (this.host.binding.onlineSubtitles.isComputingLayout()) {
            ArrayList arrayList = new ArrayList(list);
            int requestId = this.host.requestId;
            RecyclerView recyclerView = this.host.binding.onlineSubtitles;
            recyclerView.post(new DispatchTask(this, requestId, arrayList, selectedIndex, 5));
            return;
        }
        this.items.clear();
        this.items.addAll(list);
        this.selectedIndex = selectedIndex;
        PlayerDialogHost playerDialogHost = this.host;
        // lastRequestedIndex records which request the shown list answers, by copying the host's
        // current requestId.
        playerDialogHost.lastRequestedIndex = playerDialogHost.requestId;
        notifyDataSetChanged();
    }
}
