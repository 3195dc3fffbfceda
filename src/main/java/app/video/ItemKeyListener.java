/*
 * Key handler for two kinds of list, chosen by which constructor ran. Kind 0 serves
 * VideoListAdapter items: a menu press acts as a long click, and other keys go to the adapter's
 * item listener. Kind 1 serves VideoCollectionAdapter rows: d-pad down moves into the row's nested
 * list, and d-pad up on the first row goes to the fragment's scroll listener.
 */
package app.video;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import xyz.zenvevik.legacy.main.adapter.CollectionViewHolder;
import xyz.zenvevik.legacy.main.adapter.VideoCollectionAdapter;
import xyz.dortavo.adult.AppEventListener;
import xyz.dortavo.view.base.BaseFragment;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.listener.OnFragmentScrollListener;

public final class ItemKeyListener implements View.OnKeyListener {
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    /**
     * The holder is kept so that infinite adapters can ask for its binding position when the key
     * arrives.
     */
    public ItemKeyListener(VideoListAdapter adapter, int position, RecyclerView.ViewHolder holder) {
        this.kind = 0;
        this.owner = adapter;
        this.position = position;
        this.holder = holder;
    }

    /**
     * The argument order here differs from the kind 0 constructor.
     */
    public ItemKeyListener(VideoCollectionAdapter videoCollectionAdapter, CollectionViewHolder collectionViewHolder, int position) {
        this.kind = 1;
        this.owner = videoCollectionAdapter;
        this.holder = collectionViewHolder;
        this.position = position;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        int position = this.position;
        RecyclerView.ViewHolder holder = this.holder;
        int type = this.kind;
        final RecyclerView.Adapter owner = this.owner;
        boolean handled = false;
        switch (type) {
            case 0:
                VideoListAdapter adapter = (VideoListAdapter) owner;
                // Menu key acts as a long click
                if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
                    OnItemListener listener = adapter.itemListener;
                    if (listener != null) {
                        listener.onItemLongClick(v, position);
                    }
                    // The menu event is consumed even when no listener is set, so it never falls
                    // through to the view.
                    return true;
                }
                // A position of -1 skips the item listener and leaves the event unhandled.
                if (position == -1) {
                    return false;
                }
                // In infinite mode the holder's binding position at key time is passed; otherwise
                // the position captured at bind time is used.
                return adapter.itemListener.onItemKey(v, keyCode, event, adapter.infinite ? holder.getBindingAdapterPosition() : position);
            default:
                CollectionViewHolder holderColl = (CollectionViewHolder) holder;
                VideoCollectionAdapter videoCollectionAdapter = (VideoCollectionAdapter) owner;
                // D-pad down moves focus into the row's first child
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // Only the key-down half is consumed. The matching key-up falls through to the
                    // checks below, which return false for it.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        View firstChild = holderColl.binding.recyclerView.getChildAt(0);
                        if (firstChild != null) {
                            firstChild.requestFocus();
                        }
                        return true;
                    }
                }
                // Without a secondary callback, the event is left unhandled.
                AppEventListener callback = videoCollectionAdapter.secondaryCallback;
                if (callback == null) {
                    return false;
                }
                BaseFragment fragment = callback.fragment;
                // D-pad up on the first row returns focus to the categories
                if (position != 0 || keyCode != KeyEvent.KEYCODE_DPAD_UP || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                // The scroll listener is optional, but the event counts as handled even when it is
                // missing.
                OnFragmentScrollListener onFragmentScrollListener = fragment.onFragmentScrollListener;
                if (onFragmentScrollListener != null) {
                    onFragmentScrollListener.onCategoryFocus();
                }
                handled = true;
        }
        return handled;
    }
}
