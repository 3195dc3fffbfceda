/*
 * Hosts a TV main screen made of a column of ten menu icons and one container that shows a content
 * fragment per menu name. Clicks and D-pad centre on the icons go into handleMenuClick, which
 * updates selectedMenu and calls switchMenuFragment to show a cached fragment by tag or create a
 * new one. Focus changes open the hidden menu panel and retint the icons. The two string fields
 * carry the shared state: selectedMenu is the target, and pendingMenu is the menu last switched to
 * or one waiting on login. Login-gated items launch LoginActivity through loginResultLauncher, and
 * sticky EventBus events later finish the pending action or react to parental lock changes.
 */
package xyz.zenvevik.legacy.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import adult.AdultFragment

import app.ui.binding.ActivityMainTvBinding

import help.HelpFragment

import app.iptv.IptvFragment

import app.kids.KidsFragment

import org.drive_hunter.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.sports.SportsFragment

import vod.VodFragment

import xyz.zenvevik.feature.auth.login.LoginActivity
import xyz.zenvevik.feature.live.tv.LiveActivity
import xyz.zenvevik.feature.search.SearchTvActivity
import xyz.zenvevik.legacy.dashboard.DashboardActivity
import xyz.dortavo.utils.AppUtils
import xyz.dortavo.utils.event.CheckEvent
import xyz.dortavo.utils.event.ParentalLockEvent
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.base.BaseActivity
import xyz.dortavo.view.base.BaseFragment
import xyz.dortavo.view.listener.OnFragmentSendDataListener

/**
 * The activity itself is the key, click and focus listener, so one instance serves every menu icon
 * registered in initListener.
 */
class MainTvActivity : BaseActivity(), View.OnKeyListener, View.OnClickListener,
    View.OnFocusChangeListener, OnFragmentSendDataListener {

    /**
     * Name of the menu whose fragment switchMenuFragment last showed, used to untint its icon on
     * the next switch; handleMenuClick also parks menu_live or menu_iptv here while login runs,
     * and the CheckEvent handler reads it back. Null until the first switch.
     */
    var pendingMenu: String? = null

    lateinit var loginResultLauncher: ActivityResultLauncher<Intent>

    /**
     * The initial value is replaced in initView by the intent extra or menu_movie before any
     * switch happens.
     */
    var selectedMenu = "menu_dashboard"

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun startWithMenu(activity: DashboardActivity, selectedMenu: String) {
            val i = Intent(activity, MainTvActivity::class.java)
            i.putExtra("mainTvMenu", selectedMenu)
            activity.startActivity(i)
        }
    }

    /**
     * Makes the fragment for selectedMenu the only visible one in the container. Fragments are
     * kept alive and found again by their tag, which is the menu name, so returning to a menu
     * reuses its instance instead of rebuilding it.
     */
    fun switchMenuFragment() {
        val fm = this@MainTvActivity.supportFragmentManager

        // Reselecting the menu already shown only asks its fragment to reload; e.g. clicking the
        // movie icon while menu_movie is shown calls refreshData and skips the transaction.
        if (pendingMenu == selectedMenu) {
            val fragment = fm.findFragmentByTag(selectedMenu) as BaseFragment?
            if (fragment == null) return
            fragment.refreshData()
            return
        }

        // This check sits after the refresh path, so refreshes still run on a finishing activity
        // while transactions do not.
        if (isFinishing || isDestroyed) return

        if (pendingMenu != null) {
            // tintMenuIcon reads selectedMenu, which already holds the new name, so the old icon
            // gets neither white nor main_color.
            tintMenuIcon(pendingMenu!!, false)
        }

        pendingMenu = selectedMenu

        // Sports and 18+ content start 60 px lower, since setPadding takes pixels; every other
        // menu gets zero padding, which resets the offset when leaving them.
        if (selectedMenu == "menu_sports" || selectedMenu == "menu_18_plus") {
            (binding as ActivityMainTvBinding).fragmentContainer.setPadding(0, 60, 0, 0)
        } else (binding as ActivityMainTvBinding).fragmentContainer.setPadding(0, 0, 0, 0)


        val transaction = fm.beginTransaction()

        // hide every added fragment
        for (f in fm.fragments) {
            // The fragment about to be shown is hidden here too; the show later in the same
            // transaction makes it visible again.
            if (f != null && f.isAdded) transaction.hide(f)
        }

        var fragment: Fragment? = fm.findFragmentByTag(selectedMenu) as BaseFragment?

        val isStateSaved = fm.isStateSaved

        if (fragment != null) {
            transaction.show(fragment)
        } else {
            // Menu names without a case, such as menu_dashboard, menu_search or menu_live, yield
            // null and return before commit, so the queued hides never apply while pendingMenu
            // already holds that name. menu_movie and menu_series share VodFragment and differ
            // only in the categoryType argument, 2 or 3.
            fragment = when (selectedMenu) {
                "menu_help" -> HelpFragment()
                "menu_iptv" -> IptvFragment()
                "menu_kids" -> KidsFragment()
                "menu_18_plus" -> AdultFragment()

                "menu_movie" -> VodFragment().apply {
                    val b = Bundle()
                    b.putInt("categoryType", 2)
                    arguments = b
                }

                "menu_series" -> VodFragment().apply {
                    val b = Bundle()
                    b.putInt("categoryType", 3)
                    arguments = b
                }

                "menu_sports" -> SportsFragment()

                else -> null
            } ?: return

            // The tag is the menu name, which is how this method, focusCurrentFragment and
            // onKeyDown find the fragment again.
            transaction.add((binding as ActivityMainTvBinding).fragmentContainer.id, fragment, selectedMenu)
        }

        // A plain commit after the state is saved throws IllegalStateException, so the flag read
        // before building the transaction picks commitAllowingStateLoss instead.
        if (isStateSaved) transaction.commitAllowingStateLoss()
        else transaction.commit()

        // Handler() without an argument binds to the calling thread's looper; the runnable runs
        // 300 ms after the commit.
        Handler().postDelayed(
            MainTvRunnable(this, 1), 300
        )
    }

    // =========================
    // UI helpers
    // =========================
    fun hideMenuPanel() {
        // Only a visible panel is hidden; for Arabic a different menuBar animation helper is used.
        if ((binding as ActivityMainTvBinding).menuPanel.visibility == View.VISIBLE) {
            (binding as ActivityMainTvBinding).menuPanel.visibility = View.GONE
            if (AppUtils.getInstance().language == "ar")
                xyz.dortavo.utils.AppUtils.postClearAnimation((binding as ActivityMainTvBinding).menuBar)
            else xyz.dortavo.utils.AppUtils.clearViewAnimation((binding as ActivityMainTvBinding).menuBar)
        }
    }

    // =========================
    // Menu click
    // =========================
    fun handleMenuClick(v: View) {
        hideMenuPanel()
        val isLoggedIn = AppUtils.isLoggedIn()

        when {
            // Dashboard, search and logged-in live leave selectedMenu unchanged, so when
            // pendingMenu already equals it the final switchMenuFragment call just refreshes the
            // current fragment.
            v.getId() == (binding as ActivityMainTvBinding).ivDashboard.id -> finish()

            v.getId() == (binding as ActivityMainTvBinding).ivSearch.id -> {
                val i = Intent(this, SearchTvActivity::class.java)
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(i)
            }

            v.getId() == (binding as ActivityMainTvBinding).ivLive.id -> {
                // Without login the menu is parked in pendingMenu and the method returns before
                // switchMenuFragment; the follow-up comes through the CheckEvent handler.
                if (!isLoggedIn) {
                    pendingMenu = "menu_live"
                    loginResultLauncher.launch(Intent(this, LoginActivity::class.java), null)
                    return
                }
                LiveActivity.start(this)
            }

            v.getId() == (binding as ActivityMainTvBinding).ivIptv.id -> {
                if (!isLoggedIn) {
                    pendingMenu = "menu_iptv"
                    loginResultLauncher.launch(Intent(this, LoginActivity::class.java), null)
                    return
                }
                selectedMenu = "menu_iptv"
            }

            v.getId() == (binding as ActivityMainTvBinding).ivSports.id -> selectedMenu = "menu_sports"
            v.getId() == (binding as ActivityMainTvBinding).ivMovie.id -> selectedMenu = "menu_movie"
            v.getId() == (binding as ActivityMainTvBinding).ivSeries.id -> selectedMenu = "menu_series"
            v.getId() == (binding as ActivityMainTvBinding).ivKids.id -> selectedMenu = "menu_kids"
            v.getId() == (binding as ActivityMainTvBinding).iv18plus.id -> selectedMenu = "menu_18_plus"
            v.getId() == (binding as ActivityMainTvBinding).ivHelp.id -> selectedMenu = "menu_help"
        }
        switchMenuFragment()
    }

    /**
     * Nothing happens if no fragment with selectedMenu's tag has been added yet.
     */
    fun focusCurrentFragment() {
        val fm = this@MainTvActivity.supportFragmentManager

        val fragment = fm.findFragmentByTag(selectedMenu) as BaseFragment?
        if (fragment == null) return

        fragment.focus()
    }

    /**
     * A focused icon gets white, otherwise the icon of selectedMenu gets main_color and any other
     * gets null. Example: tintMenuIcon("menu_kids", false) yields main_color when selectedMenu is
     * menu_kids and null when it is menu_movie. Unknown names change nothing.
     */
    fun tintMenuIcon(menu: String, hasFocus: Boolean) {
        when (menu) {
            "menu_dashboard" -> UiUtils.setSvgPicture(
                (binding as ActivityMainTvBinding).ivDashboard, R.drawable.ic_main_dashboard,
                if (hasFocus) R.color.white else if (selectedMenu == "menu_dashboard") R.color.main_color else null
            )

            "menu_search" -> UiUtils.setSvgPicture(
                (binding as ActivityMainTvBinding).ivSearch, R.drawable.ic_main_search,
                if (hasFocus) R.color.white else if (selectedMenu == "menu_search") R.color.main_color else null
            )

            "menu_live" -> UiUtils.setSvgPicture(
                (binding as ActivityMainTvBinding).ivLive, R.drawable.ic_main_live,
                if (hasFocus) R.color.white else if (selectedMenu == "menu_live") R.color.main_color else null
            )

            "menu_sports" -> UiUtils.setSvgPicture(
                (binding as ActivityMainTvBinding).ivSports, R.drawable.ic_main_sport,
                if (hasFocus) R.color.white else if (selectedMenu == "menu_sports") R.color.main_color else null
            )

            "menu_movie" -> UiUtils.setSvgPicture(
                (binding as ActivityMainTvBinding).ivMovie, R.drawable.ic_main_movie,
                if (hasFocus) R.color.white else if (selectedMenu == "menu_movie") R.color.main_color else null
            )

            "menu_series" -> UiUtils.setSvgPicture(
                (binding as ActivityMainTvBinding).ivSeries, R.drawable.ic_main_tv,
                if (hasFocus) R.color.white else if (selectedMenu == "menu_series") R.color.main_color else null
            )

            "menu_kids" -> UiUtils.setSvgPicture(
                (binding as ActivityMainTvBinding).ivKids, R.drawable.ic_main_kid,
                if (hasFocus) R.color.white else if (selectedMenu == "menu_kids") R.color.main_color else null
            )

            "menu_18_plus" -> UiUtils.setSvgPicture(
                (binding as ActivityMainTvBinding).iv18plus, R.drawable.ic_main_18,
                if (hasFocus) R.color.white else if (selectedMenu == "menu_18_plus") R.color.main_color else null
            )

            "menu_iptv" -> UiUtils.setSvgPicture(
                (binding as ActivityMainTvBinding).ivIptv, R.drawable.ic_main_iptv,
                if (hasFocus) R.color.white else if (selectedMenu == "menu_iptv") R.color.main_color else null
            )

            "menu_help" -> UiUtils.setSvgPicture(
                (binding as ActivityMainTvBinding).ivHelp, R.drawable.ic_main_help,
                if (hasFocus) R.color.white else if (selectedMenu == "menu_help") R.color.main_color else null
            )
        }
    }

    // =========================
    // Activity Lifecycle
    // =========================
    override fun getViewBinding(): androidx.viewbinding.ViewBinding {
        // Every cast of binding to ActivityMainTvBinding in this class depends on this return
        // type.
        return ActivityMainTvBinding.inflate(layoutInflater, null, false)
    }

    override fun onInit() {
        super.onInit()

        // The Activity Result API needs registration before the activity reaches STARTED, so this
        // belongs in an early init step; the lateinit launcher must be set before handleMenuClick
        // launches login.
        loginResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), com.google.gson.internal.CapturedCallback(this, 26)
        )
    }

    /**
     * All ten icons get the same three listeners; a new icon needs all three here plus cases in
     * handleMenuClick, tintMenuIcon, onFocusChange and onActivityFocus.
     */
    override fun initListener() {
        super.initListener()

        // =========================
        // NAV KEYS
        // =========================
        (binding as ActivityMainTvBinding).ivDashboard.setOnKeyListener(this)
        (binding as ActivityMainTvBinding).ivSearch.setOnKeyListener(this)
        (binding as ActivityMainTvBinding).ivLive.setOnKeyListener(this)
        (binding as ActivityMainTvBinding).ivSports.setOnKeyListener(this)

        (binding as ActivityMainTvBinding).ivMovie.setOnKeyListener(this)
        (binding as ActivityMainTvBinding).ivSeries.setOnKeyListener(this)
        (binding as ActivityMainTvBinding).ivKids.setOnKeyListener(this)
        (binding as ActivityMainTvBinding).iv18plus.setOnKeyListener(this)

        (binding as ActivityMainTvBinding).ivIptv.setOnKeyListener(this)
        (binding as ActivityMainTvBinding).ivHelp.setOnKeyListener(this)
        // =========================
        // CLICKS
        // =========================
        (binding as ActivityMainTvBinding).ivDashboard.setOnClickListener(this)
        (binding as ActivityMainTvBinding).ivSearch.setOnClickListener(this)
        (binding as ActivityMainTvBinding).ivLive.setOnClickListener(this)
        (binding as ActivityMainTvBinding).ivSports.setOnClickListener(this)

        (binding as ActivityMainTvBinding).ivMovie.setOnClickListener(this)
        (binding as ActivityMainTvBinding).ivSeries.setOnClickListener(this)
        (binding as ActivityMainTvBinding).ivKids.setOnClickListener(this)
        (binding as ActivityMainTvBinding).iv18plus.setOnClickListener(this)

        (binding as ActivityMainTvBinding).ivIptv.setOnClickListener(this)
        (binding as ActivityMainTvBinding).ivHelp.setOnClickListener(this)

        // =========================
        // FOCUS
        // =========================
        (binding as ActivityMainTvBinding).ivDashboard.setOnFocusChangeListener(this)
        (binding as ActivityMainTvBinding).ivSearch.setOnFocusChangeListener(this)
        (binding as ActivityMainTvBinding).ivLive.setOnFocusChangeListener(this)
        (binding as ActivityMainTvBinding).ivSports.setOnFocusChangeListener(this)

        (binding as ActivityMainTvBinding).ivMovie.setOnFocusChangeListener(this)
        (binding as ActivityMainTvBinding).ivSeries.setOnFocusChangeListener(this)
        (binding as ActivityMainTvBinding).ivKids.setOnFocusChangeListener(this)
        (binding as ActivityMainTvBinding).iv18plus.setOnFocusChangeListener(this)

        (binding as ActivityMainTvBinding).ivIptv.setOnFocusChangeListener(this)
        (binding as ActivityMainTvBinding).ivHelp.setOnFocusChangeListener(this)
    }

    override fun initView() {
        // The 18+ icon and label follow adultEnabled at start; the ParentalLockEvent handler
        // updates the icon later.
        if (AppUtils.getInstance().adultEnabled) {
            (binding as ActivityMainTvBinding).iv18plus.visibility = View.VISIBLE
            (binding as ActivityMainTvBinding).tv18plus.visibility = View.VISIBLE
        } else {
            (binding as ActivityMainTvBinding).iv18plus.visibility = View.GONE
            (binding as ActivityMainTvBinding).tv18plus.visibility = View.GONE
        }

        // A missing extra or null intent falls back to menu_movie; e.g. startWithMenu(activity,
        // "menu_sports") opens on sports.
        selectedMenu = intent?.getStringExtra("mainTvMenu") ?: "menu_movie"

        switchMenuFragment()
        // Not focused, so the selected icon gets main_color.
        tintMenuIcon(selectedMenu, false)

        Handler(Looper.getMainLooper())
            .postDelayed(MainTvRunnable(this, 0), 300)
    }

    override fun onActivityFocus() {
        // Posts, through the icon view matching selectedMenu, a MainTvRunnable whose second
        // argument runs from 2 for menu_dashboard to 11 for menu_help; other names post nothing.
        when (selectedMenu) {
            "menu_dashboard" -> (binding as ActivityMainTvBinding).ivDashboard
                .post(MainTvRunnable(this, 2))

            "menu_search" -> (binding as ActivityMainTvBinding).ivSearch
                .post(MainTvRunnable(this, 3))

            "menu_live" -> (binding as ActivityMainTvBinding).ivLive
                .post(MainTvRunnable(this, 4))

            "menu_sports" -> (binding as ActivityMainTvBinding).ivSports
                .post(MainTvRunnable(this, 5))

            "menu_movie" -> (binding as ActivityMainTvBinding).ivMovie
                .post(MainTvRunnable(this, 6))

            "menu_series" -> (binding as ActivityMainTvBinding).ivSeries
                .post(MainTvRunnable(this, 7))

            "menu_kids" -> (binding as ActivityMainTvBinding).ivKids
                .post(MainTvRunnable(this, 8))

            "menu_18_plus" -> (binding as ActivityMainTvBinding).iv18plus
                .post(MainTvRunnable(this, 9))

            "menu_iptv" -> (binding as ActivityMainTvBinding).ivIptv
                .post(MainTvRunnable(this, 10))

            "menu_help" -> (binding as ActivityMainTvBinding).ivHelp
                .post(MainTvRunnable(this, 11))
        }
    }


    /**
     * Returning true consumes the key so the view's own handling and focus search do not also act
     * on it; only ACTION_DOWN is matched, so the key-up reaches the final return false.
     */
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // prevent losing focus up from dashboard
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP
            && event.action == KeyEvent.ACTION_DOWN
            && view.id == (binding as ActivityMainTvBinding).ivDashboard.id
        ) {
            return true
        }

        // Down on the bottom icon is consumed the same way, so focus cannot leave the bottom of
        // the menu.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
            && event.action == KeyEvent.ACTION_DOWN
            && view.id == (binding as ActivityMainTvBinding).ivHelp.id
        ) {
            return true
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
            && event.action == KeyEvent.ACTION_DOWN
        ) {
            // Centre takes the same path as a click.
            handleMenuClick(view)
            return true
        }

        if (UiUtils.isDpadRight(keyCode)
            && event.action == KeyEvent.ACTION_DOWN
        ) {
            // Right closes the panel and hands focus to the visible fragment.
            hideMenuPanel()
            focusCurrentFragment()
            return true
        }
        return false
    }

    /**
     * Back first closes an open panel, then lets a VodFragment consume it by scrolling to the top;
     * only when neither happens does the base handling run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if ((binding as ActivityMainTvBinding).menuPanel.visibility == View.VISIBLE) {
                hideMenuPanel()
                return true
            }

            // let the VOD fragment scroll back to the top first
            val currentFragment = supportFragmentManager.findFragmentByTag(selectedMenu)
            if (currentFragment is VodFragment) {
                val handled = currentFragment.scrollToTop()
                if (handled) return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onClick(view: View) {
        handleMenuClick(view)
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Focus on any icon opens a closed panel, so moving focus back onto the menu expands it;
        // the tint update below runs for both gaining and losing focus.
        if (hasFocus && (binding as ActivityMainTvBinding).menuPanel.visibility == View.GONE) {
            (binding as ActivityMainTvBinding).menuPanel.visibility = View.VISIBLE
            if (AppUtils.getInstance().language == "ar")
                xyz.dortavo.utils.AppUtils.postHiddenRunnable((binding as ActivityMainTvBinding).menuBar, null)
            else xyz.dortavo.utils.AppUtils.postRunnable((binding as ActivityMainTvBinding).menuBar, null)
        }

        // Ids are matched against R.id constants, so they must name the same views that
        // initListener registered.
        when (view.id) {
            R.id.iv_dashboard -> tintMenuIcon("menu_dashboard", hasFocus)
            R.id.iv_search -> tintMenuIcon("menu_search", hasFocus)
            R.id.iv_live -> tintMenuIcon("menu_live", hasFocus)
            R.id.iv_sports -> tintMenuIcon("menu_sports", hasFocus)
            R.id.iv_movie -> tintMenuIcon("menu_movie", hasFocus)
            R.id.iv_series -> tintMenuIcon("menu_series", hasFocus)
            R.id.iv_kids -> tintMenuIcon("menu_kids", hasFocus)
            R.id.iv_18plus -> tintMenuIcon("menu_18_plus", hasFocus)
            R.id.iv_iptv -> tintMenuIcon("menu_iptv", hasFocus)
            R.id.iv_help -> tintMenuIcon("menu_help", hasFocus)
        }
    }

    override fun onBgChange(index: Int) {

    }

    /**
     * Sticky on the main thread: an event posted before registration is still delivered, and
     * removing it keeps it from being delivered again on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CheckEvent) {
        UiUtils.dismissProgressDialog()
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event)

        // Only a parked menu_live leads to an action: LiveActivity starts and pendingMenu is reset
        // to selectedMenu. A parked menu_iptv is left as is.
        if (pendingMenu == null) return

        if (pendingMenu == "menu_live") {
            LiveActivity.start(this)
            pendingMenu = selectedMenu
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ParentalLockEvent) {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event)
        // When adult content is turned off, the screen closes, which also removes any 18+ fragment
        // it hosts.
        if (AppUtils.getInstance().adultEnabled) (binding as ActivityMainTvBinding).iv18plus.visibility = View.VISIBLE
        else {
            (binding as ActivityMainTvBinding).iv18plus.visibility = View.GONE
            finish()
        }
    }
}
