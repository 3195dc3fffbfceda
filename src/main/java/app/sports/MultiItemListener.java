/*
 * Routes item click, focus and key events from several list screens to the object given at
 * construction, with the integer kind choosing the cast and the behaviour: 0 sports leagues, 1
 * kids topics, 2 the IPTV category list, 4 and 5 two live-channel category panels, 6 the home tab
 * bar, and any other value, 3 included, the home-category fragment. Each of the three methods
 * switches on kind and then reads and writes the target's public fields directly, such as
 * selection indices, adapters, bindings and handlers. Those fields must therefore be set before
 * the first event arrives. Key handling returns true when it consumes an event and false to let
 * normal focus search continue.
 */
package app.sports;

import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import app.channel.callback.ChannelCallback;
import app.epg.listener.EpgController;
import app.kids.KidsFragment;
import app.live.playback.LiveChannelController;
import app.live2.CategorySelectTask;
import app.live2.FocusChannelTask;
import app.live2.LiveChannelPanel;
import app.live2.LivePlaybackController;
import common.ErrorLogger;
import app.presenter.ActionDispatcher;
import app.tasks.PostedTask;
import app.ui.binding.ChannelBinding;
import app.ui.binding.FragmentKidBinding;
import app.ui.binding.HomeCollectionBinding;
import xyz.zenvevik.feature.home.HomeCategoryFragment;
import xyz.zenvevik.feature.home.HomeFragment;
import xyz.zenvevik.feature.iptv.IptvSelectChannelActivity;
import xyz.zenvevik.feature.live.epg.EPGView;
import xyz.zenvevik.feature.sport.MatchActivity;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.api.entity.CategoryEntity;
import xyz.dortavo.api.entity.KidTopicEntity;
import xyz.dortavo.api.entity.LeagueEntity;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.view.RecyclerWithPositionView;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.base.BaseFragment;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;

/**
 * Item listener shared by several screens; {@code kind} selects which target it serves.
 * Key codes: 19 = DPAD up, 20 = DPAD down, 82 = menu.
 */
public final class MultiItemListener implements OnItemListener {
    /**
     * Chooses the branch in every method; a value with no matching case falls to the default
     * branch, which casts the target to HomeCategoryFragment.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so a target that does not match its kind fails with
     * ClassCastException on the first event.
     */
    public final Object target;

    /**
     * Nothing is checked here; the caller must pair each target with the kind whose branch expects
     * that target's type.
     */
    public MultiItemListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, int position) {
        Object target = this.target;
        switch (kind) {
            case 0:
                OnItemListener.super.onItemClick(view, position);
                // Negative or out-of-range positions and null league entries are ignored, so a
                // click that reaches a list after it has shrunk does nothing.
                if (position >= 0) {
                    SportsFragment sports = (SportsFragment) target;
                    if (position < sports.leagues.size()) {
                        ArrayList list = sports.leagues;
                        if (list.get(position) != null) {
                            // The match screen gets the clicked league's id plus the fragment's
                            // current sport category, so the same league can open with different
                            // sport types.
                            Intent intent = new Intent(sports.requireActivity(), MatchActivity.class);
                            intent.putExtra("leagueId", ((LeagueEntity) list.get(position)).getId());
                            intent.putExtra("sportType", sports.selectedCategory);
                            sports.startActivity(intent);
                        }
                    }
                }
                return;
            case 1:
                {
                    KidsFragment fragment = (KidsFragment) target;
                    FragmentActivity activity = fragment.requireActivity();
                    ArrayList list = fragment.kidTopicList;
                    // Unlike the sports branch, there is no bounds check here; the topic at
                    // position is read four times to fill the launch arguments.
                    VodInfoActivity.launch(activity, ((KidTopicEntity) list.get(position)).getVideoId(),
                            ((KidTopicEntity) list.get(position)).getSourceType(), ((KidTopicEntity) list.get(position)).getName(),
                            ((KidTopicEntity) list.get(position)).getVideoIds(), false);
                    return;
                }
            case 2:
                // The third argument is true here and false from onItemFocus, so the activity can
                // tell a click from a focus change on the same row.
                IptvSelectChannelActivity.selectCategory((IptvSelectChannelActivity) target, position, true);
                return;
            case 4:
                {
                    LiveChannelController controller = (LiveChannelController) target;
                    // The index is stored on the controller first because the lines below read it
                    // back from there.
                    controller.selectedCategoryIndex = position;
                    controller.loadChannels(((LiveCategoryEntity) controller.categories.get(position)).getCategoryId(), false);
                    controller.binding.listView.setSelection(controller.selectedCategoryIndex);
                    ViewTypeAdapter categoryAdapter = controller.categoryAdapter;
                    int index = controller.selectedCategoryIndex;
                    // Swaps the adapter highlight: the old row is redrawn only if one was
                    // highlighted (greater than -1). For example, with previous 2 and index 5,
                    // rows 2 and 5 are rebound; with previous equal to index, that row is notified
                    // twice.
                    int previous = categoryAdapter.selectedPosition;
                    categoryAdapter.selectedPosition = index;
                    if (previous > -1) {
                        categoryAdapter.notifyItemChanged(previous);
                    }
                    categoryAdapter.notifyItemChanged(index);
                    return;
                }
            case 5:
                {
                    LiveChannelPanel controller = (LiveChannelPanel) target;
                    // Removing every pending callback and message on the handler debounces
                    // selection, so after rapid clicks only the last CategorySelectTask runs, 300
                    // ms after the final click.
                    controller.initialSelecting = false;
                    controller.mainHandler.removeCallbacksAndMessages(null);
                    // The last argument is 0 for a click and 1 for the focus path below.
                    controller.mainHandler.postDelayed(new CategorySelectTask(this, position, 0), 300L);
                    return;
                }
            // On the home bar only a click selects a tab; focus alone selects nothing in this
            // kind.
            case 6:
                ((HomeFragment) target).selectCategory(position);
                return;
            default:
                ((HomeCategoryFragment) target).selectCategory(position);
                return;
        }
    }

    @Override
    public final void onItemFocus(View view, int position) {
        switch (kind) {
            case 0:
                {
                    OnItemListener.super.onItemFocus(view, position);
                    SportsFragment sports = (SportsFragment) this.target;
                    // Keeps the focused league centred in the sports list while moving through it
                    // with the remote.
                    UiUtils.recyclerScrollToCenter(sports.requireActivity(), ((ChannelBinding) sports.binding).rvSports, view);
                    return;
                }
            case 1:
                // The view is null-checked here only; a null view would otherwise reach the
                // centring helper.
                if (view != null) {
                    KidsFragment fragment = (KidsFragment) this.target;
                    UiUtils.recyclerScrollToCenter(fragment.requireActivity(), ((FragmentKidBinding) fragment.binding).rvKids, view);
                }
                return;
            case 2:
                IptvSelectChannelActivity.selectCategory((IptvSelectChannelActivity) this.target, position, false);
                return;
            case 4:
                {
                    // Unlike most kinds, focus alone loads the category's channels here, repeating
                    // the click logic, so moving through categories changes the channel list
                    // without a click.
                    OnItemListener.super.onItemFocus(view, position);
                    LiveChannelController controller = (LiveChannelController) this.target;
                    controller.selectedCategoryIndex = position;
                    controller.loadChannels(((LiveCategoryEntity) controller.categories.get(position)).getCategoryId(), false);
                    controller.binding.listView.setSelection(controller.selectedCategoryIndex);
                    ViewTypeAdapter categoryAdapter = controller.categoryAdapter;
                    int selected = controller.selectedCategoryIndex;
                    int previous = categoryAdapter.selectedPosition;
                    categoryAdapter.selectedPosition = selected;
                    if (previous > -1) {
                        categoryAdapter.notifyItemChanged(previous);
                    }
                    categoryAdapter.notifyItemChanged(selected);
                    return;
                }
            case 5:
                {
                    OnItemListener.super.onItemFocus(view, position);
                    LiveChannelPanel controller = (LiveChannelPanel) this.target;
                    // Focusing the first row of the first group schedules nothing; any other row
                    // marks a load as pending and defers it.
                    if (controller.selectedGroupIndex != 0 || position != 0) {
                        controller.initialSelecting = false;
                        // loadingPending stays set until the scheduled task runs, and onItemKey
                        // refuses DPAD right while it is set, so focus cannot jump into a stale
                        // channel list.
                        controller.loadingPending = true;
                        // The highlight changes at once while the channel load itself waits 300
                        // ms; further focus changes within that window cancel the earlier task.
                        controller.categoryAdapter.setSelectedCategoryId(((LiveCategoryEntity) controller.categoryRows.get(position)).getCategoryId());
                        Handler handler = controller.mainHandler;
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(new CategorySelectTask(this, position, 1), 300L);
                    }
                    return;
                }
            case 6:
                {
                    OnItemListener.super.onItemFocus(view, position);
                    HomeFragment home = (HomeFragment) this.target;
                    // Refocusing the tab that is already selected scrolls its content fragment to
                    // the top; fragments are found by the tag "fragment" plus the source type, so
                    // source type 3 gives "fragment3".
                    if (home.selectedPosition == position) {
                        BaseFragment fragment = (BaseFragment) home.getChildFragmentManager()
                                .findFragmentByTag("fragment" + ((CategoryEntity) home.categories.get(position)).getSourceType());
                        if (fragment != null) {
                            fragment.scrollToTop();
                        }
                    }
                    return;
                }
            default:
                {
                    OnItemListener.super.onItemFocus(view, position);
                    HomeCategoryFragment homeCategory = (HomeCategoryFragment) this.target;
                    // Unlike kind 6, focusing a different tab here selects it immediately, while
                    // refocusing the current tab scrolls its content to the top.
                    if (homeCategory.selectedIndex == position) {
                        BaseFragment fragment = (BaseFragment) homeCategory.getChildFragmentManager()
                                .findFragmentByTag("fragment" + ((CategoryEntity) homeCategory.categories.get(position)).getSourceType());
                        if (fragment != null) {
                            fragment.scrollToTop();
                        }
                    } else {
                        homeCategory.selectCategory(position);
                    }
                    return;
                }
        }
    }

    @Override
    public final boolean onItemKey(View view, int keyCode, KeyEvent event, int position) {
        // result and consumed are only used by kinds 2 and 4 as their default return values.
        Object target = this.target;
        boolean result = false;
        boolean consumed = true;
        switch (kind) {
            case 0:
                {
                    SportsFragment sports = (SportsFragment) target;
                    // Left from the first item hands focus back to the
                    // activity.
                    if (position == 0 && UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // The view is kept so the fragment can restore focus to it when focus
                        // comes back from the activity.
                        sports.focusedView = view;
                        OnFragmentSendDataListener onFragmentSendDataListener = sports.onFragmentSendDataListener;
                        if (onFragmentSendDataListener != null) {
                            onFragmentSendDataListener.onActivityFocus();
                        }
                    } else {
                        // Up or down scrolls the league header back to its start for both key-down
                        // and key-up events.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            sports.headerBinding.rvLeagues.scrollToPosition(0);
                        }
                        // Only an up key-down jumps focus to the header; every other key,
                        // including the up key-up, goes to the interface's default handling.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                            sports.headerBinding.root.requestFocus();
                        } else {
                            return OnItemListener.super.onItemKey(view, keyCode, event, position);
                        }
                    }
                    return true;
                }
            case 1:
                {
                    KidsFragment fragment = (KidsFragment) target;
                    // Position 0 or 4 with DPAD left on key-down hands focus to the activity.
                    // Otherwise only DPAD up on key-down at positions 0 to 3 is handled; for
                    // example, position 6 with left returns false.
                    if (position != 0 && position != 4 || !UiUtils.isDpadLeft(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN) {
                        if (position >= 4 || keyCode != KeyEvent.KEYCODE_DPAD_UP || event.getAction() != KeyEvent.ACTION_DOWN) {
                            return false;
                        }
                        RecyclerView.LayoutManager layoutManager = fragment.contentBinding.rvKidTopic.getLayoutManager();
                        // Throws NullPointerException if the topic list has no layout manager.
                        Objects.requireNonNull(layoutManager);
                        // Focus returns to the topic at focusIndex. If that item is not laid out,
                        // the list scrolls to the start and a PostedTask runs 200 ms later, after
                        // layout.
                        View child = layoutManager.findViewByPosition(fragment.focusIndex);
                        if (child != null) {
                            child.requestFocus();
                        } else {
                            fragment.contentBinding.rvKidTopic.scrollToPosition(0);
                            fragment.contentBinding.rvKidTopic.postDelayed(new PostedTask(this, 2), 200L);
                        }
                    } else {
                        fragment.lastFocusedView = view;
                        OnFragmentSendDataListener onFragmentSendDataListener = fragment.onFragmentSendDataListener;
                        if (onFragmentSendDataListener != null) {
                            onFragmentSendDataListener.onActivityFocus();
                        }
                    }
                    return true;
                }
            case 2:
                // Only key-down is handled, and key-up returns false. Right jumps to the selected
                // channel. Down on the last category and up on the first are consumed so focus
                // stays in the list; any other key returns false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    boolean dpadRight = UiUtils.isDpadRight(keyCode);
                    IptvSelectChannelActivity activity = (IptvSelectChannelActivity) target;
                    if (dpadRight) {
                        activity.scrollToSelectedChannel();
                    } else if ((keyCode != KeyEvent.KEYCODE_DPAD_DOWN || position != activity.categories.size() - 1) && (keyCode != KeyEvent.KEYCODE_DPAD_UP || position != 0)) {
                        return false;
                    }
                    result = true;
                }
                return result;
            case 4:
                {
                    boolean dpadRight = UiUtils.isDpadRight(keyCode);
                    LiveChannelController controller = (LiveChannelController) target;
                    // A right key-down moves the channel list selection to pendingChannelIndex,
                    // and consumed stays true.
                    if (dpadRight && event.getAction() == KeyEvent.ACTION_DOWN) {
                        controller.binding.channelListView.setSelection(controller.pendingChannelIndex);
                    } else if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN || position != controller.categories.size() - 1) {
                        // Down on the last row and up on the first row are consumed. For example,
                        // with 10 categories, position 9 with down returns true and position 4
                        // with down returns false.
                        consumed = keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN && position == 0 ? true : false;
                    }
                    return consumed;
                }
            case 5:
                {
                    LiveChannelPanel controller = (LiveChannelPanel) target;
                    Exception exception;
                    l1: {
                        int size;
                        try {
                            // The size is read in its own try block so a failure here is logged
                            // the same way as one from the main block below.
                            size = controller.categoryRows.size();
                        } catch (Exception ex) {
                            exception = ex;
                            break l1;
                        }
                        // With no rows, lastIndex is -1 and the wrap branch cannot match any
                        // position.
                        int lastIndex = size - 1;
                        ArrayList groups = controller.categoryGroups;
                        ArrayList rows = controller.categoryRows;
                        try {
                            if (position == lastIndex && keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                                // Past the last row: wrap to the next category group
                                controller.mainHandler.removeCallbacksAndMessages(null);
                                // Blocking descendant focus stops the channel list from taking
                                // focus while the rows are replaced.
                                controller.channelList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                                // The group index wraps around: with 3 groups, index 2 goes back
                                // to 0.
                                if (controller.selectedGroupIndex == groups.size() - 1) {
                                    controller.selectedGroupIndex = 0;
                                } else {
                                    controller.selectedGroupIndex++;
                                }
                                // rows is the controller's categoryRows list itself, so clearing
                                // and refilling it changes the list the panel reads.
                                rows.clear();
                                rows.addAll((Collection) groups.get(controller.selectedGroupIndex));
                                // The new group starts at its first category, and a focus task is
                                // posted to run after the adapter redraws.
                                controller.selectedCategoryPosition = 0;
                                controller.toolbarBinding.recyclerView.setSelectedPosition(0);
                                controller.categoryAdapter.notifyDataSetChanged();
                                controller.secondaryList.post(new FocusChannelTask(this, 0));
                            } else if (position == 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                                // Up on the first row of the first group leaves the panel for the
                                // live channel area. In any later group, it steps back one group
                                // and refocuses after 100 ms.
                                if (controller.selectedGroupIndex == 0) {
                                    controller.layoutHolder.clLiveChannel.requestFocus();
                                } else {
                                    controller.channelList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                                    controller.selectedGroupIndex--;
                                    view.clearFocus();
                                    rows.clear();
                                    rows.addAll((Collection) groups.get(controller.selectedGroupIndex));
                                    controller.categoryAdapter.notifyDataSetChanged();
                                    controller.secondaryList.postDelayed(new FocusChannelTask(this, 1), 100L);
                                }
                            } else if (UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                                // Right is honoured only when no load is pending and the channel
                                // list has rows, or the row's category id is -3. In every other
                                // case the key is still consumed without moving focus.
                                if (!controller.loadingPending && (!controller.channelRows.isEmpty()
                                        || ((LiveCategoryEntity) rows.get(position)).getCategoryId().intValue() == -3)) {
                                    controller.channelList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                                    // The first category of the first group focuses the live
                                    // channel view directly; anything else posts a task to focus
                                    // inside the channel list.
                                    if (controller.selectedGroupIndex == 0 && controller.selectedCategoryPosition == 0) {
                                        controller.viewBinding.liveChannels.requestFocus();
                                    } else {
                                        controller.channelList.post(new FocusChannelTask(this, 2));
                                    }
                                }
                            } else if (!UiUtils.isDpadLeft(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN) {
                                if (keyCode != KeyEvent.KEYCODE_MENU || event.getAction() != KeyEvent.ACTION_DOWN) {
                                    return false;
                                }
                                long uptimeMillis = SystemClock.uptimeMillis();
                                int doubleTap;
                                // lastRequestTime advances only on an accepted press. For example,
                                // presses at 1000 and 1300 ms: the second is ignored because 300
                                // is under 500; a press at 1600 is accepted because 600 is 500 or
                                // more.
                                if (uptimeMillis - controller.lastRequestTime < 500L) {
                                    doubleTap = 1;
                                } else {
                                    controller.lastRequestTime = uptimeMillis;
                                    doubleTap = 0;
                                }
                                if (doubleTap == 0) {
                                    // Opens the menu layout on its first tab.
                                    controller.layoutHolder.clLiveMenu.requestFocus();
                                    controller.stateView.selectTab(0);
                                }
                            }
                            return true;
                        } catch (Exception ex) {
                            exception = ex;
                        }
                    }
                    // Any exception in this kind is logged with this prefix, and the key is
                    // reported as not consumed.
                    ErrorLogger.logError(exception, new StringBuilder("setCategoryAdapterListener onItemKey error: "));
                    return false;
                }
            case 6:
                {
                    int action = event.getAction();
                    HomeFragment home = (HomeFragment) target;
                    // Down moves focus into the content fragment of the selected tab
                    // (selectedPosition, not the focused position). If no such fragment exists,
                    // the key falls through to the checks below and returns false.
                    if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        int intValue = ((CategoryEntity) home.categories.get(home.selectedPosition)).getSourceType();
                        BaseFragment fragment = (BaseFragment) home.getChildFragmentManager()
                                .findFragmentByTag("fragment" + intValue);
                        if (fragment != null) {
                            fragment.focus();
                            return true;
                        }
                    }
                    // Right on the last tab moves focus to the edit button, and left on the first
                    // tab hands focus to the activity; both are consumed.
                    if (UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN && position == home.categories.size() - 1) {
                        ((HomeCollectionBinding) home.binding).tvEdit.requestFocus();
                    } else {
                        if (position != 0 || !UiUtils.isDpadLeft(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN) {
                            return false;
                        }
                        OnFragmentSendDataListener onFragmentSendDataListener = home.onFragmentSendDataListener;
                        if (onFragmentSendDataListener != null) {
                            onFragmentSendDataListener.onActivityFocus();
                        }
                    }
                    return true;
                }
            default:
                {
                    int action = event.getAction();
                    HomeCategoryFragment homeCategory = (HomeCategoryFragment) target;
                    // Same lookup as kind 6, but using this fragment's selectedIndex to find the
                    // content fragment by tag.
                    if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        int intValue = ((CategoryEntity) homeCategory.categories.get(homeCategory.selectedIndex)).getSourceType();
                        BaseFragment fragment = (BaseFragment) homeCategory.getChildFragmentManager()
                                .findFragmentByTag("fragment" + intValue);
                        if (fragment != null) {
                            fragment.focus();
                            return true;
                        }
                    }
                    // Right on the last tab is consumed without moving focus, so focus cannot
                    // leave the bar to the right; left on the first tab hands focus to the
                    // activity.
                    if (!UiUtils.isDpadRight(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN || position != homeCategory.categories.size() - 1) {
                        if (position != 0 || !UiUtils.isDpadLeft(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN) {
                            return false;
                        }
                        OnFragmentSendDataListener onFragmentSendDataListener = homeCategory.onFragmentSendDataListener;
                        if (onFragmentSendDataListener != null) {
                            onFragmentSendDataListener.onActivityFocus();
                        }
                    }
                    return true;
                }
        }
    }
}
