/*
 * Routes key events for four owner kinds, selected by mode: 0 channel rows in ChannelAdapter, 1
 * server rows, 2 a subtitle dialog and 3 subtitle rows. Row modes read the holder's binding
 * position when the key arrives and pass the event to the adapter's listener. The dialog mode
 * cancels and dismisses on a Back key-down. Any other mode leaves every key unhandled.
 */
package live.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import xyz.zenvevik.core.player.SubtitleDialogCallback;
import xyz.zenvevik.feature.vod.player.SubtitleViewHolder;
import xyz.zenvevik.feature.vod.player.SubtitleAdapter;

import app.channel.ServerAdapter;

public final class MultiKeyListener implements View.OnKeyListener {
    // Selects which owner type "target" and "holder" refer to.
    public final int mode;
    public final Object target;
    public final Object holder;

    public MultiKeyListener(int mode, Object target, Object holder) {
        this.mode = mode;
        this.target = target;
        this.holder = holder;
    }

    /**
     * Returns true when the key is consumed.
     */
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0: {
                ChannelAdapter adapter = (ChannelAdapter) target;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) holder;
                // Read when the key arrives, so it reflects any moves since the row was bound.
                int position = viewHolder.getBindingAdapterPosition();
                // The menu key on key-down acts as a long click and is consumed even when no
                // loader is set.
                if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (adapter.loader != null) {
                        adapter.loader.onItemLongClick(v, position);
                    }
                    return true;
                } else if (position != -1) {
                    return adapter.loader.onItemKey(v, keyCode, event, position);
                } else {
                    return false;
                }
            }
            case 1: {
                ServerAdapter adapter = (ServerAdapter) target;
                RecyclerView.ViewHolder holderX = (RecyclerView.ViewHolder) holder;
                int adapterPosition = holderX.getBindingAdapterPosition();
                // The key is passed on only when a listener exists and the adapter accepts the
                // position.
                if (adapter.listener != null && adapter.isValidPosition(adapterPosition)) {
                    return adapter.listener.onItemKey(v, keyCode, event, adapterPosition);
                }
                return false;
            }
            case 2: {
                SubtitleDialogCallback callback = (SubtitleDialogCallback) target;
                AlertDialog dialog = (AlertDialog) holder;
                // Only key-down is handled, so the matching Back key-up returns false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    callback.onCancelClick();
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
            case 3: {
                SubtitleAdapter adapter = (SubtitleAdapter) target;
                SubtitleViewHolder subtitleHolder = (SubtitleViewHolder) holder;
                int position = subtitleHolder.getBindingAdapterPosition();
                // The subtitle listener receives the key and event without the row position.
                if (position != -1 && adapter.listener != null) {
                    return adapter.listener.onKeyEvent(keyCode, event);
                }
                return false;
            }
            default:
                return false;
        }
    }
}
