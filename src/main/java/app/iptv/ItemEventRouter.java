/*
 * Routes click, focus and key callbacks from several TV list screens to the screen object held in
 * target, with the integer kind choosing the behaviour. Every branch casts target to the type that
 * matches its kind without checking, so a mismatched pair throws ClassCastException at the first
 * callback. Clicking or focusing a live category selects it, loads its channels and redraws the
 * old and new adapter rows. Library and home switch tabs or scroll child fragments, kids opens
 * video details, and sports opens a match screen. Key handling moves focus between the list,
 * nearby views and the host activity through onActivityFocus, and returns true when the key is
 * consumed.
 */
package app.iptv;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.player.DispatchRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.binding.HomeCollectionBinding;
import app.binding.FragmentKidBinding;
import app.binding.SportsPageBinding;



import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.zenvevik.feature.sport.MatchActivity;
import xyz.dortavo.api.entity.CategoryEntity;
import xyz.dortavo.api.entity.KidTopicEntity;
import xyz.dortavo.api.entity.LeagueEntity;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseFragment;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;

import app.sports.ui.SportsFragment;
import app.live.ui.LivePresenter;
import app.live.LiveCategoryAdapter;
import home.LibraryFragment;
import home.HomeFragment;
import app.ui.kids.KidsFragment;

/**
 * Shared item listener whose behaviour depends on {@link #kind}:
 * 2 live categories, 3 library, 4 home, 5 kids, anything else sports leagues.
 */
public final class ItemEventRouter implements OnItemListener {
    /**
     * Selects the branch in every callback; any value other than 2 to 5 takes the sports branch.
     */
    public final int kind;
    /**
     * The screen object every callback acts on: LivePresenter for kind 2, LibraryFragment for 3,
     * HomeFragment for 4, KidsFragment for 5, and SportsFragment for any other kind.
     */
    public final Object target;

    /**
     * Stores both values without validation, so a target that does not match kind only fails when
     * a callback casts it.
     */
    public ItemEventRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, int position) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 2:
                LivePresenter presenter = ((LivePresenter) target);
                final int position1 = position;
                int i = position1;
                // Records the index on the presenter before loading, so setSelection and the
                // adapter update below read the same value; position must index categories or get
                // throws.
                presenter.selectedCategoryIndex = i;
                int categoryId = ((LiveCategoryEntity) presenter.categories.get(i)).getCategoryId();
                final boolean hasChannel = false;
                boolean hasChannelFlag = hasChannel;
                presenter.loadChannels(categoryId, hasChannelFlag);
                presenter.binding.categoryList.setSelection(presenter.selectedCategoryIndex);
                LiveCategoryAdapter categoryAdapter = presenter.categoryAdapter;
                int selectedIndex = presenter.selectedCategoryIndex;
                i = selectedIndex;
                // Saves the old highlighted row before overwriting it, so both the old and new
                // rows are redrawn; -1 means nothing was highlighted yet. Example: moving from 3
                // to 5 notifies rows 3 and 5, while a first selection from -1 to 0 notifies only
                // row 0.
                int previousIndex = categoryAdapter.selectedPosition;
                categoryAdapter.selectedPosition = i;
                if(previousIndex > -1)
                    categoryAdapter.notifyItemChanged(previousIndex);
                categoryAdapter.notifyItemChanged(i);
                return;
            case 3:
                LibraryFragment libraryFragment = (LibraryFragment) target;
                // A library click hands tab switching to the fragment; focus alone does not switch
                // library tabs.
                libraryFragment.showCategory(position);
                return;
            case 4:
                HomeFragment homeFragment = (HomeFragment) target;
                homeFragment.showCategory(position);
                return;
            case 5:
                KidsFragment kidsFragment = (KidsFragment) target;
                FragmentActivity activity = kidsFragment.requireActivity();
                ArrayList list = kidsFragment.topicList;
                // Reads the topic at position four times to pass its video id, source type, name
                // and id list, with false as the last argument; position must index topicList.
                VodInfoActivity.launch(activity, ((KidTopicEntity)
                                list.get(position)).getVideoId(), ((KidTopicEntity)
                                list.get(position)).getSourceType(),
                        ((KidTopicEntity)
                                list.get(position)).getName(), ((KidTopicEntity)
                                list.get(position)).getVideoIds(), false);
                return;
            default:
                // Runs the interface default first, then opens MatchActivity only when position is
                // non-negative, within leagueItems and the entry is non-null. Example: with 3
                // leagues, position 3 fails the size check and nothing opens.
                OnItemListener.super.onItemClick(view, position);
                if (position >= 0) {
                    SportsFragment sportsFragment = (SportsFragment) target;
                    i = position;
                    if (i < sportsFragment.leagueItems.size()) {
                        List leagues = sportsFragment.leagueItems;
                        i = position;
                        if (leagues.get(i) != null) {
                            Intent intent = new Intent(sportsFragment.requireActivity(), MatchActivity.class);
                            intent.putExtra("leagueId", ((LeagueEntity)
                                    leagues.get(position)).getId());
                            // The sportType extra is filled from the fragment's search keyword,
                            // not from the league entity.
                            intent.putExtra("sportType", sportsFragment.getSearchKeyword());
                            sportsFragment.startActivity(intent);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void onItemFocus(View view, int position) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 2:
                OnItemListener.super.onItemFocus(view, position);
                // Focus repeats the click logic exactly, so moving the D-pad across categories
                // loads channels without a press.
                LivePresenter livePresenter = ((LivePresenter) target);
                final int position1 = position;
                int index = position1;
                livePresenter.selectedCategoryIndex = index;
                int categoryId = ((LiveCategoryEntity) livePresenter.categories.get(index)).getCategoryId();
                final boolean noChannel = false;
                boolean hasChannel = noChannel;
                livePresenter.loadChannels(categoryId, hasChannel);
                livePresenter.binding.categoryList.setSelection(livePresenter.selectedCategoryIndex);
                LiveCategoryAdapter categoryAdapter = livePresenter.categoryAdapter;
                int selectedIndex = livePresenter.selectedCategoryIndex;
                index = selectedIndex;
                int previousIndex = categoryAdapter.selectedPosition;
                categoryAdapter.selectedPosition = index;
                if(previousIndex > -1)
                    categoryAdapter.notifyItemChanged(previousIndex);
                categoryAdapter.notifyItemChanged(index);
                return;
            case 3:
                OnItemListener.super.onItemFocus(view, position);
                LibraryFragment libraryFragment = (LibraryFragment) target;
                // Focusing the tab that is already selected scrolls its content back to the top;
                // focusing any other library tab does nothing here.
                if (libraryFragment.getSelectedIndex() == position) {
                    // Child fragments are tagged "fragment" plus the category's source type; if
                    // none has been added, the lookup returns null and focus has no effect.
                    BaseFragment fragment =
                            (BaseFragment) libraryFragment.getChildFragmentManager()
                                    .findFragmentByTag("fragment" +
                                            ((CategoryEntity) libraryFragment.getCategories().get(position)).getSourceType());
                    if (fragment != null) {
                        fragment.scrollToTop();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                OnItemListener.super.onItemFocus(view, position);
                HomeFragment homeFragment = (HomeFragment) target;
                if (homeFragment.getSelectedIndex() == position) {
                    BaseFragment fragment = (BaseFragment) homeFragment.getChildFragmentManager()
                            .findFragmentByTag("fragment" + ((CategoryEntity) homeFragment.getCategories().get(position)).
                                    getSourceType());
                    if (fragment != null) {
                        fragment.scrollToTop();
                        return;
                    }
                    return;
                }
                // Unlike library, home switches category as soon as another tab gains focus.
                homeFragment.showCategory(position);
                return;
            case 5:
                // Kids skips the interface default and ignores a null view, while the sports
                // branch below passes view on unchecked.
                if (view != null) {
                    KidsFragment kidsFragment = (KidsFragment) target;
                    UiUtils.recyclerScrollToCenter(kidsFragment.requireActivity(), ((FragmentKidBinding) kidsFragment.binding).kidsList, view);
                }
                return;
            default:
                OnItemListener.super.onItemFocus(view, position);
                SportsFragment sportsFragment = (SportsFragment) target;
                UiUtils.recyclerScrollToCenter(sportsFragment.requireActivity(), ((SportsPageBinding) sportsFragment.binding).leagueList, view);
                return;
        }
    }

    @Override
    public final boolean onItemKey(View view, int keyCode,
                                   KeyEvent event, int position) {
        int kind = this.kind;
        Object target = this.target;
        // Branches return consumed (true unless reassigned) to stop the key, or handled (false) to
        // let it propagate.
        boolean consumed = true;
        boolean handled = false;
        switch (kind) {
            case 2:
                // Right from any category moves the channel list to focusedChannelIndex and
                // consumes the key.
                if (UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    LivePresenter livePresenter = ((LivePresenter) target);
                    livePresenter.binding.channelList.setSelection(livePresenter.focusedChannelIndex);
                } else if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN || position !=
                        ((LivePresenter) target).categories.size() - 1) {
                    // Reached unless the key is Down on the last category, which stays consumed to
                    // keep focus from leaving the bottom; otherwise only Up on row 0 is consumed.
                    // Example: with 10 categories, Down at 9 returns true, Down at 8 returns
                    // false.
                    consumed = (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN &&
                            position == 0);
                }
                return consumed;
            case 3:
                // Down hands focus to the child fragment of the selected tab (getSelectedIndex,
                // not position). If that fragment is absent, the checks below run and Down returns
                // false.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    LibraryFragment libraryFragment = (LibraryFragment) target;
                    int sourceType = ((CategoryEntity) libraryFragment.getCategories().get(libraryFragment.getSelectedIndex())).
                            getSourceType();
                    BaseFragment fragment =
                            (BaseFragment) libraryFragment.getChildFragmentManager().findFragmentByTag("fragment" + sourceType);
                    if (fragment != null) {
                        fragment.focus();
                        return consumed;
                    }
                }
                // Right on the last tab moves focus to tvEdit, and Left on the first tab asks the
                // host for focus; both are consumed even when the listener is null.
                if (UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN &&
                        position == ((LibraryFragment) target).getCategories().size() - 1) {
                    ((HomeCollectionBinding)
                            ((LibraryFragment) target).binding).tvEdit.requestFocus();
                    return consumed;
                } else if (position == 0 && UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    OnFragmentSendDataListener onFragmentSendDataListener =
                            ((LibraryFragment) target).onFragmentSendDataListener;
                    if (onFragmentSendDataListener != null) {
                        onFragmentSendDataListener.onActivityFocus();
                    }
                    return consumed;
                } else {
                    return handled;
                }
            case 4:
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    HomeFragment homeFragment = (HomeFragment) target;
                    int sourceType =
                            ((CategoryEntity) homeFragment.getCategories().get(homeFragment.getSelectedIndex())).getSourceType();
                    BaseFragment fragment = (BaseFragment) homeFragment.getChildFragmentManager().
                            findFragmentByTag("fragment" + sourceType);
                    if (fragment != null) {
                        fragment.focus();
                        return consumed;
                    }
                }
                // Right on the last tab skips this block and returns true, which blocks the key
                // without moving focus. Left on tab 0 notifies the host and returns true. Every
                // other key returns false.
                if (!UiUtils.isDpadRight(keyCode) ||
                        event.getAction() != KeyEvent.ACTION_DOWN ||
                        position != ((HomeFragment) target).getCategories().size() - 1) {
                    if (position != 0) {
                        return handled;
                    }
                    if (!UiUtils.isDpadLeft(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN) {
                        return handled;
                    }
                    OnFragmentSendDataListener onFragmentSendDataListener =
                            ((HomeFragment) target).onFragmentSendDataListener;
                    if (onFragmentSendDataListener != null) {
                        onFragmentSendDataListener.onActivityFocus();
                    }
                }
                return consumed;
            case 5:
                // Because && binds tighter than ||, Left is intercepted only at positions 0 or 4.
                // Example: Left at 4 reaches the else branch, while Left at 8 enters here and then
                // returns false because 8 >= 4.
                if (position != 0 && position != 4
                        || !UiUtils.isDpadLeft(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN) {
                    if (position >= 4 || keyCode != KeyEvent.KEYCODE_DPAD_UP || event.getAction() != KeyEvent.ACTION_DOWN) {
                        return handled;
                    }
                    // Up from the first row returns focus to the selected topic tab
                    KidsFragment kidsFragment = (KidsFragment) target;
                    RecyclerView.LayoutManager layoutManager =
                            kidsFragment.detailBinding.topicRecycler.getLayoutManager();
                    // Throws NullPointerException if topicRecycler has no layout manager.
                    Objects.requireNonNull(layoutManager);
                    View selectedItem = layoutManager.findViewByPosition(kidsFragment.selectedPosition);
                    if (selectedItem != null) {
                        selectedItem.requestFocus();
                    } else {
                        // The selected topic's view is not laid out, so the list scrolls to its
                        // start and posts a DispatchRunnable built from this router 200 ms later;
                        // the key is still consumed.
                        kidsFragment.detailBinding.topicRecycler.scrollToPosition(0);
                        kidsFragment.detailBinding.topicRecycler.postDelayed(new DispatchRunnable(this, 8), 200L);
                    }
                } else {
                    KidsFragment kidsFragment = (KidsFragment) target;
                    // Saves the view that had focus before the host takes it.
                    kidsFragment.currentFocusView = view;
                    OnFragmentSendDataListener onFragmentSendDataListener =
                            kidsFragment.onFragmentSendDataListener;
                    if (onFragmentSendDataListener != null) {
                        onFragmentSendDataListener.onActivityFocus();
                    }
                }
                return consumed;
            default:
                // Left on the first league saves the focused view as lastFocusedChild and hands
                // focus to the host, consuming the key.
                if (position == 0 && UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    SportsFragment sportsFragment = (SportsFragment) target;
                    sportsFragment.lastFocusedChild = view;
                    OnFragmentSendDataListener onFragmentSendDataListener =
                            sportsFragment.onFragmentSendDataListener;
                    if (onFragmentSendDataListener != null) {
                        onFragmentSendDataListener.onActivityFocus();
                    }
                } else {
                    // Up or Down, on either press or release, resets topList to its first item.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        ((SportsFragment)
                                target).contentBinding.topList.scrollToPosition(0);
                    }
                    // Up on press moves focus to topFocusView and is consumed; any other key,
                    // including Down, returns the interface default's result.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                        ((SportsFragment)
                                target).contentBinding.topFocusView.requestFocus();
                    } else {
                        consumed = OnItemListener.super.onItemKey(view, keyCode, event, position);
                    }
                }
                return consumed;
        }
    }
}
