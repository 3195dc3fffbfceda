/*
 * Hosts the TV main screen: a side menu of ten icons and a container that shows one fragment per
 * menu, tagged with the menu name. Each icon sends its key, click and focus events here. A click
 * or center key goes through onMenuItemClick, which finishes the activity, starts another
 * activity, asks for login or sets currentMenu; showCurrentFragment then hides all fragments and
 * shows or creates the one tagged currentMenu. pendingMenu holds the last menu shown, or the menu
 * waiting for login, and showCurrentFragment compares it with currentMenu to choose between
 * refreshing and switching. Focus on an icon expands the menu by making bgGradient visible, and
 * hideMenuBar collapses it.
 */
package xyz.zenvevik.feature.home;

import ui.fragment.AdultFragment;
import app.ui.binding.ActivityMainTvBinding;
import androidx.activity.result.contract.ActivityResultContracts;
import help.HelpFragment;
import app.iptv.ui.IptvListFragment;
import app.kids.KidsFragment;
import androidx.viewbinding.ViewBinding;
import app.sports.SportsFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

import org.drive_hunter.R;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.zenvevik.feature.search.SearchTvActivity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.event.CheckEvent;
import xyz.dortavo.utils.event.ParentalLockEvent;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.base.BaseFragment;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;

public class MainTvActivity extends BaseActivity implements View.OnKeyListener, View.OnClickListener, View.OnFocusChangeListener, OnFragmentSendDataListener {

    public static final int NO_MENU_FLAG = 0;
    /**
     * Tag of the selected menu, which is also the tag of its fragment. initView overwrites this
     * starting value with the one from the intent.
     */
    public String currentMenu = "menu_dashboard";
    /**
     * Null until the first showCurrentFragment call. onMenuItemClick sets it to "menu_live" or
     * "menu_iptv" before opening the login screen.
     */
    public String pendingMenu;
    /**
     * Created in onInit; login results arrive in activityResult.
     */
    public ActivityResultLauncher<Intent> loginLauncher;

    /**
     * Passes the menu tag in the "mainTvMenu" extra that initView reads. A tag with no case in
     * showCurrentFragment adds no fragment.
     */
    public static void startMainTv(Context c, String menuName) {
        Intent intent = new Intent(c, MainTvActivity.class);
        intent.putExtra("mainTvMenu", menuName);
        c.startActivity(intent);
    }

    @Override
    public final ViewBinding getViewBinding() {
        return ActivityMainTvBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initListener() {
        // Registers this activity as the key, click and focus listener on each of the ten menu
        // icons, so onKey, onClick and onFocusChange receive their events.
        super.initListener();
        ((ActivityMainTvBinding) binding).ivDashboard.setOnKeyListener(this);
        ((ActivityMainTvBinding) binding).ivSearch.setOnKeyListener(this);
        ((ActivityMainTvBinding) binding).ivLive.setOnKeyListener(this);
        ((ActivityMainTvBinding) binding).ivSports.setOnKeyListener(this);
        ((ActivityMainTvBinding) binding).ivMovie.setOnKeyListener(this);
        ((ActivityMainTvBinding) binding).ivSeries.setOnKeyListener(this);
        ((ActivityMainTvBinding) binding).ivKids.setOnKeyListener(this);
        ((ActivityMainTvBinding) binding).iv18plus.setOnKeyListener(this);
        ((ActivityMainTvBinding) binding).ivIptv.setOnKeyListener(this);
        ((ActivityMainTvBinding) binding).ivHelp.setOnKeyListener(this);

        ((ActivityMainTvBinding) binding).ivDashboard.setOnClickListener(this);
        ((ActivityMainTvBinding) binding).ivSearch.setOnClickListener(this);
        ((ActivityMainTvBinding) binding).ivLive.setOnClickListener(this);
        ((ActivityMainTvBinding) binding).ivSports.setOnClickListener(this);
        ((ActivityMainTvBinding) binding).ivMovie.setOnClickListener(this);
        ((ActivityMainTvBinding) binding).ivSeries.setOnClickListener(this);
        ((ActivityMainTvBinding) binding).ivKids.setOnClickListener(this);
        ((ActivityMainTvBinding) binding).iv18plus.setOnClickListener(this);
        ((ActivityMainTvBinding) binding).ivIptv.setOnClickListener(this);
        ((ActivityMainTvBinding) binding).ivHelp.setOnClickListener(this);

        ((ActivityMainTvBinding) binding).ivDashboard.setOnFocusChangeListener(this);
        ((ActivityMainTvBinding) binding).ivSearch.setOnFocusChangeListener(this);
        ((ActivityMainTvBinding) binding).ivLive.setOnFocusChangeListener(this);
        ((ActivityMainTvBinding) binding).ivSports.setOnFocusChangeListener(this);
        ((ActivityMainTvBinding) binding).ivMovie.setOnFocusChangeListener(this);
        ((ActivityMainTvBinding) binding).ivSeries.setOnFocusChangeListener(this);
        ((ActivityMainTvBinding) binding).ivKids.setOnFocusChangeListener(this);
        ((ActivityMainTvBinding) binding).iv18plus.setOnFocusChangeListener(this);
        ((ActivityMainTvBinding) binding).ivIptv.setOnFocusChangeListener(this);
        ((ActivityMainTvBinding) binding).ivHelp.setOnFocusChangeListener(this);
    }

    @Override
    public final void initView() {
        // The adult icon and its label are shown only when AppState.checked is true; the
        // ParentalLockEvent handler checks this again later.
        if (AppState.getInstance().checked) {
            ((ActivityMainTvBinding) binding).iv18plus.setVisibility(View.VISIBLE);
            ((ActivityMainTvBinding) binding).tv18plus.setVisibility(View.VISIBLE);
        } else {
            ((ActivityMainTvBinding) binding).iv18plus.setVisibility(View.GONE);
            ((ActivityMainTvBinding) binding).tv18plus.setVisibility(View.GONE);
        }
        // The tag comes from the "mainTvMenu" extra set by startMainTv. "menu_movie" is used only
        // when there is no intent at all.
        currentMenu = getIntent() != null ? getIntent().getStringExtra("mainTvMenu") : "menu_movie";
        // pendingMenu is still null here, so for a non-null tag showCurrentFragment takes the
        // switching path and adds the fragment.
        showCurrentFragment();
        // Runs after currentMenu is set, so the current icon gets the main_color tint without
        // focus.
        updateMenuIcon(currentMenu, false);

        // Posts a MainTvFocusRunnable with code 0 on the main looper, to run 300 ms after this
        // call.
        new Handler(Looper.getMainLooper()).postDelayed(new MainTvFocusRunnable(this, 0), 300);
    }

    @Override
    public final void onActivityFocus() {
        // Posts a MainTvFocusRunnable to the current menu's icon with a per-menu code (2 to 10,
        // and 1 for help). View.post queues it on that view's UI message queue. A tag outside
        // these ten posts nothing.
        String menu = currentMenu;
        switch (menu) {
            case "menu_dashboard": {
                ((ActivityMainTvBinding) binding).ivDashboard.post(new MainTvFocusRunnable(this, 2));
                break;
            }
            case "menu_search": {
                ((ActivityMainTvBinding) binding).ivSearch.post(new MainTvFocusRunnable(this, 3));
                break;
            }
            case "menu_live": {
                ((ActivityMainTvBinding) binding).ivLive.post(new MainTvFocusRunnable(this, 4));
                break;
            }
            case "menu_sports": {
                ((ActivityMainTvBinding) binding).ivSports.post(new MainTvFocusRunnable(this, 5));
                break;
            }
            case "menu_movie": {
                ((ActivityMainTvBinding) binding).ivMovie.post(new MainTvFocusRunnable(this, 6));
                break;
            }
            case "menu_series": {
                ((ActivityMainTvBinding) binding).ivSeries.post(new MainTvFocusRunnable(this, 7));
                break;
            }
            case "menu_kids": {
                ((ActivityMainTvBinding) binding).ivKids.post(new MainTvFocusRunnable(this, 8));
                break;
            }
            case "menu_18_plus": {
                ((ActivityMainTvBinding) binding).iv18plus.post(new MainTvFocusRunnable(this, 9));
                break;
            }
            case "menu_iptv": {
                ((ActivityMainTvBinding) binding).ivIptv.post(new MainTvFocusRunnable(this, 10));
                break;
            }
            case "menu_help": {
                ((ActivityMainTvBinding) binding).ivHelp.post(new MainTvFocusRunnable(this, 1));
                break;
            }
        }
    }

    @Override
    public final void onBgChange(int v) {
        ((ActivityMainTvBinding) binding).root.setBackgroundResource(v);
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Keep focus inside the menu at its top and bottom ends
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN && v.getId() == ((ActivityMainTvBinding) binding).ivDashboard.getId()) {
            // Consuming ACTION_DOWN here stops the default focus search from running, so focus
            // stays on the first icon.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN && v.getId() == ((ActivityMainTvBinding) binding).ivHelp.getId()) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The center key takes the same path as a click and is consumed on ACTION_DOWN.
            onMenuItemClick(v);
            return true;
        } else if (UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Right collapses the menu and hands focus to the current fragment. The key is
            // consumed so the default focus search does not also move focus.
            hideMenuBar();
            focusCurrentFragment();
            return true;
        }
        // Other keys, and every ACTION_UP, fall through to default handling.
        return false;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back first collapses an expanded menu, then lets a HomeFragment scroll to its top
            // when scrollToTop returns true. Only when neither applies does the press reach super.
            if (((ActivityMainTvBinding) binding).bgGradient.getVisibility() == View.VISIBLE) {
                hideMenuBar();
                return true;
            }

            final FragmentManager fm = getSupportFragmentManager();
            final Fragment fragment = fm.findFragmentByTag(currentMenu);
            if (fragment instanceof HomeFragment && ((HomeFragment) fragment).scrollToTop()) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(CheckEvent event) {
        // Dismisses the progress dialog shown by activityResult. The sticky event is then removed
        // so EventBus does not hand it again to the next sticky subscriber.
        UiUtils.dismissProgressDialog();
        EventBus.getDefault().removeStickyEvent(event);

        if (pendingMenu == null) {
            return;
        }

        // After a login started from Live, this calls LiveActivity.launchLastWatched. It then
        // resets pendingMenu to currentMenu, so the next showCurrentFragment treats the current
        // menu as already shown.
        if (pendingMenu.equals("menu_live")) {
            LiveActivity.launchLastWatched(this);
            pendingMenu = currentMenu;
        }
    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(ParentalLockEvent event) {
        // Re-reads AppState.checked: when true the adult icon is shown; otherwise it is hidden and
        // this activity finishes.
        if (AppState.getInstance().checked) {
            ((ActivityMainTvBinding) binding).iv18plus.setVisibility(View.VISIBLE);
        } else {
            ((ActivityMainTvBinding) binding).iv18plus.setVisibility(View.GONE);
            finish();
        }
    }

    /**
     * Example: on series, clicking movie sets currentMenu to "menu_movie" while pendingMenu is
     * still "menu_series". The series icon loses its main_color tint, pendingMenu becomes
     * "menu_movie", every fragment is hidden, and the "menu_movie" fragment is shown, or added as
     * a HomeFragment with categoryType 2. Clicking movie again finds both tags equal and only
     * calls refreshData.
     */
    public final void showCurrentFragment() {
        final FragmentManager fm = getSupportFragmentManager();
        // Two null tags also count as equal, and a missing fragment makes this path a no-op.
        if (Objects.equals(pendingMenu, currentMenu)) {
            BaseFragment fragment = (BaseFragment) fm.findFragmentByTag(currentMenu);
            if (fragment == null) {
                return;
            }
            fragment.refreshData();
            return;
        }

        // No transaction is started once the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (pendingMenu != null) {
            // currentMenu has already changed, so the previous icon gets a null tint instead of
            // main_color.
            updateMenuIcon(pendingMenu, false);
        }

        pendingMenu = currentMenu;

        // setPadding takes pixels, so the 60 top offset for sports and 18+ is not scaled by screen
        // density.
        onBgChange(Objects.equals(pendingMenu, "menu_kids") ? R.drawable.shadow_kid : R.color.bg_color);
        if (Objects.equals(currentMenu, "menu_sports") || Objects.equals(currentMenu, "menu_18_plus")) {
            ((ActivityMainTvBinding) binding).container.setPadding(0, 60, 0, 0);
        } else {
            ((ActivityMainTvBinding) binding).container.setPadding(0, 0, 0, 0);
        }

        // Hide every added fragment, then show or add the one for the current menu
        final FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : fm.getFragments()) {
            if (fragment != null && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }

        // The cast requires any fragment stored under a menu tag to be a BaseFragment.
        Fragment fragment = (BaseFragment) fm.findFragmentByTag(currentMenu);
        Bundle bundle;
        boolean committed = fm.isStateSaved();
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            switch (currentMenu) {
                case "menu_sports": {
                    fragment = new SportsFragment();
                    break;
                }
                case "menu_movie": {
                    // Movie and series share HomeFragment and differ only by the categoryType
                    // argument, 2 or 3.
                    fragment = new HomeFragment();
                    bundle = new Bundle();
                    bundle.putInt("categoryType", 2);
                    fragment.setArguments(bundle);
                    break;
                }
                case "menu_series": {
                    fragment = new HomeFragment();
                    bundle = new Bundle();
                    bundle.putInt("categoryType", 3);
                    fragment.setArguments(bundle);
                    break;
                }
                case "menu_kids": {
                    fragment = new KidsFragment();
                    break;
                }
                case "menu_18_plus": {
                    fragment = new AdultFragment();
                    break;
                }
                case "menu_iptv": {
                    fragment = new IptvListFragment();
                    break;
                }
                case "menu_help": {
                    fragment = new HelpFragment();
                    break;
                }
            }
            // Dashboard, search and live have no case, so no fragment is created and the
            // transaction is dropped without a commit.
            if (fragment == null) {
                return;
            }
            // The menu tag becomes the fragment tag; findFragmentByTag uses it here, in onKeyDown
            // and in focusCurrentFragment.
            transaction.add(((ActivityMainTvBinding) binding).container.getId(), fragment, currentMenu);
        }

        // Once FragmentManager has saved state, commit() throws IllegalStateException, so
        // commitAllowingStateLoss is used then; that change may be lost if state is restored.
        if (committed) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }

        // new Handler() binds to the calling thread's looper; it posts code 0 after 300 ms, as
        // initView does.
        new Handler().postDelayed(new MainTvFocusRunnable(this, 0), 300);
    }

    @Override
    public final void onInit() {
        super.onInit();
        // registerForActivityResult must be called before the activity reaches STARTED;
        // registering at click time would throw IllegalStateException.
        loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::activityResult);
    }

    private void activityResult(ActivityResult result) {
        // Only RESULT_OK continues; a cancelled login leaves pendingMenu set to the menu that
        // requested it.
        if (result.getResultCode() != RESULT_OK) {
            return;
        }

        EventBus.getDefault().post(new CheckEvent(null));
        UiUtils.showProgressDialog(this);
    }

    public final void hideMenuBar() {
        // Acts only while the menu is expanded. The "ar" language tag uses
        // AppUtils.postClearAnimation and other tags use clearViewAnimation, the counterparts of
        // the pair in onFocusChange.
        if (((ActivityMainTvBinding) binding).bgGradient.getVisibility() == View.VISIBLE) {
            ((ActivityMainTvBinding) binding).bgGradient.setVisibility(View.GONE);
            if (AppState.getInstance().getLanguageTag().equals("ar")) {
                AppUtils.postClearAnimation(((ActivityMainTvBinding) binding).layoutMenu);
            } else {
                AppUtils.clearViewAnimation(((ActivityMainTvBinding) binding).layoutMenu);
            }
        }
    }

    /**
     * Example: with currentMenu "menu_movie" and pendingMenu equal to it, clicking dashboard
     * finishes the activity, and showCurrentFragment then only refreshes the movie fragment.
     * Search, and live when logged in, do the same after starting their activity.
     */
    public final void onMenuItemClick(View v) {
        hideMenuBar();

        final boolean isLoggedIn = AppState.isLoggedIn();
        if (v.getId() == ((ActivityMainTvBinding) binding).ivDashboard.getId()) {
            finish();
        } else if (v.getId() == ((ActivityMainTvBinding) binding).ivSearch.getId()) {
            Intent intent = new Intent(this, SearchTvActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (v.getId() == ((ActivityMainTvBinding) binding).ivLive.getId()) {
            if (!isLoggedIn) {
                // When not logged in, the menu is remembered in pendingMenu and the login screen
                // opens. Returning here skips showCurrentFragment, which would otherwise read
                // pendingMenu as the menu already shown.
                pendingMenu = "menu_live";
                loginLauncher.launch(new Intent(this, LoginActivity.class), null);
                return;
            }
            LiveActivity.launchLastWatched(this);
        } else if (v.getId() == ((ActivityMainTvBinding) binding).ivIptv.getId()) {
            if (!isLoggedIn) {
                pendingMenu = "menu_iptv";
                loginLauncher.launch(new Intent(this, LoginActivity.class), null);
                return;
            }
            // Of the menus handled here, only IPTV requires login before currentMenu changes.
            currentMenu = "menu_iptv";
        } else if (v.getId() == ((ActivityMainTvBinding) binding).ivSports.getId()) {
            currentMenu = "menu_sports";
        } else if (v.getId() == ((ActivityMainTvBinding) binding).ivMovie.getId()) {
            currentMenu = "menu_movie";
        } else if (v.getId() == ((ActivityMainTvBinding) binding).ivSeries.getId()) {
            currentMenu = "menu_series";
        } else if (v.getId() == ((ActivityMainTvBinding) binding).ivKids.getId()) {
            currentMenu = "menu_kids";
        } else if (v.getId() == ((ActivityMainTvBinding) binding).iv18plus.getId()) {
            currentMenu = "menu_18_plus";
        } else if (v.getId() == ((ActivityMainTvBinding) binding).ivHelp.getId()) {
            currentMenu = "menu_help";
        }
        showCurrentFragment();
    }

    @Override
    public void onClick(View v) {
        // Clicks share one path with the center key handled in onKey.
        onMenuItemClick(v);
    }

    public final void focusCurrentFragment() {
        final FragmentManager fm = getSupportFragmentManager();
        // A no-op until a fragment for currentMenu has been added.
        BaseFragment fragment = (BaseFragment) fm.findFragmentByTag(currentMenu);
        if (fragment == null) {
            return;
        }
        fragment.focus();
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The first icon to gain focus while the menu is collapsed expands it: bgGradient is shown
        // and AppUtils' menu runnable is posted, using postHiddenRunnable for the "ar" tag. The
        // visibility check keeps later focus moves between icons from posting it again.
        if (hasFocus && ((ActivityMainTvBinding) binding).bgGradient.getVisibility() == View.GONE) {
            ((ActivityMainTvBinding) binding).bgGradient.setVisibility(View.VISIBLE);
            if (AppState.getInstance().getLanguageTag().equals("ar")) {
                AppUtils.postHiddenRunnable(((ActivityMainTvBinding) binding).layoutMenu, null);
            } else {
                AppUtils.postRunnable(((ActivityMainTvBinding) binding).layoutMenu, null);
            }
        }

        // Losing focus passes false, so the icon returns to main_color if it is the current menu,
        // or to no tint otherwise.
        switch (v.getId()) {
            case R.id.iv_dashboard: {
                updateMenuIcon("menu_dashboard", hasFocus);
                break;
            }
            case R.id.iv_search: {
                updateMenuIcon("menu_search", hasFocus);
                break;
            }
            case R.id.iv_live: {
                updateMenuIcon("menu_live", hasFocus);
                break;
            }
            case R.id.iv_sports: {
                updateMenuIcon("menu_sports", hasFocus);
                break;
            }
            case R.id.iv_movie: {
                updateMenuIcon("menu_movie", hasFocus);
                break;
            }
            case R.id.iv_series: {
                updateMenuIcon("menu_series", hasFocus);
                break;
            }
            case R.id.iv_kids: {
                updateMenuIcon("menu_kids", hasFocus);
                break;
            }
            case R.id.iv_18plus: {
                updateMenuIcon("menu_18_plus", hasFocus);
                break;
            }
            case R.id.iv_iptv: {
                updateMenuIcon("menu_iptv", hasFocus);
                break;
            }
            case R.id.iv_help: {
                updateMenuIcon("menu_help", hasFocus);
                break;
            }
        }
    }

    // Focused icons are white, the selected menu's icon uses the main color, others keep their own colors
    public final void updateMenuIcon(String tag, boolean isFocus) {
        // The (Integer) cast keeps the whole conditional boxed; without it Java would unbox the
        // inner result to int and throw NullPointerException when the tint is null. Example: tag
        // "menu_kids" with currentMenu "menu_kids" and no focus gives main_color, and with focus
        // gives white.
        switch (tag) {
            case "menu_dashboard": {
                UiUtils.setSvgPicture(((ActivityMainTvBinding) binding).ivDashboard, R.drawable.ic_main_dashboard, isFocus ? (Integer) R.color.white : Objects.equals(currentMenu, "menu_dashboard") ? R.color.main_color : null);
                break;
            }
            case "menu_search": {
                UiUtils.setSvgPicture(((ActivityMainTvBinding) binding).ivSearch, R.drawable.ic_main_search, isFocus ? (Integer) R.color.white : Objects.equals(currentMenu, "menu_search") ? R.color.main_color : null);
                break;
            }
            case "menu_live": {
                UiUtils.setSvgPicture(((ActivityMainTvBinding) binding).ivLive, R.drawable.ic_main_live, isFocus ? (Integer) R.color.white : Objects.equals(currentMenu, "menu_live") ? R.color.main_color : null);
                break;
            }
            case "menu_sports": {
                UiUtils.setSvgPicture(((ActivityMainTvBinding) binding).ivSports, R.drawable.ic_main_sport, isFocus ? (Integer) R.color.white : Objects.equals(currentMenu, "menu_sports") ? R.color.main_color : null);
                break;
            }
            case "menu_movie": {
                UiUtils.setSvgPicture(((ActivityMainTvBinding) binding).ivMovie, R.drawable.ic_main_movie, isFocus ? (Integer) R.color.white : Objects.equals(currentMenu, "menu_movie") ? R.color.main_color : null);
                break;
            }
            case "menu_series": {
                UiUtils.setSvgPicture(((ActivityMainTvBinding) binding).ivSeries, R.drawable.ic_main_tv, isFocus ? (Integer) R.color.white : Objects.equals(currentMenu, "menu_series") ? R.color.main_color : null);
                break;
            }
            case "menu_kids": {
                UiUtils.setSvgPicture(((ActivityMainTvBinding) binding).ivKids, R.drawable.ic_main_kid, isFocus ? (Integer) R.color.white : Objects.equals(currentMenu, "menu_kids") ? R.color.main_color : null);
                break;
            }
            case "menu_18_plus": {
                UiUtils.setSvgPicture(((ActivityMainTvBinding) binding).iv18plus, R.drawable.ic_main_18, isFocus ? (Integer) R.color.white : Objects.equals(currentMenu, "menu_18_plus") ? R.color.main_color : null);
                break;
            }
            case "menu_iptv": {
                UiUtils.setSvgPicture(((ActivityMainTvBinding) binding).ivIptv, R.drawable.ic_main_iptv, isFocus ? (Integer) R.color.white : Objects.equals(currentMenu, "menu_iptv") ? R.color.main_color : null);
                break;
            }
            case "menu_help": {
                UiUtils.setSvgPicture(((ActivityMainTvBinding) binding).ivHelp, R.drawable.ic_main_help, isFocus ? (Integer) R.color.white : Objects.equals(currentMenu, "menu_help") ? R.color.main_color : null);
                break;
            }
        }
    }
}
