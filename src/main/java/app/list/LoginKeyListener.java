/*
 * Routes D-pad key events for several screens through one listener, with the action number
 * choosing which screen's rules apply and target cast to that screen's type. Each branch decides
 * whether the key is consumed: true stops the view's own handling, false lets it continue. Several
 * branches hand focus back to the hosting activity through onActivityFocus on Left, or move focus
 * between lists and tabs when a list is empty. Case 3 delegates entirely to
 * PlayerActivity.handleKeyEvent, and case 0 moves focus from the login account field into the
 * history list.
 */
package app.list;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import java.util.Objects;

import app.ui.binding.HomeCollectionBinding;
import app.binding.RecommendBinding;
import app.binding.SportsPageBinding;
import app.iptv.IptvFragment;
import app.livetv.LiveTvFragment;
import app.recommend.RecommendFragment;
import app.sports.ui.SportsFragment;
import app.user.UserFragment;
import home.LibraryFragment;

import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.listener.OnFragmentScrollListener;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;

/**
 * Key listener shared by several screens; {@code action} selects the screen and
 * {@code target} is the owning activity, fragment or panel.
 */
public final class LoginKeyListener implements View.OnKeyListener {
    /**
     * Selects the screen. target must have the matching type, or the cast throws
     * ClassCastException. Values with no case (2, 4, 9 and above, or negative) treat target as a
     * UserFragment.
     */
    public final int action;
    /**
     * Owner of the keyed view, held as Object so one class can serve several screens.
     */
    public final Object target;

    /**
     * No type check happens here; a mismatched target surfaces only as a ClassCastException on the
     * first key event.
     */
    public LoginKeyListener(final Object target, final int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent) {
        final int action = this.action;
        final Object target = this.target;
        switch (action) {
            default: {
                final UserFragment userFragment = (UserFragment) target;
                // This branch returns true for every key and action,
                // so no key event reaches the view's own handling.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && UiUtils.isDpadLeft(keyCode)) {
                    // The listener is optional; with none set, Left is still consumed but focus
                    // stays where it was.
                    final OnFragmentSendDataListener onFragmentSendDataListener = userFragment.onFragmentSendDataListener;
                    if (onFragmentSendDataListener != null) {
                        onFragmentSendDataListener.onActivityFocus();
                    }
                }
                return true;
            }
            case 8: {
                final SportsFragment sportsFragment = (SportsFragment) target;
                // When there are no matches, Up moves focus to the selected tab.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN && sportsFragment.matches.isEmpty()) {
                    // The tab at the adapter's selected position is used. If it is missing,
                    // control falls to the Left/Right check below, so Up is then not consumed.
                    final View child = ((SportsPageBinding) sportsFragment.binding).tabLayout.getChildAt(sportsFragment.pageAdapter.selectedPosition);
                    if (child != null) {
                        child.requestFocus();
                        return true;
                    }
                }
                // Left and Right presses are consumed here without moving focus, while Down, and
                // Up when matches exist, are left to the view.
                return (UiUtils.isDpadLeft(keyCode) || UiUtils.isDpadRight(keyCode)) && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
            }
            case 7: {
                final RecommendFragment recommendFragment = (RecommendFragment) target;
                // Up is consumed whether or not a scroll listener is set.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    final OnFragmentScrollListener onFragmentScrollListener = recommendFragment.onFragmentScrollListener;
                    if (onFragmentScrollListener != null) {
                        onFragmentScrollListener.onCategoryFocus();
                    }
                    return true;
                }
                if (UiUtils.isDpadLeft(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // Records the content container as the view to return focus to before control
                    // passes to the activity.
                    recommendFragment.lastFocusView = recommendFragment.contentBinding.flContent;
                    final OnFragmentSendDataListener onFragmentSendDataListener2 = recommendFragment.onFragmentSendDataListener;
                    if (onFragmentSendDataListener2 != null) {
                        onFragmentSendDataListener2.onActivityFocus();
                    }
                    return true;
                }
                if (UiUtils.isDpadRight(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // Down is handled here only when visibleItems and pendingList are both empty;
                // every other key gets false and is left to the view.
                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || keyEvent.getAction() != KeyEvent.ACTION_DOWN || !recommendFragment.visibleItems.isEmpty() || !recommendFragment.pendingList.isEmpty()) {
                    return false;
                }
                // requireNonNull throws if the list has no layout manager. Position 0 is focused
                // if it is laid out, and Down is consumed even when it is not.
                final View viewByPosition = Objects.requireNonNull(((RecommendBinding) recommendFragment.binding).rvRecommend.getLayoutManager()).findViewByPosition(0);
                if (viewByPosition != null) {
                    viewByPosition.requestFocus();
                }
                return true;
            }
            case 6: {
                final LiveTvFragment liveTvFragment = (LiveTvFragment) target;
                if (UiUtils.isDpadLeft(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // The pressed view is stored as focusView before focus moves to the activity.
                    liveTvFragment.focusView = view;
                    final OnFragmentSendDataListener onFragmentSendDataListener3 = liveTvFragment.onFragmentSendDataListener;
                    if (onFragmentSendDataListener3 != null) {
                        onFragmentSendDataListener3.onActivityFocus();
                    }
                    return true;
                }
                else {
                    // Down presses are always consumed and Right presses are consumed too; every
                    // other key passes through.
                    if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        return UiUtils.isDpadRight(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
                    }
                    return true;
                }
            }
            case 5: {
                final LibraryFragment libraryFragment = (LibraryFragment) target;
                // Left moves focus to the category list and then to its item at getSelectedIndex;
                // if that item is not laid out, the list itself keeps focus.
                if (UiUtils.isDpadLeft(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    ((HomeCollectionBinding) libraryFragment.binding).rvCategory.requestFocus();
                    final RecyclerView.LayoutManager layoutManager = ((HomeCollectionBinding) libraryFragment.binding).rvCategory.getLayoutManager();
                    if (layoutManager != null) {
                        final View selectedView = layoutManager.findViewByPosition(libraryFragment.getSelectedIndex());
                        if (selectedView != null) {
                            selectedView.requestFocus();
                        }
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                return PlayerActivity.handleKeyEvent((PlayerActivity) target, keyCode, keyEvent);
            }
            case 1: {
                final IptvFragment iptvFragment = (IptvFragment) target;
                // Left goes to the activity only when the channel list has no items; otherwise
                // control breaks out and returns false so the view moves focus normally.
                if (UiUtils.isDpadLeft(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN && iptvFragment.items.isEmpty()) {
                    final OnFragmentSendDataListener onFragmentSendDataListener4 = iptvFragment.onFragmentSendDataListener;
                    if (onFragmentSendDataListener4 != null) {
                        onFragmentSendDataListener4.onActivityFocus();
                    }
                    return true;
                }
                break;
            }
            case 0: {
                final LoginActivity loginActivity = (LoginActivity) target;
                // Moving down from the account field enters the history list.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN && loginActivity.loginViews.suggestionList.getVisibility() == View.VISIBLE && !loginActivity.emailSuggestions.isEmpty()) {
                    // Setting suggestionsVisible before the post keeps LoginStepRunnable step 9
                    // from hiding the list when the field loses focus.
                    loginActivity.suggestionsVisible = true;
                    // Step 7 selects the first entry once the list processes the posted runnable.
                    loginActivity.loginViews.suggestionList.post(new LoginStepRunnable(loginActivity, 7));
                    return true;
                }
                break;
            }
        }
        // Reached only through the break statements in cases 0 and 1.
        return false;
    }
}
