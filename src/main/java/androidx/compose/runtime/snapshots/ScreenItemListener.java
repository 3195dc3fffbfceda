package androidx.compose.runtime.snapshots;

import android.view.KeyEvent;
import android.view.View;

import org.drive_hunter.R;

import app.dialog.AppDialogs;
import app.ui.binding.FragmentMyListBinding;
import mylist.MyListFragment;
import tv.danmaku.ijk.media.player.ui.PreloadManager;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.listener.OnFragmentScrollListener;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;
import xyz.zenvevik.feature.vod.player.PlayerActivity;

/**
 * App lambda group parked in this package. Only the kinds whose callers compile are written out:
 * kind 23 is the VOD player's option state (VodPlayerController.optionState, owner PlayerActivity);
 * kind 6 is mylist.MyListFragment's item listener (the OnItemListener methods; they do nothing for
 * other kinds). Kinds 13 (ActivityHolder resume callback) and 24 (PlayerDialogHost online-subtitle
 * listener) are built with this constructor but need interfaces not written here; for them
 * {@link #playSource} and {@link #setDecodeMode} do nothing.
 */
public final class ScreenItemListener implements OnItemListener {
    public final int kind;
    public final Object owner;

    public ScreenItemListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /** Plays the given source (a downloaded file path or a chosen source URL) from the current position. */
    public void playSource(String url) {
        if (kind == 23) {
            PlayerActivity.onVideoSourceSelect((PlayerActivity) owner, url);
        }
    }

    /**
     * Applies the decode mode (1 hardware, 0 software) and rebuilds the player on the current URL
     * from the current position, as the decoder-error path does.
     */
    public void setDecodeMode(int mode) {
        if (kind == 23) {
            PlayerActivity activity = (PlayerActivity) owner;
            PreloadManager.getInstance().hardwareDecode = mode;
            if (activity.player == null || activity.url == null || activity.url.isEmpty()) {
                return;
            }
            activity.seekPosition = (int) activity.player.getCurrentPosition();
            PreloadManager.getInstance().isPreloading = false;
            activity.releasePlayer();
            activity.playId = null;
            activity.startPlay(false);
        }
    }

    /** In edit mode a click asks to remove the item, as a long press does. */
    @Override
    public void onItemClick(View currentFocus, int position) {
        if (kind == 6) {
            if (((MyListFragment) owner).editMode) {
                onItemLongClick(currentFocus, position);
            }
        }
    }

    @Override
    public void onItemFocus(View currentFocus, int position) {
        if (kind == 6) {
            MyListFragment fragment = (MyListFragment) owner;
            // Loading more starts when focus reaches the last 4 items, unless a load is running or
            // no more pages exist.
            if (position >= fragment.items.size() - 4 && !fragment.pageInfo.isLoading()) {
                if (fragment.pageInfo.isHasMore()) {
                    ((FragmentMyListBinding) fragment.binding).refreshLayout.autoLoadMore();
                }
            }
        }
    }

    @Override
    public boolean onItemKey(View currentFocus, int keyCode, KeyEvent event, int position) {
        if (kind != 6) {
            return false;
        }
        MyListFragment fragment = (MyListFragment) owner;
        // Menu opens the remove dialog, the same as a long click.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
            onItemLongClick(currentFocus, position);
            return true;
        }
        // Left in the first column hands focus to the activity and stores the position for the
        // later refocus (DeferredTaskRunnable kind 14).
        if (position % 4 == 0 && event.getAction() == KeyEvent.ACTION_DOWN && UiUtils.isDpadLeft(keyCode)) {
            fragment.selectedIndex = position;
            OnFragmentSendDataListener onFragmentSendDataListener = fragment.onFragmentSendDataListener;
            if (onFragmentSendDataListener != null) {
                onFragmentSendDataListener.onActivityFocus();
            }
            return true;
        }
        // Right on the last item is consumed so focus cannot leave the list.
        if (position == fragment.items.size() - 1 && event.getAction() == KeyEvent.ACTION_DOWN && UiUtils.isDpadRight(keyCode)) {
            return true;
        }
        // Down on any of the last 4 positions is consumed.
        if (position >= (fragment.items.size() - 4) && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            return true;
        }
        // Up in the top row moves focus to the category row.
        if (position < 4 && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            OnFragmentScrollListener onFragmentScrollListener = fragment.onFragmentScrollListener;
            if (onFragmentScrollListener != null) {
                onFragmentScrollListener.onCategoryFocus();
            }
            return true;
        }
        return position < 4 && event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
    }

    @Override
    public void onItemLongClick(View currentFocus, int position) {
        if (kind == 6) {
            MyListFragment fragment = (MyListFragment) owner;
            AppDialogs.showDefaultConfirmDialog(fragment.requireActivity(), fragment.getString(R.string.remove_my_list), new androidx.media3.common.PositionConfirmCallback(position, 10, this));
        }
    }
}
