/*
 * Routes clicks and key presses from two lists in the live channel panel to the shared state held
 * on a LiveChannelPanel owner. In mode 0, a click selects a channel after passing premium-level
 * and adult checks. In mode 0, DPAD keys wrap through channel groups, or move focus to the search
 * input, the category list or the player. In other modes, a click picks a search-history query,
 * writes it into the search input, saves it and runs the search. Both handlers read and write the
 * owner's fields, such as channelRows, channelGroups, selectedChannelGroup and requestVersion,
 * directly.
 */
package app.live2;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import app.live.adapter.ChannelAdapter;
import client.ApiClient;
import app.roles.util.CompareUtils;
import common.ErrorLogger;
import app.mobile.list.ActionRunnable;
import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.state.CmsConfigManager;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;

import java.util.List;
import java.util.Objects;

/**
 * Item listener shared by two lists in LiveChannelPanel; mode 0 handles the channel list,
 * any other mode handles the search-history list.
 */
public final class ChannelItemListener implements OnItemListener {

    /**
     * 0 selects channel-list behaviour in both callbacks; any other value selects search-history
     * behaviour.
     */
    public final int mode;
    public final LiveChannelPanel owner;

    public ChannelItemListener(LiveChannelPanel ctrl, int mode) {
        this.mode = mode;
        this.owner = ctrl;
    }

    @Override
    public final void onItemClick(View view, int position) {
        switch (mode) {
            case 0:
                ChannelAdapter adapter = owner.channelAdapter;
                List<LiveChannelEntity> channels = owner.channelRows;
                // Out-of-range positions, null entries and entries without an id skip selection
                // entirely, but the cache refresh after this block still runs.
                if (position >= 0 && position < channels.size() && channels.get(position) != null && channels.get(position).getId() != null) {
                    owner.initialSelecting = false;
                    // Levels above 1 open the subscription dialog instead of selecting; for
                    // example, level 2 is blocked, while levels 0 and 1 go on to the adult check.
                    int accessLevel = ApiClient.getPremiumLevel(channels.get(position));
                    if (accessLevel > 1) {
                        CompareUtils.showSubscriptionLimitDialog((Activity) owner.activityRef.get());
                    } else {
                        CheckResultEntity result = AppState.getInstance().getCheckResult();
                        // Adult channels are blocked only when a check result exists, adult
                        // content is enabled for the app channel, and the user is not premium; a null
                        // check result lets the channel through.
                        if (result != null && channels.get(position).getIsAdult() == 1 && CmsConfigManager.getInstance().isAdultContentEnabled(AppState.getInstance().token) && result.getIsPremium() != 1) {
                            CompareUtils.showSubscriptionLimitDialog((Activity) owner.activityRef.get());
                        } else {
                            // Storing the selection on the owner lets later group switches in
                            // onItemKey re-highlight it by id.
                            owner.selectedChannel = channels.get(position);
                            adapter.setSelectedChannel(owner.selectedChannel.getId());
                            // Playback is handed to the activity only when one is attached; the
                            // adapter highlight changes either way.
                            if (channels.get(position) != null && owner.liveActivity != null) {
                                owner.liveActivity.selectChannel(channels.get(position), owner.currentCategory);
                            }
                        }
                    }
                }
                // Runs after every channel-list click, including rejected ones, replacing
                // cachedChannelGroups with the current contents of channelGroups.
                owner.cachedChannelGroups.clear();
                owner.cachedChannelGroups.addAll(owner.channelGroups);
                break;
            default:
                OnItemListener.super.onItemClick(view, position);
                // Entries are cast to String, and position is used without a bounds check, so it
                // must be valid for searchHistory.
                String query = (String) owner.searchHistory.get(position);
                owner.viewBinding.searchInput.setText(query);
                // Posting the runnable queues it on the input view's message loop, so it runs
                // after setText has been applied.
                owner.viewBinding.searchInput.post(new ActionRunnable(this, 3));
                // The query is saved before performSearch runs, so the history already holds it
                // during the search.
                owner.saveSearchQuery(query);
                owner.performSearch();
                break;
        }
    }

    @Override
    public final boolean onItemKey(View view, int keyCode, KeyEvent event, int position) {
        boolean result;
        switch (mode) {
            case 0:
                // true means the key is consumed; it stays false for unhandled keys and when an
                // exception is caught before it is set.
                boolean channelDown = false;
                try {
                    // While the adapter has pending updates DPAD_DOWN and DPAD_UP presses are
                    // consumed, so focus cannot move across rows that
                    // are being replaced.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) && owner.channelList.hasPendingAdapterUpdates()) {
                        channelDown = true;
                    } else if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Ignore repeated menu presses within 500 ms
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // Example: with lastRequestTime 10000, a press at 10300 gives 300, which
                        // is below 500, so it is consumed with no action; a press at 10600 moves
                        // focus to the menu.
                        if (uptimeMillis - owner.lastRequestTime < 500L) {
                            channelDown = true;
                        } else {
                            owner.lastRequestTime = uptimeMillis;
                            // Each branch that moves focus elsewhere increments requestVersion
                            // first.
                            owner.requestVersion++;
                            owner.layoutHolder.clLiveMenu.requestFocus();
                            owner.stateView.selectTab(0);
                            channelDown = true;
                        }
                    } else {
                        // The last row is measured against the adapter's item count, not against
                        // the size of channelRows.
                        boolean isLastChannel = position == owner.channelAdapter.getItemCount() - 1;
                        List<LiveChannelEntity> channels = owner.channelRows;
                        List<List<LiveChannelEntity>> categories = owner.channelGroups;
                        if (isLastChannel && keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                            // With only one group nothing is reloaded, but the list still scrolls
                            // to row 0, so DOWN on the last row wraps within the same group.
                            if (categories.size() > 1) {
                                // Wraps forward; for example, with 3 groups, index 2 becomes 0,
                                // and any other index advances by 1.
                                if (owner.selectedChannelGroup == categories.size() - 1) {
                                    owner.selectedChannelGroup = 0;
                                } else {
                                    owner.selectedChannelGroup++;
                                }
                                // channelRows is cleared and refilled in place, so the adapter
                                // keeps the same list instance. After notifyDataSetChanged, the
                                // highlight is restored by id, or by -1 when nothing is selected.
                                channels.clear();
                                channels.addAll(categories.get(owner.selectedChannelGroup));
                                owner.channelAdapter.notifyDataSetChanged();
                                owner.channelAdapter.setSelectedChannel(owner.selectedChannel != null ? owner.selectedChannel.getId() : -1);
                                owner.loadEpgForChannels();
                            }
                            owner.scrollToChannel(0);
                            channelDown = true;
                        } else if (position == 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                            // At group 0 in category -3, UP on the first row leaves the list for
                            // the search input instead of wrapping.
                            if (owner.selectedChannelGroup == 0 && owner.currentCategory == -3) {
                                owner.requestVersion++;
                                owner.viewBinding.searchInput.requestFocus();
                            } else {
                                if (categories.size() > 1) {
                                    if (owner.selectedChannelGroup == 0) {
                                        // Wraps backward; for example, with 3 groups, index 0
                                        // becomes 2.
                                        owner.selectedChannelGroup = categories.size() - 1;
                                    } else {
                                        owner.selectedChannelGroup--;
                                    }
                                    channels.clear();
                                    channels.addAll(categories.get(owner.selectedChannelGroup));
                                    owner.channelAdapter.notifyDataSetChanged();
                                    owner.channelAdapter.setSelectedChannel(owner.selectedChannel != null ? owner.selectedChannel.getId() : -1);
                                    owner.loadEpgForChannels();
                                }
                                // Lands on the last row of the newly loaded group, or of the
                                // current list when there is only one group.
                                owner.scrollToChannel(channels.size() - 1);
                            }
                            channelDown = true;
                        } else if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                            owner.requestVersion++;
                            // If the list has no layout manager, requireNonNull throws; the catch
                            // below logs it, and the key is reported as not consumed.
                            View categoryView = Objects.requireNonNull(owner.secondaryList.getLayoutManager()).findViewByPosition(owner.selectedCategoryPosition);
                            if (categoryView != null) {
                                categoryView.requestFocus();
                            }
                            channelDown = true;
                        } else if (UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                            owner.requestVersion++;
                            // RIGHT is consumed even when no activity is attached to take focus.
                            if (owner.liveActivity != null) {
                                owner.liveActivity.focusPlayer();
                            }
                            channelDown = true;
                        }
                    }
                } catch (Exception error) {
                    // Any failure in the key handling is logged with this prefix rather than
                    // propagated; the result is whatever channelDown held when the throw happened.
                    ErrorLogger.logError(error, new StringBuilder("setChannelAdapter onItemKey error: "));
                }
                result = channelDown;
                break;
            default:
                // The history list swallows RIGHT presses; all other keys fall through to the
                // interface's default handling.
                if (UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    result = true;
                } else {
                    result = OnItemListener.super.onItemKey(view, keyCode, event, position);
                }
                break;
        }
        return result;
    }
}
