/*
 * Handles key events for dialogs and list items, with kind choosing the casts and the action. Kind
 * 0 cancels and dismisses an AlertDialog on back, 1 hands keys to a ServerAdapter listener, 2
 * turns a menu press into a long click on a ChannelAdapter item, and any other kind goes to
 * BaseRecycleViewAdapter. Returning true marks the key as consumed.
 */
package xyz.zenvevik.core.player;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import callback.ActionCallback;

import app.livetv.ChannelAdapter;

import androidx.appcompat.app.AlertDialog;

import stream.ui.adapter.ServerAdapter;

import xyz.dortavo.view.list.BaseRecycleViewAdapter;
import xyz.dortavo.view.list.OnItemListener;

public final class KeyListener implements View.OnKeyListener {

    public final int kind;
    public final Object owner;
    public final Object item;

    public KeyListener(Object owner, Object item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (kind) {
            case 0:
                ActionCallback listener = (ActionCallback) owner;
                AlertDialog choiceDialog = (AlertDialog) item;
                // back key pressed down
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
                    // Only the down event of back is consumed, so the cancel runs once per press;
                    // other keys and the up event return false for normal handling.
                    return false;
                }
                if (listener != null) {
                    listener.onCancelClick();
                }
                choiceDialog.dismiss();
                return true;
            case 1:
                ServerAdapter serverAdapter = (ServerAdapter) owner;
                int position = ((RecyclerView.ViewHolder) item).getBindingAdapterPosition();
                // False when there is no listener or the position is invalid; otherwise the
                // listener's own return value decides consumption.
                return serverAdapter.onItemListener != null && serverAdapter.isValidPosition(position) && serverAdapter.onItemListener.onItemKey(view, keyCode, event, position);
            case 2:
                ChannelAdapter channelAdapter = (ChannelAdapter) owner;
                int hvItemPos = ((RecyclerView.ViewHolder) item).getBindingAdapterPosition();
                // menu key pressed down acts as a long click
                if (keyCode != KeyEvent.KEYCODE_MENU || event.getAction() != KeyEvent.ACTION_DOWN) {
                    // Non-menu keys reach the listener only for a bound holder; itemListener must
                    // be non-null on this path.
                    return hvItemPos != RecyclerView.NO_POSITION && channelAdapter.itemListener.onItemKey(view, keyCode, event, hvItemPos);
                }
                OnItemListener listener2 = channelAdapter.itemListener;
                if (listener2 != null) {
                    listener2.onItemLongClick(view, hvItemPos);
                }
                // A menu press is consumed even when no listener is set.
                return true;
            default:
                return BaseRecycleViewAdapter.dispatchItemKey((BaseRecycleViewAdapter) owner, (BaseRecycleViewAdapter.BaseViewHolder) item, view, keyCode, event);
        }
    }
}
