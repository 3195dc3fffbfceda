/*
 * Forwards taps from the rows of several list adapters to the right callback. Each adapter builds
 * one listener per bound row and passes itself, the row position and a type constant. onClick
 * switches on that constant, casts the stored adapter to the matching class, and calls that
 * adapter's item listener with the view and position when one is set. The constant must match the
 * adapter passed in, or the cast fails at tap time.
 */
package adapters;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import xyz.zenvevik.legacy.main.adapter.VideoCollectionAdapter;
import xyz.zenvevik.feature.home.adult.AdultLibraryActivity;
import xyz.dortavo.adult.AppEventListener;
import xyz.dortavo.view.input.InputAdapter;

import app.recommend.MainRecordAdapter;
import app.sports.ui.MatchListAdapter;

/**
 * 统一的 item 点击监听器
 * 使用 type 区分不同行为，使用 position 区分不同 item
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Kept as the generic adapter type; each case casts it back to the concrete adapter named by
     * viewType.
     */
    public final RecyclerView.Adapter target;
    /**
     * Captured at bind time and not refreshed if the item later moves without a rebind.
     */
    public final int position;
    public final int viewType;

    // ViewType 常量定义
    public static final int TYPE_CREDITS = 0;              // CreditsAdapter
    public static final int TYPE_SELECTABLE_TEXT = 1;      // SelectableTextAdapter
    public static final int TYPE_SERIES = 2;               // SeriesAdapter
    public static final int TYPE_SEASON = 3;               // SeasonAdapter
    public static final int TYPE_EPISODES = 4;             // EpisodesAdapter
    public static final int TYPE_SPEED = 5;                // SpeedAdapter
    public static final int TYPE_VIDEO_COLLECTION = 6;     // VideoCollectionAdapter
    public static final int TYPE_MAIN_RECORD = 7;          // MainRecordAdapter
    public static final int TYPE_MATCH_LIST = 8;           // MatchListAdapter

    public ItemClickListener(RecyclerView.Adapter adapter, int position, int viewType) {
        this.target = adapter;
        this.position = position;
        this.viewType = viewType;
    }

    @Override
    public void onClick(View v) {
        // Most branches read the adapter's listener at click time. A listener set after binding is
        // still used, and a null listener makes the tap a no-op.
        switch (viewType) {
            case TYPE_CREDITS: {
                CreditsAdapter adapter = (CreditsAdapter) target;
                if (adapter.listener != null) {
                    adapter.listener.onItemClick(v, position);
                }
                break;
            }

            case TYPE_SELECTABLE_TEXT: {
                SelectableTextAdapter adapter = (SelectableTextAdapter) target;
                if (adapter.listener != null) {
                    adapter.listener.onItemClick(v, position);
                }
                break;
            }

            case TYPE_SERIES: {
                SeriesAdapter adapter = (SeriesAdapter) target;
                if (adapter.listener != null) {
                    adapter.listener.onItemClick(v, position);
                }
                break;
            }

            case TYPE_SEASON: {
                SeasonAdapter adapter = (SeasonAdapter) target;
                if (adapter.listener != null) {
                    adapter.listener.onItemClick(v, position);
                }
                break;
            }

            case TYPE_EPISODES: {
                EpisodesAdapter adapter = (EpisodesAdapter) target;
                if (adapter.listener != null) {
                    adapter.listener.onItemClick(v, position);
                }
                break;
            }

            case TYPE_SPEED: {
                SpeedAdapter adapter = (SpeedAdapter) target;
                if (adapter.listener != null) {
                    adapter.listener.onItemClick(v, position);
                }
                break;
            }

            case TYPE_VIDEO_COLLECTION: {
                VideoCollectionAdapter adapter = (VideoCollectionAdapter) target;
                // Only the first row reacts here. When a primary callback exists and position is
                // 0, the callback's fragment opens AdultLibraryActivity from its activity; taps on
                // other rows do nothing.
                AppEventListener callback = adapter.primaryCallback;
                if (callback != null && position == 0) {
                    Fragment fragment = callback.fragment;
                    Intent intent = new Intent(fragment.requireActivity(), AdultLibraryActivity.class);
                    fragment.startActivity(intent);
                }
                break;
            }

            case TYPE_MAIN_RECORD:
                // Handling for this type lives in a static method on MainRecordAdapter, which
                // receives the adapter, the position and the view.
                MainRecordAdapter.handleItemClick((MainRecordAdapter) target, position, v);
                break;

            case TYPE_MATCH_LIST: {
                MatchListAdapter adapter = (MatchListAdapter) target;
                // MatchListAdapter names its callback onItemListener rather than listener.
                if (adapter.onItemListener != null) {
                    adapter.onItemListener.onItemClick(v, position);
                }
                break;
            }

            // Any type outside 0 to 8 lands here and is treated as an InputAdapter, so the target
            // must be one or the cast throws.
            default:
                InputAdapter.dispatchItemClick((InputAdapter) target, position, v);
                break;
        }
    }
}
