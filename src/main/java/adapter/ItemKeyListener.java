/*
 * Routes key presses from list items to one of two adapter kinds, chosen by the constructor: mode
 * 0 for a VideoAdapter item and mode 1 for a HomeCollectionAdapter row. In mode 0 the Menu key
 * triggers the item's long-click action, and other keys go to the adapter's item listener with the
 * item's index. In mode 1, DPAD down moves focus into the row's inner video list, and DPAD up on
 * the first row hands focus to the category bar through the fragment's scroll listener. Unhandled
 * keys return false, so normal focus movement continues.
 */
package adapter;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.fragment.AdultListListener;

import xyz.zenvevik.feature.home.adapter.CollectionViewHolder;
import xyz.zenvevik.feature.home.adapter.HomeCollectionAdapter;
import xyz.dortavo.view.base.BaseFragment;
import xyz.dortavo.view.listener.OnFragmentScrollListener;

public final class ItemKeyListener implements View.OnKeyListener {
    /**
     * Cast back to the concrete adapter in onKey according to mode.
     */
    public final RecyclerView.Adapter owner;
    public final int mode;

    /**
     * For a VideoAdapter this is the wrapped index into its items, not the raw looping position.
     */
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public ItemKeyListener(VideoAdapter adapter, int position, RecyclerView.ViewHolder holder) {
        this.mode = 0;
        this.owner = adapter;
        this.position = position;
        this.holder = holder;
    }

    public ItemKeyListener(HomeCollectionAdapter adapter, CollectionViewHolder holder, int position) {
        this.mode = 1;
        this.owner = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0: {
                VideoAdapter adapter = (VideoAdapter) owner;
                // In loop mode the item listener gets holder.getBindingAdapterPosition(), the
                // unwrapped position in the endless list, instead of this wrapped index.
                final int position = this.position;
                // Menu key-down is always consumed, even when there is no listener, so it never
                // reaches default handling.
                if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (adapter.itemListener != null)
                        adapter.itemListener.onItemLongClick(view, position);
                    return true;
                } else if (position != RecyclerView.NO_POSITION)
                    return adapter.itemListener.onItemKey(view, keyCode, event, adapter.loop ? holder.getBindingAdapterPosition() : position);
                else return false;
            }
            case 1: {
                HomeCollectionAdapter adapter = (HomeCollectionAdapter) owner;
                // Consumed even when the inner list has no child yet, so focus stays where it is.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    View childAt = ((CollectionViewHolder) holder).binding.rvTagVideos.getChildAt(0);
                    if (childAt != null) childAt.requestFocus();
                    return true;
                }
                AdultListListener channelDecoration = adapter.channelDecoration;
                if (channelDecoration != null){
                    BaseFragment fragment = channelDecoration.fragment;
                    // Only the row at position 0 escapes upward; other rows let DPAD up move focus
                    // normally.
                    if (position == 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                        OnFragmentScrollListener scrollListener = fragment.onFragmentScrollListener;
                        if (scrollListener != null)
                            scrollListener.onCategoryFocus();
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }
}
