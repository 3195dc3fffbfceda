/*
 * Reacts to events on the items of a match row. Click and focus go to the owner's keyListener and
 * listener with both the row index and the item index. Keys reset the row's scroll, are consumed
 * at the right edge, or go on to the focusListener. The row has no paging.
 */
package xyz.zenvevik.legacy.main.adapter;

import android.view.KeyEvent;
import android.view.View;

import app.binding.ListBinding;
import listener.ItemKeyListener;
import listener.ItemFocusListener;
import listener.ListKeyListener;

import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;

public final class MatchItemListener implements OnItemListener {

    public final VideoCollectionAdapter owner;

    public final ListBinding binding;

    public final int position;

    public MatchItemListener(VideoCollectionAdapter videoCollectionAdapter, ListBinding listBinding, int index) {
        this.owner = videoCollectionAdapter;
        this.binding = listBinding;
        this.position = index;
    }

    @Override
    public void onItemClick(View view, int pos) {
        // The default onItemClick receives the row index here, not the item index.
        OnItemListener.super.onItemClick(view, this.position);
        ItemKeyListener keyListener = this.owner.keyListener;
        if (keyListener != null) {
            keyListener.onItemClick(view, this.position, pos);
        }
    }

    @Override
    public void onItemFocus(View view, int pos) {
        ItemFocusListener listener = this.owner.listener;
        if (listener != null) {
            listener.onItemFocused(this.binding.recyclerView, view, this.position, pos);
        }
    }

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent event, int pos) {
        // Unlike the video and channel rows, down resets the scroll on the last row too.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            this.binding.recyclerView.scrollToPosition(0);
        }

        boolean isRightKey = UiUtils.isDpadRight(keyCode);
        // On a right key-down on the last match, the event is consumed, and the focusListener is
        // skipped.
        if (isRightKey && event.getAction() == KeyEvent.ACTION_DOWN) {
            int lastPos = this.owner.collections.get(this.position).getMatches().size() - 1;
            if (pos == lastPos) {
                return true;
            }
        }

        ListKeyListener keyListener = this.owner.focusListener;
        if (keyListener != null) {
            return keyListener.onItemKey(view, keyCode, event, this.position, pos);
        }
        return false;
    }
}
