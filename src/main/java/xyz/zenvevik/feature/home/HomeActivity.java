/*
 * Runs the main screen of the app: a side menu of ten items (user, history, search, home,
 * subscription, my list, settings, notification, download, IPTV) beside a content container that
 * holds one fragment per menu key. Clicks, D-pad keys, the back key and EventBus events all end up
 * setting currentMenu and calling showMenuFragment, which hides every added fragment and then
 * shows or adds the one tagged with that key. The highlighted item is tracked in selectedView, and
 * resetMenuStyle must read the old value before it is replaced. The sidebar is animated between
 * widths 135 and 345, guarded by sidebarCollapsed.
 */
package xyz.zenvevik.feature.home;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.drive_hunter.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.mobile.list.ActionRunnable;
import app.sports.ActionClickListener;
import app.presenter.ActionDispatcher;
import app.startup.SplashCallbacks;
import app.dialog.AppDialogs;
import app.notification.NotificationCache;
import notification.UnreadChangedEvent;
import app.notification.NotificationFragment;
import app.settings.handlers.SettingsFragment;
import app.ui.binding.MainBinding;
import app.iptv.ui.IptvListFragment;
import account.UserFragment;
import mylist.MyListFragment;
import help.HelpFragment;
import history.HistoryFragment;
import app.download.ui.DownloadFragment;
import androidx.viewbinding.ViewBinding;
import androidx.activity.result.contract.ActivityResultContracts;
import app.roles.util.CompareUtils;
import org.greenrobot.eventbus.EventBus;
import cache.CacheHelper;

import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.search.SearchTabletActivity;
import xyz.zenvevik.feature.search.SearchTvActivity;
import xyz.dortavo.api.entity.CategoryEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.NativeSecurity;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.entity.InstallEntity;
import xyz.dortavo.utils.event.CheckEvent;
import xyz.dortavo.utils.event.LogoutEvent;
import xyz.dortavo.utils.event.ShowFragmentEvent;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.base.BaseFragment;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;

/**
 * Binding is typed as plain ViewBinding and cast to MainBinding at each use, so getViewBinding
 * must keep returning a MainBinding. The shownMenu field holds the menu key whose fragment was
 * last committed, and showMenuFragment compares currentMenu against it to skip redundant
 * transactions.
 */
public class HomeActivity extends BaseActivity<HomeViewModel, ViewBinding> implements View.OnKeyListener, View.OnClickListener,
        View.OnFocusChangeListener, OnFragmentSendDataListener {
    /**
     * Assigned 0 in the static initializer below; nothing in this class reads it.
     */
    public static final int DEFAULT_STATE;
    /**
     * The menu row currently highlighted. Menu handlers reset its style before pointing it at the
     * new row, and onMenuSelected does nothing while it is null.
     */
    public View selectedView;
    /**
     * Registered in initView; launched from onMenuSelected and the logout handler to open
     * LoginActivity.
     */
    public ActivityResultLauncher<Intent> loginLauncher;
    /**
     * Position of the last ACTION_DOWN on the sidebar; ACTION_MOVE measures drag distance from
     * here.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Checked by both sidebar animation methods and by the click, key and touch handlers to decide
     * between expanding and collapsing.
     */
    public boolean sidebarCollapsed = false;
    //Menu fragment dang hien thi
    public String currentMenu = "menu_home";
    //Menu fragment tren man hinh that su, de tranh goi lapping/reset cac menu
    public String shownMenu = "";

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Maps a menu key to its sidebar drawable tinted with main_color, used to mark the active
     * item. A key with no case, such as "menu_user" or "menu_help", leaves the image unchanged.
     */
    public static void setMenuIcon(ImageView imageView, String menuKey) {
        Integer tintColor = R.color.main_color;
        switch (menuKey) {
            case "menu_favorite":
                UiUtils.setSvgPicture(imageView, R.drawable.main_my_list, tintColor);
                break;
            case "menu_history":
                UiUtils.setSvgPicture(imageView, R.drawable.main_history, tintColor);
                break;
            case "menu_download":
                UiUtils.setSvgPicture(imageView, R.drawable.main_download, tintColor);
                break;
            case "menu_setting":
                UiUtils.setSvgPicture(imageView, R.drawable.main_setting, tintColor);
                break;
            case "menu_search":
                UiUtils.setSvgPicture(imageView, R.drawable.main_search, tintColor);
                break;
            case "menu_home":
                UiUtils.setSvgPicture(imageView, R.drawable.main_home, tintColor);
                break;
            case "menu_iptv":
                UiUtils.setSvgPicture(imageView, R.drawable.ic_main_iptv, tintColor);
                break;
            case "menu_notification":
                UiUtils.setSvgPicture(imageView, R.drawable.main_notification, tintColor);
                break;
            case "menu_subscription":
                UiUtils.setSvgPicture(imageView, R.drawable.main_subscrip, tintColor);
                break;
        }
    }

    @Override
    public final ViewBinding getViewBinding() {
        // Inflated with no parent and attachToParent false, so the base class decides where the
        // root view goes.
        return MainBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initData() {
        super.initData();
        // All ten menu rows start unfocusable in both key and touch mode.
        setNavFocusable(false);
        viewModel.handleIntent(this);
        // On a fresh activity selectedView is still null at this point, so this returns at once;
        // it only matters if initData runs again later.
        resetMenuStyle();
        selectedView = ((MainBinding) binding).llHome;
        currentMenu = "menu_home";
        // Home is shown first, and shownMenu is still empty, so the home fragment is created and
        // committed here.
        showMenuFragment();
        requestFragmentFocus();
        setMenuTextStyle(((MainBinding) binding).tvHome, R.color.main_color, Typeface.BOLD);
        setMenuIcon(((MainBinding) binding).ivHome, currentMenu);
        // Two seconds later the highlighted row is asked for focus again, in case it was still
        // unfocusable or not laid out at first.
        new Handler().postDelayed(() -> {
            if (selectedView != null) {
                selectedView.requestFocus();
            }
        }, 2000L);
        new Thread(new HomeFocusRunnable(this, 3)).start();
    }

    @Override
    public final void initListener() {
        super.initListener();
        ((MainBinding) binding).sidebar.setOnTouchListener((v, event) -> {
            // Only DOWN and MOVE are handled. Any other action falls through to return false.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (!sidebarCollapsed) {
                        float dx = Math.abs(event.getX() - lastTouchX);
                        float dy = Math.abs(event.getY() - lastTouchY);

                        // A drag of more than 10 px on either axis collapses the sidebar. For
                        // example, DOWN at (100, 200) then MOVE to (105, 215) gives dx 5 and dy
                        // 15, so it collapses; a move to (108, 207) does not.
                        if (dx > 10 || dy > 10) {
                            collapseSidebar();
                        }
                    }
                    break;
            }
            // Returning false leaves the touch unconsumed, so the sidebar's children still get
            // their clicks.
            return false;
        });
        ((MainBinding) binding).logo.setOnClickListener(new ActionClickListener(this, 24));
        ((MainBinding) binding).llUser.setOnKeyListener(this);
        ((MainBinding) binding).llHistory.setOnKeyListener(this);
        ((MainBinding) binding).llSearch.setOnKeyListener(this);
        ((MainBinding) binding).llHome.setOnKeyListener(this);
        ((MainBinding) binding).llSubscription.setOnKeyListener(this);
        ((MainBinding) binding).llMyList.setOnKeyListener(this);
        ((MainBinding) binding).llSetting.setOnKeyListener(this);
        ((MainBinding) binding).llNotification.setOnKeyListener(this);
        ((MainBinding) binding).llDownload.setOnKeyListener(this);
        ((MainBinding) binding).llIptv.setOnKeyListener(this);
        ((MainBinding) binding).llUser.setOnClickListener(this);
        ((MainBinding) binding).llHistory.setOnClickListener(this);
        ((MainBinding) binding).llSearch.setOnClickListener(this);
        ((MainBinding) binding).llHome.setOnClickListener(this);
        ((MainBinding) binding).llSubscription.setOnClickListener(this);
        ((MainBinding) binding).llMyList.setOnClickListener(this);
        ((MainBinding) binding).llSetting.setOnClickListener(this);
        ((MainBinding) binding).llNotification.setOnClickListener(this);
        ((MainBinding) binding).llDownload.setOnClickListener(this);
        ((MainBinding) binding).llIptv.setOnClickListener(this);
        ((MainBinding) binding).llUser.setOnFocusChangeListener(this);
        ((MainBinding) binding).llHistory.setOnFocusChangeListener(this);
        ((MainBinding) binding).llSearch.setOnFocusChangeListener(this);
        ((MainBinding) binding).llHome.setOnFocusChangeListener(this);
        ((MainBinding) binding).llSubscription.setOnFocusChangeListener(this);
        ((MainBinding) binding).llMyList.setOnFocusChangeListener(this);
        ((MainBinding) binding).llSetting.setOnFocusChangeListener(this);
        ((MainBinding) binding).llNotification.setOnFocusChangeListener(this);
        ((MainBinding) binding).llDownload.setOnFocusChangeListener(this);
        ((MainBinding) binding).llIptv.setOnFocusChangeListener(this);
    }

    @Override
    public final void initView() {
        AppUtils.logAnalyticsEvent(new HashMap<>(), "open_app");
        ((MainBinding) binding).logo.setImageResource(R.mipmap.main_logo_close);
        // Both checks must pass; if either fails, the whole process ends before any listener or
        // launcher is set up.
        boolean checkApp = NativeSecurity.verify(this, getPackageName(), new String[0]);
        boolean checkAppSignature = AppUtils.isSignatureValid(this);
        if (!checkApp || !checkAppSignature) {
            System.exit(0);
            return;
        }
        //Mo mot muc dich activity de dang nhap
        loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActionDispatcher(this, 27));
        // Fills the user label and avatar. The CheckEvent handler calls this again after a version
        // check.
        viewModel.setUserInfo(this, ((MainBinding) binding).tvUser, ((MainBinding) binding).avatar);
        SharedPreferences preferences = PreferenceStore.getInstance().preferences;
        // The unread flag is read from stored preferences. A missing preference store counts as
        // not unread, which hides the dot.
        boolean isUnread = preferences != null && preferences.getBoolean("sp_notification_unread", false);
        ((MainBinding) binding).notificationDot.setVisibility(isUnread ? View.VISIBLE : View.GONE);
        ((MainBinding) binding).llDownload.setVisibility(View.VISIBLE);
    }

    /**
     * When the activity regains focus, focus goes back to the current menu row and the sidebar is
     * collapsed.
     */
    @Override
    public final void onActivityFocus() {
        focusMenuItem();
        collapseSidebar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request 100 shows a progress dialog and starts a version check.
        // The CheckEvent subscriber dismisses that dialog.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            UiUtils.showProgressDialog(this);
            RemoteApiHelper.getInstance().checkAppVersion();
        } else if (requestCode == 65793) {
            // canRequestPackageInstalls only exists from API 26 (O), so on older devices this
            // result is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                InstallEntity installEntity = PreferenceStore.getInstance().getObject(InstallEntity.class, "sp_install_entity");
                if (installEntity != null) {
                    // With install permission the stored APK path is installed. Without it, the
                    // app exits only if the stored entity marks the update as forced; otherwise
                    // nothing happens.
                    if (getPackageManager().canRequestPackageInstalls()) {
                        AppUtils.installApk(this, installEntity.getInstallPath());
                    } else if (installEntity.isForceUpdate()) {
                        AppState.exitApp(this);
                    }
                }
            }
        } else if (requestCode == 65794) {
            // For request 65794 the stored entity is checked again, and a forced update closes the
            // app. No entity means nothing happens.
            InstallEntity installEntity = PreferenceStore.getInstance().getObject(InstallEntity.class, "sp_install_entity");
            if (installEntity != null && installEntity.isForceUpdate()) {
                AppState.exitApp(this);
            }
        }
    }

    /**
     * View.setBackgroundResource accepts either a drawable or a color resource id, which is why
     * callers pass both R.drawable and R.color values.
     */
    @Override
    public final void onBgChange(int draw) {
        ((MainBinding) binding).background.setBackgroundResource(draw);
    }

    @Override
    public void onClick(View view) {
        // Clicking the row that is already selected toggles the sidebar. The call to
        // onMenuSelected after this then returns early because the ids match.
        if (selectedView == view) {
            if (!sidebarCollapsed) {
                collapseSidebar();
            } else {
                expandSidebar();
            }
        }
        onMenuSelected(view);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops this activity from receiving further default-bus events after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Any menu row gaining focus collapses the sidebar; losing focus does nothing.
        if (hasFocus) {
            collapseSidebar();
        }
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // DPAD_UP on the user row is consumed, so focus cannot move up out of the menu from that
        // row.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN
                && view.getId() == ((MainBinding) binding).llUser.getId()) {
            return true;
        }
        // Likewise, DPAD_DOWN on the settings row is swallowed.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN
                && view.getId() == ((MainBinding) binding).llSetting.getId()) {
            return true;
        }
        // Center press selects the row directly and is consumed, so the view's own click does not
        // fire a second selection.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            onMenuSelected(view);
            return true;
        }
        // Left is handled on key release while the other keys use press. It only refocuses the
        // current row when the sidebar is not collapsed, but it is always consumed.
        if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_UP) {
            if (!sidebarCollapsed) {
                focusMenuItem();
            }
            return true;
        }
        // Right hands focus to the visible fragment, expanding the sidebar first if it is
        // collapsed.
        if (UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
            requestFragmentFocus();
            return true;
        }
        // Unhandled keys return false so the default focus search can run.
        return false;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only the fragment for the current menu is looked up. Only a HomeCategoryFragment can
            // absorb the back press.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(currentMenu);
            boolean handled = false;
            if (fragment instanceof HomeCategoryFragment) {
                handled = ((HomeCategoryFragment) fragment).scrollToTop();
            }
            // When scrollToTop reports it handled the press, the list only scrolls and the menu
            // stays where it is.
            if (handled) {
                return true;
            }

            // From any other menu, back returns to home. The same steps as initData set the key,
            // highlight and icon, then show the fragment and move focus into it.
            if (!Objects.equals(currentMenu, "menu_home")) {
                resetMenuStyle();
                currentMenu = "menu_home";
                selectedView = ((MainBinding) binding).llHome;
                setMenuTextStyle(((MainBinding) binding).tvHome, R.color.main_color, Typeface.BOLD);
                setMenuIcon(((MainBinding) binding).ivHome, currentMenu);
                showMenuFragment();
                requestFragmentFocus();
            } else {
                // Back on home, with nothing left to scroll, asks to exit through a dialog instead
                // of finishing straight away.
                AppDialogs.showExitDialog(this, new SplashCallbacks(10));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sticky subscription, so an event posted before this activity registered is still delivered.
     * The sticky event is removed once handled.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnreadChangedEvent event) {
        // The dot follows the stored flag, not the event's contents, so this matches the check in
        // initView.
        SharedPreferences preferences = PreferenceStore.getInstance().preferences;
        boolean isUnread = preferences != null && preferences.getBoolean("sp_notification_unread", false);
        ((MainBinding) binding).notificationDot.setVisibility(isUnread ? View.VISIBLE : View.GONE);
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Creates a new binding when the field was cleared, so the later casts of binding do not
        // dereference null.
        if (binding == null)
            binding = MainBinding.inflate(getLayoutInflater(), null, false);
    }

    /**
     * Does its work only when currentMenu differs from shownMenu and the activity is alive. All
     * fragment changes happen in one transaction: every added fragment is hidden, then the target
     * is shown or created. shownMenu is updated only at the end, so every early return leaves it
     * unchanged and lets a later call try again.
     */
    public final void showMenuFragment() {
        // Repeated selections of the same menu stop here. That is why currentMenu has to be set
        // before this is called.
        if (shownMenu.equals(currentMenu)) {
            return;
        }
        // A transaction on a finishing or destroyed activity is not attempted.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The same two checks as initView run again on every menu switch, and a failure ends the
        // process.
        boolean checkApp = NativeSecurity.verify(this, getPackageName(), new String[0]);
        boolean checkAppSignature = AppUtils.isSignatureValid(this);
        if (!checkApp || !checkAppSignature) {
            System.exit(0);
            return;
        }
        final FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Every added fragment is hidden first, so only the one shown or added below stays
        // visible.
        for (Fragment f : fragmentManager.getFragments()) {
            if (f != null && f.isAdded()) {
                fragmentTransaction.hide(f);
            }
        }
        Fragment fragment = fragmentManager.findFragmentByTag(currentMenu);
        // After onSaveInstanceState a plain commit throws IllegalStateException. The state-loss
        // variant is used in that case instead.
        boolean isStateSaved = fragmentManager.isStateSaved();
        // Only my-list gets an 80 px top padding in the content frame; every other menu resets it
        // to zero.
        if (Objects.equals(currentMenu, "menu_favorite")) {
            ((MainBinding) binding).contentFrame.setPadding(0, 80, 0, 0);
        } else {
            ((MainBinding) binding).contentFrame.setPadding(0, 0, 0, 0);
        }
        // An existing fragment is only shown, which keeps its state. Several menus then refresh
        // their data on every return.
        if (fragment != null) {
            fragmentTransaction.show(fragment);
            if (isStateSaved) {
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                fragmentTransaction.commit();
            }
            // The home fragment picks the background from its selected category: source type 5
            // uses the shadow_kid drawable, and any other uses the plain background color.
            if (Objects.equals(currentMenu, "menu_home")) {
                HomeCategoryFragment homeCategoryFragment = (HomeCategoryFragment) fragment;
                ArrayList<CategoryEntity> categories = homeCategoryFragment.categories;
                if (!categories.isEmpty()) {
                    // selectedIndex is used without a bounds check, so it must stay within the
                    // categories list while that list is not empty.
                    if (categories.get(homeCategoryFragment.selectedIndex).getSourceType() == 5) {
                        onBgChange(R.drawable.shadow_kid);
                    } else {
                        onBgChange(R.color.bg_color);
                    }
                } else {
                    // An empty category list triggers a reload through initData instead of
                    // changing the background.
                    homeCategoryFragment.initData();
                }
            } else {
                onBgChange(R.color.bg_color);
                // Every non-home fragment is cast to BaseFragment. Favorite, subscription,
                // download, IPTV, history and settings re-run initData each time they are shown
                // again; notification, user and help are shown as they were.
                final BaseFragment baseFragment = (BaseFragment) fragment;
                if (Objects.equals(currentMenu, "menu_favorite")) {
                    baseFragment.initData();
                } else if (Objects.equals(currentMenu, "menu_subscription")) {
                    baseFragment.initData();
                } else if (Objects.equals(currentMenu, "menu_download")) {
                    baseFragment.initData();
                } else if (Objects.equals(currentMenu, "menu_iptv")) {
                    baseFragment.initData();
                } else if (Objects.equals(currentMenu, "menu_history")) {
                    baseFragment.initData();
                } else if (Objects.equals(currentMenu, "menu_setting")) {
                    baseFragment.initData();
                }
            }
        } else {
            BaseFragment baseFragment;
            switch (currentMenu) {
                case "menu_home":
                    baseFragment = new HomeCategoryFragment();
                    Bundle bundle = new Bundle();
                    // The home fragment gets the launching intent's categoryType, or 1 when the
                    // intent has none.
                    bundle.putInt("categoryType", this.getIntent().getIntExtra("categoryType", 1));
                    baseFragment.setArguments(bundle);
                    break;
                case "menu_user":
                    baseFragment = new UserFragment();
                    break;
                case "menu_download":
                    baseFragment = new DownloadFragment();
                    break;
                case "menu_favorite":
                    baseFragment = new MyListFragment();
                    break;
                case "menu_history":
                    baseFragment = new HistoryFragment();
                    break;
                case "menu_setting":
                    baseFragment = new SettingsFragment();
                    break;
                case "menu_iptv":
                    baseFragment = new IptvListFragment();
                    break;
                case "menu_notification":
                    baseFragment = new NotificationFragment();
                    break;
                case "menu_help":
                    baseFragment = new HelpFragment();
                    break;
                // Keys without a fragment, such as "menu_search" or "menu_subscription", return
                // here. The hide operations are never committed and shownMenu keeps its old value.
                default:
                    return;
            }
            if (baseFragment == null) {
                return;
            }
            onBgChange(R.color.bg_color);
            // The menu key is used as the fragment tag, so findFragmentByTag(currentMenu) finds
            // this instance on later calls.
            fragmentTransaction.add(xyz.dortavo.view.R.id.container, baseFragment, currentMenu);
            if (isStateSaved) {
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                fragmentTransaction.commit();
            }
        }
        // Reached only after a commit, so shownMenu always names a fragment that was committed.
        shownMenu = currentMenu;
    }

    /**
     * Animates the width value from 345 down to 135 over 300 ms, and only when sidebarCollapsed is
     * true; otherwise it does nothing.
     */
    public final void expandSidebar() {
        if (!sidebarCollapsed) {
            return;
        }

        // The listeners get each animated integer and the animation's lifecycle. Direction 1 here
        // is the counterpart of 0 in collapseSidebar.
        ValueAnimator animator = ValueAnimator.ofInt(345, 135);

        animator.setDuration(300L);

        animator.addUpdateListener(new LogoWidthListener(this, 1));

        animator.addListener(new LogoAnimatorListener(this, 1));

        animator.start();
    }

    /**
     * The reverse of expandSidebar: 135 up to 345 over 300 ms, started only while sidebarCollapsed
     * is false.
     */
    public final void collapseSidebar() {
        if (sidebarCollapsed) {
            return;
        }

        ValueAnimator animator = ValueAnimator.ofInt(135, 345);

        animator.setDuration(300L);
        animator.addUpdateListener(new LogoWidthListener(this, 0));
        animator.addListener(new LogoAnimatorListener(this, 0));
        animator.start();
    }

    /**
     * Posts a focus request to the row that matches currentMenu. Posting puts the request after
     * layout work already queued on that view. "menu_help" and any unknown key post nothing.
     */
    public final void focusMenuItem() {
        // requireNonNull throws NullPointerException if currentMenu was ever set to null; it
        // starts as "menu_home".
        if (Objects.requireNonNull(currentMenu).equals("menu_history")) {
            ((MainBinding) binding).llHistory.post(new HomeFocusRunnable(this, 6));
        } else if (Objects.requireNonNull(currentMenu).equals("menu_download")) {
            ((MainBinding) binding).llDownload.post(new HomeFocusRunnable(this, 11));
        } else if (Objects.requireNonNull(currentMenu).equals("menu_user")) {
            ((MainBinding) binding).llUser.post(new HomeFocusRunnable(this, 5));
        } else if (Objects.requireNonNull(currentMenu).equals("menu_iptv")) {
            ((MainBinding) binding).llIptv.post(new HomeFocusRunnable(this, 0));
        } else if (Objects.requireNonNull(currentMenu).equals("menu_search")) {
            ((MainBinding) binding).llSearch.post(new HomeFocusRunnable(this, 7));
        } else if (Objects.requireNonNull(currentMenu).equals("menu_home")) {
            ((MainBinding) binding).llHome.post(new HomeFocusRunnable(this, 8));
        } else if (Objects.requireNonNull(currentMenu).equals("menu_favorite")) {
            ((MainBinding) binding).llMyList.post(new HomeFocusRunnable(this, 10));
        } else if (Objects.requireNonNull(currentMenu).equals("menu_subscription")) {
            ((MainBinding) binding).llSubscription.post(new HomeFocusRunnable(this, 9));
        } else if (Objects.requireNonNull(currentMenu).equals("menu_notification")) {
            ((MainBinding) binding).llNotification.post(new HomeFocusRunnable(this, 2));
        } else if (Objects.requireNonNull(currentMenu).equals("menu_setting")) {
            ((MainBinding) binding).llSetting.post(new HomeFocusRunnable(this, 1));
        }
    }

    /**
     * Puts the row in selectedView back to normal text color and weight with its untinted icon.
     * Callers must run this before assigning the new selectedView, or the new row would be reset
     * instead.
     */
    public final void resetMenuStyle() {
        if (selectedView == null) {
            return;
        }
        switch (selectedView.getId()) {
            case R.id.ll_home:
                setMenuTextStyle(((MainBinding) binding).tvHome, R.color.main_tag_text, Typeface.NORMAL);
                UiUtils.setSvgPicture(((MainBinding) binding).ivHome, R.drawable.main_home);
                break;
            case R.id.ll_download:
                setMenuTextStyle(((MainBinding) binding).tvDownload, R.color.main_tag_text, Typeface.NORMAL);
                UiUtils.setSvgPicture(((MainBinding) binding).ivDownload, R.drawable.main_download);
                break;
            case R.id.ll_setting:
                setMenuTextStyle(((MainBinding) binding).tvSetting, R.color.main_tag_text, Typeface.NORMAL);
                UiUtils.setSvgPicture(((MainBinding) binding).ivSetting, R.drawable.main_setting);
                break;
            case R.id.ll_iptv:
                setMenuTextStyle(((MainBinding) binding).tvIptv, R.color.main_tag_text, Typeface.NORMAL);
                UiUtils.setSvgPicture(((MainBinding) binding).ivIptv, R.drawable.ic_main_iptv);
                break;
            case R.id.ll_search:
                setMenuTextStyle(((MainBinding) binding).tvSearch, R.color.main_tag_text, Typeface.NORMAL);
                UiUtils.setSvgPicture(((MainBinding) binding).ivSearch, R.drawable.main_search);
                break;
            // The user row only has its text restored; its image slot is the avatar set by
            // setUserInfo, so no icon is replaced.
            case R.id.ll_user:
                setMenuTextStyle(((MainBinding) binding).tvUser, R.color.main_tag_text, Typeface.NORMAL);
                break;
            case R.id.ll_my_list:
                setMenuTextStyle(((MainBinding) binding).tvMyList, R.color.main_tag_text, Typeface.NORMAL);
                UiUtils.setSvgPicture(((MainBinding) binding).ivMyList, R.drawable.main_my_list);
                break;
            case R.id.ll_history:
                setMenuTextStyle(((MainBinding) binding).tvHistory, R.color.main_tag_text, Typeface.NORMAL);
                UiUtils.setSvgPicture(((MainBinding) binding).ivHistory, R.drawable.main_history);
                break;
            case R.id.ll_subscription:
                setMenuTextStyle(((MainBinding) binding).tvSubscription, R.color.main_tag_text, Typeface.NORMAL);
                UiUtils.setSvgPicture(((MainBinding) binding).ivSubscription, R.drawable.main_subscrip);
                break;
            case R.id.ll_notification:
                setMenuTextStyle(((MainBinding) binding).tvNotification, R.color.main_tag_text, Typeface.NORMAL);
                UiUtils.setSvgPicture(((MainBinding) binding).ivNotification, R.drawable.main_notification);
                break;
        }
    }

    /**
     * Switches to the menu of the tapped or pressed row: it sets currentMenu, shows the fragment,
     * then highlights the new row. After that, resetMenuStyle un-highlights the old selectedView
     * and selectedView is moved to the new row.
     */
    public final void onMenuSelected(final View item) {
        // Nothing happens before selectedView is set or when the row is already selected.
        if (selectedView == null || selectedView.getId() == item.getId()) return;

        boolean isLogin = AppState.isLoggedIn();

        if (Objects.requireNonNull(item).getId() == R.id.ll_history) {
            currentMenu = "menu_history";
            showMenuFragment();
            setMenuTextStyle(((MainBinding) binding).tvHistory, R.color.main_color, Typeface.BOLD);
            setMenuIcon(((MainBinding) binding).ivHistory, currentMenu);

        } else if (item.getId() == R.id.ll_download) {
            currentMenu = "menu_download";
            showMenuFragment();
            setMenuTextStyle(((MainBinding) binding).tvDownload, R.color.main_color, Typeface.BOLD);
            setMenuIcon(((MainBinding) binding).ivDownload, currentMenu);

        } else if (item.getId() == R.id.ll_my_list) {
            currentMenu = "menu_favorite";
            showMenuFragment();
            setMenuTextStyle(((MainBinding) binding).tvMyList, R.color.main_color, Typeface.BOLD);
            setMenuIcon(((MainBinding) binding).ivMyList, currentMenu);

        } else if (item.getId() == R.id.ll_search) {
            // Search opens a separate activity, TV or tablet layout depending on the device, and
            // returns early, so the highlight and currentMenu stay as they were.
            if (AppState.getInstance().isTv()) {
                Intent intent = new Intent(this, SearchTvActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, SearchTabletActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            return;
        } else if (item.getId() == R.id.ll_notification) {
            currentMenu = "menu_notification";
            showMenuFragment();
            setMenuTextStyle(((MainBinding) binding).tvNotification, R.color.main_color, Typeface.BOLD);
            setMenuIcon(((MainBinding) binding).ivNotification, currentMenu);

        } else if (item.getId() == R.id.ll_iptv) {
            currentMenu = "menu_iptv";
            showMenuFragment();
            setMenuTextStyle(((MainBinding) binding).tvIptv, R.color.main_color, Typeface.BOLD);
            setMenuIcon(((MainBinding) binding).ivIptv, currentMenu);

        } else if (item.getId() == R.id.ll_subscription) {
            // Subscription needs a login. Without one the login screen opens; with one the
            // subscription screen opens. Both paths return without changing the selected menu.
            if (!isLogin) {
                loginLauncher.launch(new Intent(this, LoginActivity.class), null);
                return;
            }
            CompareUtils.openSubscription(this);
            return;
        } else if (item.getId() == R.id.ll_setting) {
            currentMenu = "menu_setting";
            showMenuFragment();
            setMenuTextStyle(((MainBinding) binding).tvSetting, R.color.main_color, Typeface.BOLD);
            setMenuIcon(((MainBinding) binding).ivSetting, currentMenu);

        } else if (item.getId() == R.id.ll_user) {
            if (!isLogin) {
                loginLauncher.launch(new Intent(this, LoginActivity.class), null);
                return;
            }
            // The user row is highlighted before its fragment is shown and gets no tinted icon,
            // because setMenuIcon has no case for "menu_user".
            currentMenu = "menu_user";
            setMenuTextStyle(((MainBinding) binding).tvUser, R.color.main_color, Typeface.BOLD);
            showMenuFragment();
        } else if (item.getId() == R.id.ll_home) {
            currentMenu = "menu_home";
            showMenuFragment();
            setMenuTextStyle(((MainBinding) binding).tvHome, R.color.main_color, Typeface.BOLD);
            setMenuIcon(((MainBinding) binding).ivHome, currentMenu);
        }
        // Runs while selectedView still points at the previous row, so only the old highlight is
        // cleared.
        resetMenuStyle();
        selectedView = item;
    }

    /**
     * Does nothing if the current menu has no fragment yet, for example when no fragment was added
     * for that key.
     */
    public final void requestFragmentFocus() {
        BaseFragment baseFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(currentMenu);
        if (baseFragment == null) {
            return;
        }
        // A collapsed sidebar is expanded before focus moves into the content.
        if (sidebarCollapsed) {
            expandSidebar();
        }
        // The 300 ms delay equals the sidebar animation duration, so the posted action runs after
        // the expand animation has had time to finish.
        new Handler(Looper.getMainLooper()).postDelayed(
                new ActionRunnable(baseFragment, 16),
                300L);
    }

    /**
     * Takes a color resource id, not a color value; getColor resolves it against the current
     * theme.
     */
    public final void setMenuTextStyle(TextView textView, int color, int type) {
        textView.setTextColor(getColor(color));
        textView.setTypeface(Typeface.DEFAULT, type);
    }

    /**
     * Applies the same flag to all ten rows, for both D-pad focus and touch-mode focus.
     */
    public final void setNavFocusable(boolean focusable) {
        if (focusable) {
            AppState.getInstance();
        }
        ((MainBinding) binding).llUser.setFocusable(focusable);
        ((MainBinding) binding).llHistory.setFocusable(focusable);
        ((MainBinding) binding).llSearch.setFocusable(focusable);
        ((MainBinding) binding).llHome.setFocusable(focusable);
        ((MainBinding) binding).llSubscription.setFocusable(focusable);
        ((MainBinding) binding).llMyList.setFocusable(focusable);
        ((MainBinding) binding).llSetting.setFocusable(focusable);
        ((MainBinding) binding).llNotification.setFocusable(focusable);
        ((MainBinding) binding).llDownload.setFocusable(focusable);
        ((MainBinding) binding).llIptv.setFocusable(focusable);

        ((MainBinding) binding).llUser.setFocusableInTouchMode(focusable);
        ((MainBinding) binding).llHistory.setFocusableInTouchMode(focusable);
        ((MainBinding) binding).llSearch.setFocusableInTouchMode(focusable);
        ((MainBinding) binding).llHome.setFocusableInTouchMode(focusable);
        ((MainBinding) binding).llSubscription.setFocusableInTouchMode(focusable);
        ((MainBinding) binding).llMyList.setFocusableInTouchMode(focusable);
        ((MainBinding) binding).llSetting.setFocusableInTouchMode(focusable);
        ((MainBinding) binding).llNotification.setFocusableInTouchMode(focusable);
        ((MainBinding) binding).llDownload.setFocusableInTouchMode(focusable);
        ((MainBinding) binding).llIptv.setFocusableInTouchMode(focusable);
    }

    /**
     * Fired after a version check: it dismisses the dialog shown in onActivityResult and refreshes
     * the user label and avatar. The sticky event is left on the bus.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CheckEvent event) {
        UiUtils.dismissProgressDialog();
        viewModel.setUserInfo(this, ((MainBinding) binding).tvUser, ((MainBinding) binding).avatar);
    }

    /**
     * Handles a logout by clearing notification data, the stored read ids and the cache, then
     * returning to home and opening the login screen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent logoutEvent) {
        // Removed first, so a sticky logout is handled only once even if the activity registers
        // again.
        EventBus.getDefault().removeStickyEvent(logoutEvent);
        NotificationCache.clearNotifications();
        PreferenceStore.getInstance().remove("sp_notification_read_ids");
        CacheHelper.setCacheEnabled(false);
        ((MainBinding) binding).tvUser.setText(getString(R.string.login));
        // If home was already shown, showMenuFragment returns at once and the home fragment is not
        // rebuilt.
        currentMenu = "menu_home";
        showMenuFragment();
        setMenuTextStyle(((MainBinding) binding).tvHome, R.color.main_color, Typeface.BOLD);
        resetMenuStyle();
        setMenuIcon(((MainBinding) binding).ivHome, currentMenu);
        selectedView = ((MainBinding) binding).llHome;
        focusMenuItem();
        // Login opens after the menu is back on home, so the home menu is already in place behind
        // it.
        loginLauncher.launch(new Intent(this, LoginActivity.class), null);
    }

    /**
     * Lets other screens switch the menu by posting a menu key. The event is removed from the
     * sticky store first, so it runs only once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowFragmentEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        String fragment = event.fragmentConstant;
        // The old highlight is cleared before the switch. A key with no case, such as "menu_help",
        // leaves currentMenu and selectedView unchanged with nothing highlighted.
        resetMenuStyle();
        switch (fragment) {
            case "menu_history":
                currentMenu = "menu_history";
                showMenuFragment();
                setMenuTextStyle(((MainBinding) binding).tvHistory, R.color.main_color, Typeface.BOLD);
                setMenuIcon(((MainBinding) binding).ivHistory, currentMenu);
                selectedView = ((MainBinding) binding).llHistory;
                break;
            case "menu_download":
                currentMenu = "menu_download";
                showMenuFragment();
                setMenuTextStyle(((MainBinding) binding).tvDownload, R.color.main_color, Typeface.BOLD);
                setMenuIcon(((MainBinding) binding).ivDownload, currentMenu);
                selectedView = ((MainBinding) binding).llDownload;
                break;
            case "menu_favorite":
                currentMenu = "menu_favorite";
                showMenuFragment();
                setMenuTextStyle(((MainBinding) binding).tvMyList, R.color.main_color, Typeface.BOLD);
                setMenuIcon(((MainBinding) binding).ivMyList, currentMenu);
                selectedView = ((MainBinding) binding).llMyList;
                break;
            case "menu_setting":
                currentMenu = "menu_setting";
                showMenuFragment();
                setMenuTextStyle(((MainBinding) binding).tvSetting, R.color.main_color, Typeface.BOLD);
                setMenuIcon(((MainBinding) binding).ivSetting, currentMenu);
                selectedView = ((MainBinding) binding).llSetting;
                break;
            case "menu_search":
                currentMenu = "menu_search";
                showMenuFragment();
                setMenuTextStyle(((MainBinding) binding).tvSearch, R.color.main_color, Typeface.BOLD);
                setMenuIcon(((MainBinding) binding).ivSearch, currentMenu);
                selectedView = ((MainBinding) binding).llSearch;
                break;
            case "menu_iptv":
                currentMenu = "menu_iptv";
                showMenuFragment();
                setMenuTextStyle(((MainBinding) binding).tvIptv, R.color.main_color, Typeface.BOLD);
                setMenuIcon(((MainBinding) binding).ivIptv, currentMenu);
                selectedView = ((MainBinding) binding).llIptv;
                break;
            // As in onMenuSelected, the user row gets only the text highlight and no icon tint.
            case "menu_user":
                currentMenu = "menu_user";
                setMenuTextStyle(((MainBinding) binding).tvUser, R.color.main_color, Typeface.BOLD);
                showMenuFragment();
                selectedView = ((MainBinding) binding).llUser;
                break;
            case "menu_home":
                currentMenu = "menu_home";
                showMenuFragment();
                setMenuTextStyle(((MainBinding) binding).tvHome, R.color.main_color, Typeface.BOLD);
                setMenuIcon(((MainBinding) binding).ivHome, currentMenu);
                selectedView = ((MainBinding) binding).llHome;
                break;
            case "menu_notification":
                currentMenu = "menu_notification";
                showMenuFragment();
                setMenuTextStyle(((MainBinding) binding).tvNotification, R.color.main_color, Typeface.BOLD);
                setMenuIcon(((MainBinding) binding).ivNotification, currentMenu);
                selectedView = ((MainBinding) binding).llNotification;
                break;
            case "menu_subscription":
                currentMenu = "menu_subscription";
                setMenuTextStyle(((MainBinding) binding).tvSubscription, R.color.main_color, Typeface.BOLD);
                showMenuFragment();
                setMenuIcon(((MainBinding) binding).ivSubscription, currentMenu);
                selectedView = ((MainBinding) binding).llSubscription;
                break;
        }
        // Focus is then moved to whichever row matches currentMenu after the switch.
        focusMenuItem();
    }
}
