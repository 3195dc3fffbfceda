/*
 * Routes focus changes on list item views to the adapter code that styles them. Each instance
 * holds an adapter, a payload that is usually the item's view binding, the item position and a
 * kind number. onFocusChange casts the adapter and payload to the types that kind expects and
 * forwards them with the focus flag, and for many kinds the focused view too. Kinds 1 and 7 do
 * their styling inline on the binding instead of calling an adapter helper. Nothing checks the
 * kind against the stored types, so a mismatch only shows up as a ClassCastException when focus
 * changes.
 */
package app.dispatch;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.drive_hunter.R;

import app.channel.ChannelAdapter;
import history.LiveHistoryAdapter;
import history.RecordHistoryAdapter;
import mylist.MyListAdapter;
import app.runnable.CreditsAdapter;
import app.runnable.EpisodeAdapter;
import app.runnable.SeasonAdapter;
import app.sports.LabelAdapter;
import app.sports.MatchAdapter;
import app.sports.MatchItemListener;
import app.sports.ViewTypeAdapter;
import adapter.VideoAdapter;

import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.list.BaseRecycleViewAdapter;

import app.ui.binding.ItemRecordBinding;
import app.ui.binding.ItemRoleBinding;
import app.ui.binding.ItemCastCrewBinding;
import app.ui.binding.ItemMatchBinding;
import app.ui.binding.SeasonInfoBinding;
import app.ui.binding.DashboardCardBinding;
import app.ui.binding.ItemSelectMatchChannelBinding;
import app.ui.binding.CircleItemBinding;
import app.ui.binding.EpisodeInfoBinding;
import app.ui.binding.EpisodeTitleItemBinding;
import app.ui.binding.SportMatchesBinding;
import app.ui.binding.ItemSportTypeBinding;
import app.ui.binding.SportsDateItemBinding;
import app.ui.binding.ItemHistoryBinding;
import app.ui.binding.ItemKidTopicBinding;
import app.ui.binding.ItemMyListBinding;
import app.ui.binding.ItemNetworkBinding;
import app.ui.binding.TopChannelItemBinding;
import app.ui.binding.NotificationItemBinding;
import app.ui.binding.TvSettingItemBinding;
import app.ui.binding.PlayerChannelItemBinding;
import app.ui.binding.ItemPlayerEpisodesBinding;
import app.ui.binding.ItemVideoBinding;
import app.ui.binding.PlayerGroupItemBinding;
import app.ui.binding.LiveHistoryItemBinding;

/**
 * Focus-change listener for list items. The {@link #kind} tag selects which
 * adapter handles the change and how the payload is interpreted.
 */
public final class FocusDispatcher implements View.OnFocusChangeListener {
    /** Which adapter and payload shape this instance handles. */
    public final int kind;

    /** The adapter that owns the item. */
    @NonNull public final RecyclerView.Adapter target;
    /** Payload for the {@link #kind} (usually the item binding). */
    @Nullable public final Object data;
    /** Position of the item in the adapter. */
    public final int position;

    /** Shape with the item binding as payload. */
    public FocusDispatcher(@NonNull RecyclerView.Adapter target, @NonNull androidx.viewbinding.ViewBinding data,
                           int position, int kind) {
        // No check ties kind to the adapter or binding class here; the pairing is only tested by
        // the casts in onFocusChange.
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.position = position;
    }

    /** Shape with a base adapter and an arbitrary payload. */
    public FocusDispatcher(@NonNull BaseRecycleViewAdapter adapterRef, int position, @NonNull Object data,
                           int kind) {
        // Argument order differs from the other constructor (position before data).
        this.kind = kind;
        // The base adapter goes into the same target field as a RecyclerView adapter, so every
        // kind casts it to its concrete adapter class the same way, whichever constructor built
        // the instance.
        this.target = adapterRef;
        this.position = position;
        this.data = data;
    }

    /**
     * Called on both focus gain and loss, so each branch sets its visual state from hasFocus
     * instead of toggling it.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Kinds with no case here, such as 22, 24 and 26 or any value above 28, fall out of the
        // switch and the focus change has no effect.
        switch (kind) {
            case 0:
                // The helpers take their arguments in differing orders and only some receive the
                // focused view, so each call follows its own helper's parameter list.
                MultiTypeAdapter.focusRoleItem((MultiTypeAdapter) target,
                        (ItemRoleBinding) data, position, hasFocus);
                return;
            case 1: {
                MatchAdapter adapter = (MatchAdapter) target;
                ItemMatchBinding binding = (ItemMatchBinding) data;
                // Both team labels track focus through their selected state, so anything drawn
                // from that state changes together with the row background below.
                binding.tvMatchTeam1.setSelected(hasFocus);
                binding.tvMatchTeam2.setSelected(hasFocus);
                View background = binding.layoutMatchItem;
                if (hasFocus) {
                    // The adapter's listener is told only on focus gain and only when one is set;
                    // losing focus just restores the transparent selector background.
                    MatchItemListener listener = adapter.itemListener;
                    if (listener != null) {
                        listener.onItemFocus(v, position);
                    }
                    background.setBackgroundResource(R.drawable.shape_radius_black3_12);
                } else {
                    background.setBackgroundResource(R.drawable.selector_transparent_button);
                }
                return;
            }
            case 2:
                MultiTypeAdapter.focusChannelItem((MultiTypeAdapter) target,
                        (ItemSelectMatchChannelBinding) data, position, hasFocus);
                return;
            case 3:
                LabelAdapter.onLabelFocusChange((LabelAdapter) target, position,
                        (ItemSportTypeBinding) data, v, hasFocus);
                return;
            case 4:
                ViewTypeAdapter.onDateFocusChange((ViewTypeAdapter) target, position,
                        (SportsDateItemBinding) data, v, hasFocus);
                return;
            case 5:
                MultiTypeAdapter.focusMatchCard((MultiTypeAdapter) target, position,
                        (SportMatchesBinding) data, v, hasFocus);
                return;
            case 6:
                MyListAdapter.handleFocusChange((MyListAdapter) target,
                        (ItemMyListBinding) data, position, hasFocus);
                return;
            case 7: {
                VideoAdapter adapter = (VideoAdapter) target;
                ItemVideoBinding binding = (ItemVideoBinding) data;
                binding.title.setSelected(hasFocus);
                View border = binding.thumbnail;
                ConstraintLayout rootLayout = binding.root;
                if (hasFocus) {
                    // In loop mode positions wrap around the real item count
                    int index = adapter.loop ? position % adapter.items.size() : position;
                    // For example, with four real items and position 9 in loop mode the listener
                    // receives 9 % 4 = 1; loop mode therefore needs a non-empty items list, since
                    // a size of zero would make the modulo throw.
                    adapter.itemListener.onItemFocus(v, index);
                    // On gain the thumbnail gets the white rounded background and the root is
                    // handed to AppUtils with a factor of 1.07. The loss branch clears the
                    // background to the transparent colour and hands the root to the refresh
                    // helper, so both branches act on the same two views.
                    border.setBackgroundResource(R.drawable.shape_radius_white_4_12);
                    AppUtils.postFloatUpdate(1.07F, rootLayout);
                } else {
                    // The colour is resolved through the adapter's activity, so that field must be
                    // set by the time focus can leave an item.
                    border.setBackgroundColor(adapter.activity.getColor(R.color.transparent));
                    AppUtils.postRefresh(rootLayout);
                }
                return;
            }
            case 8:
                LiveHistoryAdapter.onFocusChanged((LiveHistoryAdapter) target, position,
                        (LiveHistoryItemBinding) data, v, hasFocus);
                return;
            case 9:
                RecordHistoryAdapter.onFocusChanged((RecordHistoryAdapter) target, position,
                        (ItemRecordBinding) data, v, hasFocus);
                return;
            case 10:
                EpisodeAdapter.applyFocusState((EpisodeAdapter) target, position,
                        (EpisodeInfoBinding) data, v, hasFocus);
                return;
            case 11:
                ViewTypeAdapter.onEpisodeTitleFocusChange((ViewTypeAdapter) target, position,
                        (EpisodeTitleItemBinding) data, v, hasFocus);
                return;
            case 12:
                SeasonAdapter.applyFocusState((SeasonAdapter) target, position,
                        (SeasonInfoBinding) data, v, hasFocus);
                return;
            case 13:
                CreditsAdapter.applyCardFocus((CreditsAdapter) target,
                        (ItemCastCrewBinding) data, position, hasFocus);
                return;
            case 14:
                MultiTypeAdapter.focusDashboardCard((MultiTypeAdapter) target, position,
                        (DashboardCardBinding) data, v, hasFocus);
                return;
            case 15:
                MultiTypeAdapter.focusKidTopic((MultiTypeAdapter) target, position,
                        (ItemKidTopicBinding) data, v, hasFocus);
                return;
            case 16:
                MultiTypeAdapter.focusSettingItem((MultiTypeAdapter) target,
                        (TvSettingItemBinding) data, position, v, hasFocus);
                return;
            case 17:
                ViewTypeAdapter.onSeriesFocusChange((ViewTypeAdapter) target,
                        (ItemPlayerEpisodesBinding) data, position, hasFocus);
                return;
            case 18:
                // Kind 18 uses the home screen's ChannelAdapter, named in full because the
                // imported ChannelAdapter from app.channel is the one kind 21 uses.
                app.ui.home.ChannelAdapter.handleChannelFocus((app.ui.home.ChannelAdapter) target,
                        (TopChannelItemBinding) data, position, hasFocus);
                return;
            case 19:
                MultiTypeAdapter.focusTagText((MultiTypeAdapter) target, position,
                        (ItemNetworkBinding) data, v, hasFocus);
                return;
            case 20:
                // Kinds 20 and 25 share the PlayerGroupItemBinding payload but go to different
                // ViewTypeAdapter handlers, so for a group row the kind alone decides which
                // styling applies.
                ViewTypeAdapter.onPlainGroupFocusChange((ViewTypeAdapter) target, position,
                        (PlayerGroupItemBinding) data, v, hasFocus);
                return;
            case 21:
                ChannelAdapter.handleFocusChange((ChannelAdapter) target, position,
                        (PlayerChannelItemBinding) data, v, hasFocus);
                return;
            case 23:
                ViewTypeAdapter.onCircleFocusChange((ViewTypeAdapter) target, position,
                        (CircleItemBinding) data, v, hasFocus);
                return;
            case 25:
                ViewTypeAdapter.onGroupFocusChange((ViewTypeAdapter) target, position,
                        (PlayerGroupItemBinding) data, v, hasFocus);
                return;
            case 27:
                MultiTypeAdapter.focusSecondaryLabel((MultiTypeAdapter) target, position,
                        (ItemHistoryBinding) data, v, hasFocus);
                return;
            case 28:
                MultiTypeAdapter.focusNotificationCard((MultiTypeAdapter) target,
                        (NotificationItemBinding) data, position, v, hasFocus);
                return;
        }
    }
}
