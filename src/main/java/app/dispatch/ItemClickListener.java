/*
 * Routes list item clicks and remote-control key presses for several screens through one listener.
 * The int kind chosen at construction decides which class the Object target is cast to and which
 * branch of onItemClick and onItemKey runs. Kind 0 serves the login email suggestions, 1 sports
 * categories, 2 dashboard tiles, 3 IPTV servers, 4 IPTV channel picking, 5 EPG dates, 6 the
 * app.live.playback channel list, 7 the app.live2 category menu, and any other value the
 * notification list. The target must match the kind, or the casts throw ClassCastException. Key
 * branches consume D-pad moves at list edges and otherwise return false or fall back to the
 * OnItemListener default.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Iterator;

import org.drive_hunter.R;

import app.ui.binding.SelectChannelBinding;
import client.ApiClient;
import app.roles.util.CompareUtils;
import app.epg.listener.EpgController;
import app.epg.listener.EpgFocusTask;
import app.iptv.ui.IptvListFragment;
import app.iptv.ui.ServerSelectListener;
import app.live.playback.LiveChannelController;
import app.notification.NotificationFragment;
import app.sports.SportsFragment;

import binding.LoginActivityBinding;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.home.MainTvActivity;
import xyz.zenvevik.feature.home.dashboard.DashboardActivity;
import xyz.zenvevik.feature.iptv.IptvSelectChannelActivity;
import xyz.zenvevik.feature.live.epg.EPGView;
import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.entity.DashboardEntity;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.NotificationEntity;
import xyz.dortavo.api.live.LiveCategoryRepository;
import xyz.dortavo.api.state.CmsConfigManager;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.DashboardEventTask;
import xyz.dortavo.utils.EventExecutor;
import xyz.dortavo.utils.NativeSecurity;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.SelectDialogController;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;

public final class ItemClickListener implements OnItemListener {
    /**
     * Fixed at construction, so one instance only ever serves a single screen type in both
     * callbacks.
     */
    public final int kind;
    /**
     * Screen or controller that the branches cast to; its class must match kind, for example kind
     * 0 needs a LoginActivity and kind 5 an EpgController.
     */
    public final Object target;

    /**
     * Argument order is target first, then kind, the reverse of ResultHandler's kind-first
     * constructor.
     */
    public ItemClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, int position) {
        switch (this.kind) {
            case 0:
                // Only positions from 0 to size minus 1 of emailSuggestions act; any other
                // position ends the click with nothing changed.
                if (position >= 0) {
                    LoginActivity loginActivity = (LoginActivity) this.target;
                    if (position < loginActivity.emailSuggestions.size()) {
                        String suggestion = loginActivity.emailSuggestions.get(position);
                        EditText emailField = loginActivity.loginViews.emailInput;
                        // Fills the email field with the chosen address and puts the caret at its
                        // end, so a 17-character suggestion leaves the selection at index 17.
                        emailField.setText(suggestion);
                        EditText emailInput = loginActivity.loginViews.emailInput;
                        emailInput.setSelection(emailInput.getText().length());
                        // Order matters: the suggestion list is hidden, focus goes to the password
                        // input, and then the soft keyboard is closed with the email field's
                        // window token. If the input method service is null, only the keyboard
                        // step is skipped.
                        loginActivity.hideSuggestions();
                        ((LoginActivityBinding) loginActivity.binding).passwordInput.requestFocus();
                        InputMethodManager inputMethodManager = (InputMethodManager) loginActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(loginActivity.loginViews.emailInput.getWindowToken(), 0);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // The interface's default click handling runs first. Unlike kinds 0, 4 and 5,
                // position is not range-checked here, so it must index into categories.
                OnItemListener.super.onItemClick(view, position);
                SportsFragment sportsFragment = (SportsFragment) this.target;
                sportsFragment.categoryAdapter.setSelectedPosition(position);
                String category = (String) sportsFragment.categories.get(position);
                // The chosen name is stored in selectedCategory before selectLeague and
                // filterMatches run with it.
                sportsFragment.selectedCategory = category;
                sportsFragment.selectLeague(category);
                sportsFragment.filterMatches(category);
                return;
            case 2:
                OnItemListener.super.onItemClick(view, position);
                DashboardActivity dashboardActivity = (DashboardActivity) this.target;
                // Both integrity checks run on every tile click. If either returns false, the
                // process ends through System.exit(0) before any navigation or event logging.
                boolean securityOk = NativeSecurity.verify(dashboardActivity, dashboardActivity.getPackageName(), new String[0]);
                boolean signatureOk = AppUtils.isSignatureValid(dashboardActivity);
                if (!securityOk || !signatureOk) {
                    System.exit(0);
                    return;
                }
                DashboardEntity dashboardEntity = dashboardActivity.dashboardItems.get(position);
                // A null entry at the position ends the click with no navigation and no event.
                if (dashboardEntity != null) {
                    // The source type picks the destination. Type 6 resumes the last watched live
                    // channel, while 7, 9, 2, 3, 5 and 11 open MainTvActivity with a menu key; for
                    // example, type 3 passes "menu_series". Any other type navigates nowhere.
                    if (dashboardEntity.getSourceType() == 6) {
                        LiveActivity.launchLastWatched(dashboardActivity);
                    } else if (dashboardEntity.getSourceType() == 7) {
                        MainTvActivity.startMainTv(dashboardActivity, "menu_iptv");
                    } else if (dashboardEntity.getSourceType() == 9) {
                        MainTvActivity.startMainTv(dashboardActivity, "menu_18_plus");
                    } else if (dashboardEntity.getSourceType() == 2) {
                        MainTvActivity.startMainTv(dashboardActivity, "menu_movie");
                    } else if (dashboardEntity.getSourceType() == 3) {
                        MainTvActivity.startMainTv(dashboardActivity, "menu_series");
                    } else if (dashboardEntity.getSourceType() == 5) {
                        MainTvActivity.startMainTv(dashboardActivity, "menu_kids");
                    } else if (dashboardEntity.getSourceType() == 11) {
                        MainTvActivity.startMainTv(dashboardActivity, "menu_sports");
                    }
                    // The event task is queued on the shared executor for every non-null entry,
                    // including types that matched no branch above.
                    EventExecutor.executor.execute(new DashboardEventTask(dashboardEntity.getSourceType()));
                    return;
                }
                return;
            case 3:
                OnItemListener.super.onItemClick(view, position);
                IptvListFragment iptvListFragment = (IptvListFragment) this.target;
                ServerEntity serverEntity = iptvListFragment.servers.get(position);
                ArrayList<String> options = new ArrayList<>();
                // The option list changes shape with AppState.enabled. When it is false, the list
                // has five entries: watch now, refresh, disable or enable, edit, delete. When it
                // is true, watch now is left out and only four remain. The watchable flag passed
                // to ServerSelectListener tells it which of the two shapes it received.
                boolean enabled = AppState.getInstance().enabled;
                boolean watchable = !enabled;
                if (!enabled) {
                    options.add(iptvListFragment.getString(R.string.watch_now));
                }
                options.add(iptvListFragment.getString(R.string.refresh));
                // The label is disable when visible equals 1 and enable for any other value.
                // getVisible must not return null, or unboxing throws.
                options.add(iptvListFragment.getString(serverEntity.getVisible().intValue() == 1 ? R.string.disable : R.string.enable));
                options.add(iptvListFragment.getString(R.string.edit));
                options.add(iptvListFragment.getString(R.string.delete));
                new SelectDialogController(iptvListFragment.requireActivity(), options, -1, new ServerSelectListener(this, watchable, serverEntity, position));
                return;
            case 4:
                if (position >= 0) {
                    IptvSelectChannelActivity iptvSelectChannelActivity = (IptvSelectChannelActivity) this.target;
                    if (position < iptvSelectChannelActivity.channels.size()) {
                        Intent intent = new Intent();
                        // The result holds the current category's id under groupId and the picked
                        // channel as a Parcelable. Result code 100 is set before finish so the
                        // caller receives both.
                        intent.putExtra("groupId", iptvSelectChannelActivity.categories.get(iptvSelectChannelActivity.selectedCategoryIndex).getCategoryId());
                        intent.putExtra("channel", (Parcelable) iptvSelectChannelActivity.channels.get(position));
                        iptvSelectChannelActivity.setResult(100, intent);
                        iptvSelectChannelActivity.finish();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                if (position >= 0) {
                    EpgController epgController = (EpgController) this.target;
                    // Both the index and the date object at that index go to onDateSelected, and
                    // only for positions inside dates.
                    if (position < epgController.dates.size()) {
                        epgController.onDateSelected(position, epgController.dates.get(position));
                        return;
                    }
                    return;
                }
                return;
            case 6:
                // A premium level above 1 shows the subscription dialog before pageMode is looked
                // at, so such channels never launch or return in any mode.
                if (ApiClient.getPremiumLevel((LiveChannelEntity) ((LiveChannelController) this.target).channels.get(position)) > 1) {
                    CompareUtils.showSubscriptionLimitDialog(((LiveChannelController) this.target).activity);
                } else if (((LiveChannelController) this.target).pageMode == 0) {
                    LiveActivity.launch(((LiveChannelController) this.target).activity, ((LiveChannelController) this.target).channels.get(position), ((LiveChannelController) this.target).categories.get(((LiveChannelController) this.target).selectedCategoryIndex).getCategoryId());
                } else {
                    CheckResultEntity checkResult = AppState.getInstance().getCheckResult();
                    // The upgrade prompt shows only when a check result exists, the channel is
                    // adult, adult content is on for the app channel, and premium is known and not 1;
                    // a null premium value lets the pick through.
                    if (checkResult != null && ((LiveChannelEntity) ((LiveChannelController) this.target).channels.get(position)).getIsAdult() == 1 && CmsConfigManager.getInstance().isAdultContentEnabled(AppState.getInstance().token) && checkResult.getIsPremium() != null && checkResult.getIsPremium().intValue() != 1) {
                        CompareUtils.showSubscriptionLimitDialog(((LiveChannelController) this.target).activity);
                    } else {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("groupId", ((LiveChannelController) this.target).categories.get(((LiveChannelController) this.target).selectedCategoryIndex).getCategoryId());
                        resultIntent.putExtra("channel", (Parcelable) ((LiveChannelController) this.target).channels.get(position));
                        ((LiveChannelController) this.target).activity.setResult(100, resultIntent);
                        ((LiveChannelController) this.target).activity.finish();
                    }
                }
                return;
            case 7:
                // Toggles the tapped category in the repository's selection and redraws only that
                // row. pendingRefresh is then set on the controller, and the menu-key rebuild in
                // onItemKey sets the same flag.
                LiveCategoryEntity liveCategoryEntity = (LiveCategoryEntity) ((app.live2.LiveChannelController) this.target).recentList.get(position);
                ApiClient.getInstance().toggleCategorySelection(liveCategoryEntity.getCategoryId());
                ((app.live2.LiveChannelController) this.target).menuAdapter.notifyItemChanged(position);
                ((app.live2.LiveChannelController) this.target).pendingRefresh = true;
                return;
            default:
                if (position >= 0) {
                    NotificationFragment notificationFragment = (NotificationFragment) this.target;
                    if (position < notificationFragment.notifications.size()) {
                        // Marks the entry read and redraws its row. The unread state is then set
                        // from NotificationEntity.hasUnread over the whole list, not just the
                        // tapped item.
                        com.bumptech.glide.ConfigAndNotificationState.markRead((NotificationEntity) notificationFragment.notifications.get(position));
                        if (position >= 0) {
                            notificationFragment.adapter.notifyItemChanged(position);
                        }
                        com.bumptech.glide.ConfigAndNotificationState.setUnread(NotificationEntity.hasUnread(notificationFragment.notifications));
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean onItemKey(View view, int keyCode, KeyEvent keyEvent, int position) {
        switch (this.kind) {
            case 0:
                // Only key-down is handled here, so each press acts once.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    LoginActivity loginActivity = (LoginActivity) this.target;
                    // Up on the first suggestion goes back to the email field; focus is
                    // restored through a posted task after the list is hidden.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP && position == 0) {
                        String[] emailDomains = LoginActivity.EMAIL_DOMAINS;
                        loginActivity.hideSuggestions();
                        loginActivity.loginViews.emailInput.requestFocus();
                        loginActivity.loginViews.emailInput.post(new DeferredTaskRunnable(this, 0));
                    } else if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || position != loginActivity.emailSuggestions.size() - 1) {
                        return false;
                    }
                    return true;
                }
                return false;
            case 1:
                {
                    boolean dpadLeft = UiUtils.isDpadLeft(keyCode);
                    SportsFragment sportsFragment = (SportsFragment) this.target;
                    // Left on the first category stores the focused view on the fragment, then
                    // calls onActivityFocus if a listener is attached. The key counts as handled
                    // even when no listener is set.
                    if (dpadLeft && keyEvent.getAction() == KeyEvent.ACTION_DOWN && position == 0) {
                        sportsFragment.focusedView = view;
                        OnFragmentSendDataListener onFragmentSendDataListener = sportsFragment.onFragmentSendDataListener;
                        if (onFragmentSendDataListener != null) {
                            onFragmentSendDataListener.onActivityFocus();
                        }
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN && sportsFragment.matches.isEmpty()) {
                        sportsFragment.binding.emptyFocusView.requestFocus();
                        return true;
                    }
                    return OnItemListener.super.onItemKey(view, keyCode, keyEvent, position);
                }
            case 2:
                // Right on the last tile and left on the first tile are consumed, and everything
                // else goes to the default. With 5 tiles, right at position 4 returns true while
                // right at position 3 is passed on.
                return (!UiUtils.isDpadRight(keyCode) || keyEvent.getAction() != KeyEvent.ACTION_DOWN || position != ((DashboardActivity) this.target).dashboardItems.size() - 1)
                        && (!UiUtils.isDpadLeft(keyCode) || keyEvent.getAction() != KeyEvent.ACTION_DOWN || position != 0)
                        ? OnItemListener.super.onItemKey(view, keyCode, keyEvent, position) : true;
            case 3:
                // Left on the first server asks the host through onActivityFocus, when a listener
                // is attached. The press is consumed either way.
                if (UiUtils.isDpadLeft(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN && position == 0) {
                    OnFragmentSendDataListener onFragmentSendDataListener = ((IptvListFragment) this.target).onFragmentSendDataListener;
                    if (onFragmentSendDataListener != null) {
                        onFragmentSendDataListener.onActivityFocus();
                    }
                    return true;
                }
                return OnItemListener.super.onItemKey(view, keyCode, keyEvent, position);
            case 4:
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    boolean dpadLeft = UiUtils.isDpadLeft(keyCode);
                    IptvSelectChannelActivity iptvSelectChannelActivity = (IptvSelectChannelActivity) this.target;
                    // Left stores the channel position in scrollPosition and moves the category
                    // list's selection to selectedCategoryIndex. Down on the last channel and up
                    // on the first are consumed so focus stays inside the list.
                    if (dpadLeft) {
                        iptvSelectChannelActivity.scrollPosition = position;
                        ((SelectChannelBinding) iptvSelectChannelActivity.binding).listView.setSelection(iptvSelectChannelActivity.selectedCategoryIndex);
                    } else if ((keyCode != KeyEvent.KEYCODE_DPAD_DOWN || position != iptvSelectChannelActivity.channels.size() - 1) && (keyCode != KeyEvent.KEYCODE_DPAD_UP || position != 0)) {
                        return false;
                    }
                    return true;
                }
                return false;
            case 5:
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    EPGView epgView = ((EpgController) this.target).binding.epgView;
                    // The focus change is posted to the EPG view's message queue rather than run
                    // inside the key callback.
                    epgView.post(new EpgFocusTask(epgView, 2));
                    return true;
                }
                return OnItemListener.super.onItemKey(view, keyCode, keyEvent, position);
            case 6:
                {
                    boolean dpadLeft = UiUtils.isDpadLeft(keyCode);
                    LiveChannelController controller = (LiveChannelController) this.target;
                    // Left remembers the channel in pendingChannelIndex, selects the current
                    // category row and redraws that row so it shows the cleared channel highlight.
                    if (dpadLeft && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        controller.pendingChannelIndex = position;
                        // Setting -1 clears the channel highlight so the selected category is the
                        // only one marked when focus moves.
                        controller.selectedChannelIndex = -1;
                        controller.binding.listView.setSelection(controller.selectedCategoryIndex);
                        controller.categoryAdapter.notifyItemChanged(controller.selectedCategoryIndex);
                    } else if ((keyCode != KeyEvent.KEYCODE_DPAD_DOWN || keyEvent.getAction() != KeyEvent.ACTION_DOWN || position != controller.channels.size() - 1)
                            && (keyCode != KeyEvent.KEYCODE_DPAD_UP || keyEvent.getAction() != KeyEvent.ACTION_DOWN || position != 0)) {
                        return false;
                    }
                    return true;
                }
            case 7:
                // A right key or back on key-down hands focus to the player; every other key
                // goes through the chain below, and the method returns true except for the menu
                // fallback.
                if (!UiUtils.isDpadRight(keyCode) && keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    if (UiUtils.isDpadLeft(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        ((app.live2.LiveChannelController) this.target).tabsHolder.category.requestFocus();
                    } else if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || keyEvent.getAction() != KeyEvent.ACTION_DOWN || position != ((app.live2.LiveChannelController) this.target).recentList.size() - 1) {
                        // Up on the first row sends focus to clLiveMenu.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN && position == 0) {
                            ((app.live2.LiveChannelController) this.target).binding.clLiveMenu.requestFocus();
                        } else {
                            if (keyCode != KeyEvent.KEYCODE_MENU || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                                return false;
                            }
                            long uptimeMillis = SystemClock.uptimeMillis();
                            app.live2.LiveChannelController menu = (app.live2.LiveChannelController) this.target;
                            // Menu key presses closer than 500 ms apart are ignored
                            if (uptimeMillis - menu.lastLoad >= 500L) {
                                menu.lastLoad = uptimeMillis;
                                com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(menu.recentList);
                                // Stores every category id when the check holds for all listed categories,
                                // otherwise clears the stored selection
                                while (true) {
                                    Iterator iterator = stream.iterator();
                                    if (!iterator.hasNext()) {
                                        LiveCategoryRepository repository = ApiClient.getInstance();
                                        // The repository's monitor is held while its categories
                                        // are copied and selectedCategoryIds is rewritten and
                                        // stored.
                                        synchronized (repository) {
                                            ArrayList categories = LiveCategoryRepository.copyCategories(repository.categories);
                                            // An empty category list leaves the stored selection
                                            // untouched.
                                            if (!categories.isEmpty()) {
                                                ArrayList selectedIds = repository.selectedCategoryIds;
                                                // A null id list is replaced by a new one, and an
                                                // existing one is cleared first, so ids never pile
                                                // up across presses.
                                                if (selectedIds == null) {
                                                    repository.selectedCategoryIds = new ArrayList<>();
                                                } else {
                                                    selectedIds.clear();
                                                }
                                                for (LiveCategoryEntity categoryEntity : (ArrayList<LiveCategoryEntity>) categories) {
                                                    repository.selectedCategoryIds.add(categoryEntity.getCategoryId());
                                                }
                                                PreferenceStore.getInstance().putList("sp_selected_live_category", repository.selectedCategoryIds);
                                            }
                                        }
                                        break;
                                    }
                                    LiveCategoryEntity liveCategoryEntity = (LiveCategoryEntity) iterator.next();
                                    // A category for which isCategoryVisible returns false is
                                    // skipped. The first one that returns true clears the stored
                                    // selection instead, so every id is stored only when no listed
                                    // category returns true.
                                    if (!ApiClient.getInstance().isCategoryVisible(liveCategoryEntity.getCategoryId())) {
                                        continue;
                                    }
                                    LiveCategoryRepository repository = ApiClient.getInstance();
                                    synchronized (repository) {
                                        ArrayList selectedIds = repository.selectedCategoryIds;
                                        if (selectedIds != null) {
                                            selectedIds.clear();
                                        }
                                        PreferenceStore.getInstance().putList("sp_selected_live_category", repository.selectedCategoryIds);
                                    }
                                    break;
                                }
                                ((app.live2.LiveChannelController) this.target).recentList.clear();
                                for (LiveCategoryEntity categoryEntity : (ArrayList<LiveCategoryEntity>) LiveCategoryRepository.copyCategories(ApiClient.getInstance().categories)) {
                                    ((app.live2.LiveChannelController) this.target).recentList.add(categoryEntity.clone());
                                }
                                ((app.live2.LiveChannelController) this.target).menuAdapter.notifyItemRangeChanged(0, ((app.live2.LiveChannelController) this.target).recentList.size());
                                ((app.live2.LiveChannelController) this.target).pendingRefresh = true;
                            }
                        }
                    }
                } else {
                    LiveActivity liveActivity = ((app.live2.LiveChannelController) this.target).liveActivity;
                    // With no LiveActivity attached, right or back is still consumed but focus
                    // does not change.
                    if (liveActivity != null) {
                        liveActivity.focusPlayer();
                    }
                }
                return true;
            default:
                // Right on a notification marks it read just as a click does, and consumes the
                // key. Out-of-range positions and other keys return false.
                if (UiUtils.isDpadRight(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN && position >= 0) {
                    NotificationFragment notificationFragment = (NotificationFragment) this.target;
                    if (position < notificationFragment.notifications.size()) {
                        ArrayList notifications = notificationFragment.notifications;
                        com.bumptech.glide.ConfigAndNotificationState.markRead((NotificationEntity) notifications.get(position));
                        if (position >= 0) {
                            notificationFragment.adapter.notifyItemChanged(position);
                        }
                        com.bumptech.glide.ConfigAndNotificationState.setUnread(NotificationEntity.hasUnread(notifications));
                        return true;
                    }
                }
                return false;
        }
    }
}
