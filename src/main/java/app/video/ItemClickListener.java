/*
 * One click handler shared by several lists, where kind picks the branch and decides how target
 * and item are cast. Kind 0 serves VideoListAdapter rows. Kinds 1 to 3 hand off to the static
 * handlers of the MyList, live-history and record-history adapters. Any other kind runs
 * SportsViewModel's reminder save with item as an AlertDialog. A kind that does not match the
 * stored objects fails with ClassCastException when clicked.
 */
package app.video;

import android.view.View;

import history.LiveHistoryAdapter;
import history.RecordHistoryAdapter;
import app.mylist.MyListAdapter;
import androidx.appcompat.app.AlertDialog;

import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.zenvevik.feature.sport.SportsViewModel;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.entity.VideoEntity;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;
    public final Object item;

    public ItemClickListener(Object target, int position, Object item, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        int position = this.position;
        View view = v;
        int kind = this.kind;
        Object item = this.item;
        Object target = this.target;
        switch (kind) {
            case 0:
                final VideoListAdapter adapter = (VideoListAdapter) target;
                final VideoEntity video = (VideoEntity) item;
                // In infinite mode positions run up to Integer.MAX_VALUE, so the index is folded
                // back into the list; e.g. position 7 with 5 items reports 2 to the listener.
                int adp = adapter.infinite ? position % adapter.items.size() : position;
                if (adapter.itemListener != null) {
                    adapter.itemListener.onItemClick(view, adp);
                }
                // The info screen opens after the optional listener call whether or not a listener
                // is set, and the adapter's loading flag is passed along.
                VodInfoActivity.launch(adapter.activity, video.getVideoId(), video.getSourceType(), null, null, adapter.loading);
                return;
            case 1:
                MyListAdapter.handleClick((MyListAdapter) target, position, (MyListEntity) item, v);
                return;
            case 2:
                LiveHistoryAdapter.onItemClicked((LiveHistoryAdapter) target, position, (LiveHistory) item, v);
                return;
            case 3:
                RecordHistoryAdapter.onItemClicked((RecordHistoryAdapter) target, position, (RecordEntity) item, v);
                return;
            default:
                SportsViewModel.runSaveReminder((SportsViewModel) target, position, (AlertDialog) item, v);
        }
    }
}
