package app.sports;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.function.Consumer;

import androidx.appcompat.app.AlertDialog;
import history.LiveHistoryAdapter;
import history.RecordHistoryAdapter;
import mylist.MyListAdapter;
import adapter.VideoAdapter;

import xyz.zenvevik.feature.sport.SportsViewModel;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.view.list.OnItemListener;

/**
 * Click listener for list items that dispatches on {@link #kind}.
 *
 * <p>Kinds:
 * <pre>
 *  0  SportsViewModel option click on a dialog
 *  1  MyListAdapter item click
 *  2  VideoAdapter item click (position may wrap in loop mode), then opens the video info page
 *  3  LiveHistoryAdapter item click
 *  4  RecordHistoryAdapter item click
 *  5  dismiss the dialog, then hand the position to the callback
 * </pre>
 */
public final class ItemClickDispatcher implements View.OnClickListener {
    /** Selects which handler is called. */
    public final int kind;

    /** The handler target (see class Javadoc for the per-kind list). */
    @NonNull public final Object target;
    /** Position of the clicked item. */
    public final int position;
    /** Item-specific data required by the handler. */
    @Nullable public final Object data;

    /** Kind 5: dismiss the popup, then hand {@code position} to the registered callback. */
    public ItemClickDispatcher(@NonNull Dialog dialog,
                               @NonNull Consumer listener, int position) {
        // The consumer is kept in data and receives the position only after the dialog is
        // dismissed.
        this.kind = 5;
        this.target = dialog;
        this.data = listener;
        this.position = position;
    }

    /** Generic form: (target, position, item data, kind). */
    public ItemClickDispatcher(@NonNull Object target, int position, @Nullable Object data,
                               int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.data = data;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(@NonNull View v) {
        switch (kind) {
            case 0:
                SportsViewModel.runSaveReminder((SportsViewModel) target, position, (AlertDialog) data, v);
                return;
            case 1:
                MyListAdapter.handleItemClick((MyListAdapter) target, position, (MyListEntity) data, v);
                return;
            case 2: {
                VideoAdapter adapter = (VideoAdapter) target;
                int index = position;
                if (adapter.loop) {
                    // In loop mode the raw position is reduced to a real item index, e.g. 7 over 5
                    // items gives 2; an empty list would throw ArithmeticException.
                    index %= adapter.items.size();
                }
                OnItemListener listener = adapter.itemListener;
                // The listener is optional, and the info page opens whether or not one is set.
                if (listener != null) {
                    listener.onItemClick(v, index);
                }
                VideoEntity video = (VideoEntity) data;
                // The page opens with the VideoEntity payload, so data must be non-null for this
                // kind.
                VodInfoActivity.launch(adapter.activity, video.getVideoId(), video.getSourceType(),
                        null, null, adapter.loading);
                return;
            }
            case 3:
                LiveHistoryAdapter.onItemClicked((LiveHistoryAdapter) target, position, (LiveHistory) data, v);
                return;
            case 4:
                RecordHistoryAdapter.onItemClicked((RecordHistoryAdapter) target, position, (RecordEntity) data, v);
                return;
            default:
                ((Dialog) target).dismiss();
                ((Consumer) data).accept((Integer) position);
                return;
        }
    }
}
