/*
 * Focus listener for one subtitle row. On each focus change, a fill-width row swaps between title
 * and focusedTitle and between end ellipsis and marquee. The adapter's styling is then reapplied
 * using the row's current position against selectedIndex. When focus is gained, the position is
 * reported to the adapter's listener. focusEnabled holds the adapter's fillsWidth value from bind
 * time.
 */
package xyz.zenvevik.feature.vod.player;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TvSubtitleMenuItemBinding;

public final class SubtitleFocusListener implements View.OnFocusChangeListener {
    public final SubtitleAdapter adapter;
    public final boolean focusEnabled;
    public final SubtitleTrack item;
    public final SubtitleViewHolder viewHolder;

    public SubtitleFocusListener(SubtitleAdapter subtitleAdapter, SubtitleViewHolder subtitleViewHolder, boolean focusEnabled, SubtitleTrack subtitleTrack) {
        this.adapter = subtitleAdapter;
        this.viewHolder = subtitleViewHolder;
        this.focusEnabled = focusEnabled;
        this.item = subtitleTrack;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        SubtitleAdapter subtitleAdapter = this.adapter;
        // getClass works only as a null check on the adapter.
        subtitleAdapter.getClass();
        SubtitleViewHolder subtitleViewHolder = this.viewHolder;
        TvSubtitleMenuItemBinding binding = subtitleViewHolder.binding;
        boolean focusEnabled = this.focusEnabled;
        SubtitleTrack subtitleTrack = this.item;
        // Example: focusEnabled true with hasFocus true shows focusedTitle as a running marquee;
        // on losing focus the row returns to title with end ellipsis.
        String title = (!focusEnabled || !hasFocus) ? subtitleTrack.title : subtitleTrack.focusedTitle;
        TextView textView = binding.itemText;
        textView.setText(title);
        binding.itemText.setSelected(focusEnabled && hasFocus);
        textView.setEllipsize((!focusEnabled || !hasFocus) ? TextUtils.TruncateAt.END : TextUtils.TruncateAt.MARQUEE);
        // The position is read at focus time rather than at bind time, so a row that has moved is
        // compared at its current place.
        subtitleAdapter.applyItemStyle(binding, subtitleViewHolder.getBindingAdapterPosition() == subtitleAdapter.selectedIndex, hasFocus);
        int bindingAdapterPosition = subtitleViewHolder.getBindingAdapterPosition();
        PlayerKeyListener playerKeyListener;
        // Only gained focus on a still-bound row is reported to the listener.
        if (!hasFocus || bindingAdapterPosition == RecyclerView.NO_POSITION || (playerKeyListener = subtitleAdapter.listener) == null){
            return;
        }
        playerKeyListener.onItemFocused(bindingAdapterPosition);
    }
}
