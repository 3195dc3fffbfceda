package androidx.media3.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.binding.VideoInfoBinding;
import app.player.FragmentCallbacks;
import app.ui.binding.FragmentMyListBinding;
import callback.ActionCallback;
import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.viewmodel.VideoInfoViewModel;
import xyz.dortavo.view.base.BaseFragment;
import xyz.dortavo.view.listener.OnFragmentScrollListener;

/**
 * The app's confirm callbacks that carry a position; kind picks the body.
 * Only the kinds built by compiled code are written: kind 9 is the "remove from My List" confirm of
 * app.mylist.MyListFragment (target is its FragmentCallbacks item listener), kind 10 the same confirm
 * of mylist.MyListFragment (target is its ScreenItemListener kind 6 item listener). position is the item's position.
 */
public final class PositionConfirmCallback implements ActionCallback {
    public final int position;
    public final int kind;
    public final Object target;

    public PositionConfirmCallback(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConfirmClick() {
        switch (kind) {
            case 9: {
                app.mylist.MyListFragment fragment = (app.mylist.MyListFragment) ((FragmentCallbacks) target).owner;
                removeItem(fragment, fragment.items, fragment.adapter, ((VideoInfoBinding) fragment.binding).emptyView);
                break;
            }
            default: {
                mylist.MyListFragment fragment = (mylist.MyListFragment) ((androidx.compose.runtime.snapshots.ScreenItemListener) target).owner;
                removeItem(fragment, fragment.items, fragment.adapter, ((FragmentMyListBinding) fragment.binding).noContent);
                break;
            }
        }
    }

    /**
     * Removes the saved video (locally and on the server, as the detail screen's My List button
     * does), then drops its card; an emptied list shows the empty view and returns focus to the
     * category row.
     */
    private void removeItem(BaseFragment fragment, ArrayList items, RecyclerView.Adapter adapter, View emptyView) {
        MyListEntity entity = (MyListEntity) items.get(position);
        ((VideoInfoViewModel) fragment.viewModel).delFavorite(fragment.requireActivity(), entity.getVideoId(), entity.getSourceType());
        // The card is dropped before the adapter is told, so the notifications match the new size.
        items.remove(position);
        adapter.notifyItemRemoved(position);
        if (position != items.size()) {
            adapter.notifyItemRangeChanged(position, items.size() - position);
        }
        if (items.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            OnFragmentScrollListener onFragmentScrollListener = fragment.onFragmentScrollListener;
            if (onFragmentScrollListener != null) {
                onFragmentScrollListener.onCategoryFocus();
            }
        }
    }
}
