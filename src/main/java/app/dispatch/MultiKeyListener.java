/*
 * Handles key presses for several screens through one View.OnKeyListener, where kind picks the
 * screen and target is cast to that screen's type, so the two must match or onKey throws
 * ClassCastException. Most cases act only on ACTION_DOWN events and move focus to a chosen view,
 * or tell the owning activity to take focus through an OnFragmentSendDataListener, then return
 * true. Kinds 4, 9 and 12 pass the event to static handlers on their screens and return whatever
 * those handlers return.
 */
package app.dispatch;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import account.UserFragment;
import app.live2.LiveChannelPanel;
import app.ui.home.HomeFragment;
import app.iptv.ui.IptvListFragment;
import live.ui.LiveFragment;
import app.sports.SportsFragment;
import common.ErrorLogger;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.home.dashboard.DashboardActivity;
import xyz.zenvevik.feature.iptv.IptvLiveActivity;
import xyz.zenvevik.feature.vod.library.VodLibraryActivity;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.listener.OnFragmentScrollListener;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;

import app.ui.binding.FragmentRecommendBinding;
import app.ui.binding.HomeCollectionBinding;
import app.ui.binding.SpanishAudioSurveyBinding;

public final class MultiKeyListener implements View.OnKeyListener {
    public final int kind;
    public final Object target;

    public MultiKeyListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Returning true consumes the key, so focus does not move on its own.
        switch (kind) {
            case 0:
                String[] emailDomains = LoginActivity.EMAIL_DOMAINS;
                LoginActivity loginActivity = (LoginActivity) target;
                loginActivity.getClass();
                // Down is taken over only when the suggestion list is visible and has entries. In
                // every other state the event is left to normal focus search.
                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || keyEvent.getAction() != KeyEvent.ACTION_DOWN || loginActivity.loginViews.suggestionList.getVisibility() != View.VISIBLE || loginActivity.emailSuggestions.isEmpty()) {
                    return false;
                }
                loginActivity.suggestionsVisible = true;
                // The flag is set now, while the LoginUiTask of kind 6 is posted to the suggestion
                // list and so runs after this key event has been handled.
                loginActivity.loginViews.suggestionList.post(new LoginUiTask(loginActivity, 6));
                return true;
            case 1:
                SportsFragment sportsFragment = (SportsFragment)target;
                sportsFragment.getClass();
                // With no matches loaded, Up returns focus to the currently selected sport
                // category instead of letting focus search pick a view.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN && sportsFragment.matches.isEmpty()) {
                    // getChildAt counts attached children rather than adapter positions, so the
                    // selected category is found only while the first attached child is position
                    // 0. A null result falls through to the return below, which gives false for
                    // Up.
                    View childAt = sportsFragment.binding.rvSportType.getChildAt(sportsFragment.categoryAdapter.selectedPosition);
                    if (childAt != null) {
                        childAt.requestFocus();
                        return true;
                    }
                }
                // Left and Right presses are consumed here even when nothing moves, which keeps
                // focus from leaving sideways.
                return (UiUtils.isDpadLeft(keyCode) || UiUtils.isDpadRight(keyCode)) && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
            case 2:
                UserFragment userFragment = (UserFragment) target;
                userFragment.getClass();
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && UiUtils.isDpadLeft(keyCode)) {
                    OnFragmentSendDataListener onFragmentSendDataListener = userFragment.onFragmentSendDataListener;
                    if (onFragmentSendDataListener != null) {
                        onFragmentSendDataListener.onActivityFocus();
                    }
                }
                // Every key event is consumed, including releases and keys other than Left, so
                // this view never passes a key on.
                return true;
            case 3:
            	DashboardActivity dashboardActivity = (DashboardActivity)target;
                dashboardActivity.getClass();
                if (UiUtils.isDpadLeft(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // The pending auto-slide is removed before reposting it, so a manual slide is
                    // followed by a full 5000 ms wait and only one timer stays queued. Left slides
                    // with false and Right with true.
                    dashboardActivity.handler.removeCallbacks(dashboardActivity.autoSlideRunnable);
                    dashboardActivity.slideBanner(false);
                    dashboardActivity.handler.postDelayed(dashboardActivity.autoSlideRunnable, 5000L);
                    return true;
                } else if (!UiUtils.isDpadRight(keyCode) || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                } else {
                    dashboardActivity.handler.removeCallbacks(dashboardActivity.autoSlideRunnable);
                    dashboardActivity.slideBanner(true);
                    dashboardActivity.handler.postDelayed(dashboardActivity.autoSlideRunnable, 5000L);
                    return true;
                }
            case 4:
                return VodLibraryActivity.focusGridOnDown((VodLibraryActivity) target, keyCode, keyEvent);
            case 5:
                LiveFragment liveFragment = (LiveFragment) target;
                liveFragment.getClass();
                if (UiUtils.isDpadLeft(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // The view that had focus is kept in focusView before the activity is asked to
                    // take focus.
                    liveFragment.focusView = view;
                    OnFragmentSendDataListener onFragmentSendDataListener = liveFragment.onFragmentSendDataListener;
                    if (onFragmentSendDataListener != null) {
                        onFragmentSendDataListener.onActivityFocus();
                    }
                    return true;
                } else if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return UiUtils.isDpadRight(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
                } else {
                    // Down is consumed with no action, so focus cannot leave downward. Right
                    // presses are consumed the same way just above.
                    return true;
                }
            case 6:
                SpanishAudioSurveyBinding spanishAudioSurveyBinding = (SpanishAudioSurveyBinding)target;
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // Down and Up each jump to a fixed option. Other keys and all releases return
                    // false.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        spanishAudioSurveyBinding.optionSpain.requestFocus();
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        spanishAudioSurveyBinding.optionUnknown.requestFocus();
                        return true;
                    }
                }
                return false;
            case 7:
                HomeFragment homeFragment = (HomeFragment) target;
                homeFragment.getClass();
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    OnFragmentScrollListener onFragmentScrollListener = homeFragment.onFragmentScrollListener;
                    if (onFragmentScrollListener != null) {
                        onFragmentScrollListener.onCategoryFocus();
                    }
                    // Up is consumed even when no scroll listener is attached.
                    return true;
                } else if (UiUtils.isDpadLeft(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // For Left, flContent rather than the pressed view is stored as focusView.
                    homeFragment.focusView = homeFragment.homeBinding.flContent;
                    OnFragmentSendDataListener onFragmentSendDataListener2 = homeFragment.onFragmentSendDataListener;
                    if (onFragmentSendDataListener2 != null) {
                        onFragmentSendDataListener2.onActivityFocus();
                    }
                    return true;
                } else if (UiUtils.isDpadRight(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                } else {
                    // Down is handled here only when both itemList and pendingList are empty.
                    // Otherwise it is left to normal focus search.
                    if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || keyEvent.getAction() != KeyEvent.ACTION_DOWN || !homeFragment.itemList.isEmpty() || !homeFragment.pendingList.isEmpty()) {
                        return false;
                    }
                    RecyclerView.LayoutManager recommendLayoutManager = ((FragmentRecommendBinding) homeFragment.binding).rvRecommend.getLayoutManager();
                    // requireNonNull throws NullPointerException if rvRecommend has no layout
                    // manager. If the first item is not found, focus stays where it is and Down is
                    // still consumed.
                    Objects.requireNonNull(recommendLayoutManager);
                    View findViewByPosition = recommendLayoutManager.findViewByPosition(0);
                    if (findViewByPosition != null) {
                        findViewByPosition.requestFocus();
                    }
                    return true;
                }
            case 8:
                IptvListFragment iptvListFragment = (IptvListFragment) target;
                iptvListFragment.getClass();
                // Left hands focus to the activity only when servers is empty. With servers
                // present it returns false, and normal navigation moves left.
                if (UiUtils.isDpadLeft(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN && iptvListFragment.servers.isEmpty()) {
                    OnFragmentSendDataListener onFragmentSendDataListener = iptvListFragment.onFragmentSendDataListener;
                    if (onFragmentSendDataListener != null) {
                        onFragmentSendDataListener.onActivityFocus();
                    }
                    return true;
                }
                return false;
            case 9:
                return IptvLiveActivity.handleControlKey((IptvLiveActivity) target, keyCode, keyEvent);
            case 10:
                LiveChannelPanel channelPanel = (LiveChannelPanel) target;
                channelPanel.getClass();
                if (UiUtils.isDpadRight(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    CharSequence text = channelPanel.viewBinding.searchInput.getText();
                    int selectionStart = channelPanel.viewBinding.searchInput.getSelectionStart();
                    // Keep focus in the search field while the cursor can still move right
                    if (text != null && selectionStart == text.length()) {
                        return true;
                    }
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // Down goes to the first entry of the search history while it is visible,
                    // otherwise to the first entry of channelList. It is consumed even if that
                    // entry is not found.
                    if (channelPanel.viewBinding.searchHistory.getVisibility() == View.VISIBLE) {
                        View firstDefault = ErrorLogger.findChildAt(channelPanel.viewBinding.searchHistory, 0);
                        if (firstDefault != null) {
                            firstDefault.requestFocus();
                            return true;
                        }
                        return true;
                    }
                    View firstChannel = ErrorLogger.findChildAt(channelPanel.channelList, 0);
                    if (firstChannel != null) {
                        firstChannel.requestFocus();
                        return true;
                    }
                    return true;
                }
                return false;
            case 11:
                xyz.zenvevik.feature.home.HomeFragment homeCollection = (xyz.zenvevik.feature.home.HomeFragment) target;
                homeCollection.getClass();
                if (UiUtils.isDpadLeft(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                     HomeCollectionBinding homeCollectionBinding = (HomeCollectionBinding) homeCollection.binding;
                     // The list itself is focused first, so focus lands inside rvCategory even
                     // when the item at selectedPosition is not laid out and cannot be focused.
                     homeCollectionBinding.rvCategory.requestFocus();
                     RecyclerView.LayoutManager layoutManager = ((HomeCollectionBinding) homeCollection.binding).rvCategory.getLayoutManager();
                     if (layoutManager != null) {
                         View findViewByPosition2 = layoutManager.findViewByPosition(homeCollection.selectedPosition);
                         if (findViewByPosition2 != null) {
                             findViewByPosition2.requestFocus();
                             return true;
                         }
                         return true;
                     }
                     return true;
                }
                // Only Left presses are handled for this kind.
                return false;
            case 12:
                return PlayerActivity.handleKeyEvent((PlayerActivity) target, keyCode, keyEvent);
            default:
                // Kinds without a case leave every key to the framework.
                return false;
        }
    }

}
