/*
 * Hosts the home screen: a side menu whose items swap tagged fragments in and out of one
 * container, for both touch and D-pad input. A menu choice first sets currentMenuTag, then
 * switchFragment hides every added fragment and shows or creates the one with that tag, and
 * shownMenuTag records what was last committed. The highlight moves by restyling the new item and
 * then letting resetMenuHighlight restore the item still held in selectedView, so selectedView
 * must be reassigned only after that reset. The menu width is animated between collapsed and
 * expanded states, and menu items are focusable only while it is expanded. Sticky EventBus events
 * and activity results drive logout, login refresh, notification badges, navigation requests from
 * elsewhere and install follow-ups.
 */
package xyz.zenvevik.legacy.main

import account.UserManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus
import app.ui.binding.HomeBinding
import download.DownloadFragment
import favorite.FavoriteFragment
import help.HelpFragment
import history.HistoryFragment
import home.HomeTabFragment
import app.iptv.IptvFragment
import java.util.HashMap
import java.util.Objects
import kotlin.math.abs
import kotlin.system.exitProcess
import license.LicenseChecker
import notification.NotificationCache
import notification.NotificationEvent
import app.notification.NotificationFragment
import org.drive_hunter.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import setting.SettingFragment
import subscription.SubscriptionFragment
import androidx.viewbinding.ViewBinding
import work.DownloadWorker
import xyz.zenvevik.feature.auth.login.LoginActivity
import xyz.zenvevik.feature.search.SearchTabletActivity
import xyz.zenvevik.feature.search.SearchTvActivity
import xyz.zenvevik.feature.vod.mobile.VodMultiHandler
import xyz.dortavo.api.entity.CategoryEntity
import xyz.dortavo.api.internal.remote.RemoteManager
import xyz.dortavo.utils.ApkInstaller
import xyz.dortavo.utils.AppUtils
import xyz.dortavo.utils.NativeSecurity
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.utils.entity.InstallEntity
import xyz.dortavo.utils.event.CheckEvent
import xyz.dortavo.utils.event.LogoutEvent
import xyz.dortavo.utils.event.ShowFragmentEvent
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.base.BaseActivity
import xyz.dortavo.view.base.BaseFragment
import xyz.dortavo.view.listener.OnFragmentSendDataListener

/**
 * Routes key, click and focus events of all ten menu items to one set of handlers, and receives
 * data from its fragments through OnFragmentSendDataListener.
 */
class HomeActivity: BaseActivity(), View.OnKeyListener, View.OnClickListener, View.OnFocusChangeListener,
    OnFragmentSendDataListener {
    /**
     * The menu item currently drawn as selected. resetMenuHighlight reads it to know which item to
     * restore, and selectMenuItem does nothing while it is still null.
     */
    var selectedView: View? = null
    /**
     * Tag of the fragment that should be on screen. It is also the tag passed to the fragment
     * manager, so the value must match one of the strings handled in switchFragment.
     */
    var currentMenuTag = "menu_home"
    /**
     * Tag of the fragment switchFragment last committed. Starts empty, so the first call never
     * hits the early return.
     */
    var shownMenuTag = ""
    /**
     * Changes only in the animation end callbacks, so during the 300 ms animation it still reports
     * the previous state.
     */
    var expanded = false
    /**
     * Registered in initView and used to open the login screen from selectMenuItem and from the
     * logout handler. It must be registered before either of those runs.
     */
    lateinit var loginLauncher: ActivityResultLauncher<Intent>
    /**
     * Touch position at ACTION_DOWN on the menu layout. It is compared with the ACTION_UP position
     * to detect horizontal swipes.
     */
    var touchDownX = 0f
    var touchDownY = 0f

    /**
     * Animates the menu width from 345 to 135 pixels over 300 ms. Only when it ends does it mark
     * the layout collapsed and take focus away from the items.
     */
    fun collapseMenu() {
        if (!expanded) return
        // Each frame writes the animated width back into the layout params; reassigning the params
        // is what makes the new width take effect.
        ValueAnimator.ofInt(345, 135).apply {
            duration = 300
            addUpdateListener {
                val value = it.animatedValue as Int
                (binding as HomeBinding).menuLayout.layoutParams =
                    (binding as HomeBinding).menuLayout.layoutParams.apply { this.width = value }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // Focus is removed only after the shrink finishes, so during the animation the
                // items can still receive focus.
                override fun onAnimationEnd(animation: Animator) {
                    (binding as HomeBinding).menuLayout.isExpanded = false
                    expanded = false
                    setMenuFocusable(false)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    /**
     * Mirror of collapseMenu: grows the width from 135 to 345 pixels over 300 ms, then marks the
     * layout expanded and makes the items focusable. On phones the focusability step is skipped by
     * setMenuFocusable.
     */
    fun expandMenu() {
        if (expanded) return
        ValueAnimator.ofInt(135, 345).apply {
            duration = 300
            addUpdateListener {
                val value = it.animatedValue as Int
                (binding as HomeBinding).menuLayout.layoutParams =
                    (binding as HomeBinding).menuLayout.layoutParams.apply { this.width = value }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    (binding as HomeBinding).menuLayout.isExpanded = true
                    expanded = true
                    setMenuFocusable(true)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    /**
     * Makes the fragment tagged currentMenuTag the only visible child of the container. It reuses
     * an existing fragment, or creates one, and picks the background to match. It returns at once
     * if that tag is already shown or the activity is going away. If either the native
     * verification or the license check fails, the whole process exits with status 0.
     */
    fun switchFragment() {
        if (shownMenuTag == currentMenuTag) return
        if (isFinishing || isDestroyed) return
        val verified = NativeSecurity.verify(this, packageName, emptyArray())
        val licensed = LicenseChecker.isValid(this)
        if (!verified || !licensed) {
            exitProcess(0)
        }
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // All added fragments are hidden in the same transaction that shows or adds the target, so
        // exactly one is visible after the commit.
        for (fragment in fragmentManager.fragments) {
            if (fragment != null && fragment.isAdded) {
                transaction.hide(fragment)
            }
        }

        val targetFragment = fragmentManager.findFragmentByTag(currentMenuTag)
        // When state is already saved, a plain commit would throw IllegalStateException. In that
        // case the transaction is committed with state loss allowed.
        val stateSaved = fragmentManager.isStateSaved

        // Only the favorite screen gets an 80 px top padding on the container; every other tag
        // resets it to zero so the padding does not carry over.
        if (Objects.equals(currentMenuTag, "menu_favorite")) {
            (binding as HomeBinding).container.setPadding(0, 80, 0, 0)
        } else {
            (binding as HomeBinding).container.setPadding(0, 0, 0, 0)
        }

        if (targetFragment != null) {
            transaction.show(targetFragment)
            if (stateSaved) {
                transaction.commitAllowingStateLoss()
            } else {
                transaction.commit()
            }
            // The home fragment's background depends on the category at its current position. For
            // example, if currentPosition is 2 and categoryList[2].sourceType is 5, the shadow_kid
            // drawable is used; any other source type gets bg_color.
            if (Objects.equals(currentMenuTag, "menu_home")) {
                val homeFragment = targetFragment as HomeTabFragment
                val list = homeFragment.categoryList
                if (list.isNotEmpty()) {
                    // Assumes currentPosition is a valid index into a non-empty categoryList.
                    val category = list[homeFragment.currentPosition] as CategoryEntity
                    if (category.sourceType.toInt() == 5) {
                        onBgChange(R.drawable.shadow_kid)
                    } else {
                        onBgChange(R.color.bg_color)
                    }
                } else {
                    (targetFragment as HomeTabFragment).initData()
                }
            } else {
                onBgChange(R.color.bg_color)
                val baseFragment = targetFragment as BaseFragment
                // Reused favorite, subscription, download, IPTV, history and setting screens
                // reload their data on every show. Notification, help and user screens keep what
                // they already had.
                if (Objects.equals(
                        currentMenuTag,
                        "menu_favorite"
                    ) || Objects.equals(currentMenuTag, "menu_subscription") || Objects.equals(
                        currentMenuTag,
                        "menu_download"
                    ) || Objects.equals(currentMenuTag, "menu_iptv") || Objects.equals(
                        currentMenuTag,
                        "menu_history"
                    ) || Objects.equals(currentMenuTag, "menu_setting")
                ) {
                    baseFragment.initData()
                }
            }
        } else {
            // A tag with no case here, such as menu_search or menu_subscription, gives null. In
            // that case the method returns before committing, so the queued hides are dropped and
            // shownMenuTag is left unchanged.
            val newFragment: Fragment? = when (currentMenuTag) {
                "menu_home" -> HomeTabFragment().also {
                    // Passes the categoryType extra from the launching intent on to the home
                    // fragment, defaulting to 1 when the intent lacks it.
                    val args = Bundle()
                    args.putInt(
                        "categoryType",
                        intent.getIntExtra("categoryType", 1)
                    )
                    it.arguments = args
                }

                "menu_favorite" -> FavoriteFragment()
                "menu_download" -> DownloadFragment()
                "menu_iptv" -> IptvFragment()
                "menu_history" -> HistoryFragment()
                "menu_notification" -> NotificationFragment()
                "menu_help" -> HelpFragment()
                "menu_user" -> SubscriptionFragment()
                "menu_setting" -> SettingFragment()
                else -> null
            }
            if (newFragment == null) return

            onBgChange(R.color.bg_color)

            // Adding with currentMenuTag as the tag is what lets findFragmentByTag reuse this
            // instance on later switches.
            transaction.add(xyz.dortavo.view.R.id.container, newFragment, currentMenuTag)
            if (stateSaved) {
                transaction.commitAllowingStateLoss()
            } else {
                transaction.commit()
            }
        }
        // Reached only after a commit, so shownMenuTag always names a fragment that was actually
        // shown or added.
        shownMenuTag = currentMenuTag
    }

    /**
     * Turns focus on or off for all ten menu items, in both normal and touch mode. On phones,
     * requests to enable focus are ignored, while disabling always applies.
     */
    fun setMenuFocusable(focusable: Boolean) {
        if (focusable && AppUtils.getInstance().isPhone) return
        (binding as HomeBinding).llUser.isFocusable = focusable
        (binding as HomeBinding).llHistory.isFocusable = focusable
        (binding as HomeBinding).llSearch.isFocusable = focusable
        (binding as HomeBinding).llHome.isFocusable = focusable
        (binding as HomeBinding).llSubscription.isFocusable = focusable
        (binding as HomeBinding).llMyList.isFocusable = focusable
        (binding as HomeBinding).llSetting.isFocusable = focusable
        (binding as HomeBinding).llNotification.isFocusable = focusable
        (binding as HomeBinding).llDownload.isFocusable = focusable
        (binding as HomeBinding).llIptv.isFocusable = focusable
        (binding as HomeBinding).llUser.isFocusableInTouchMode = focusable
        (binding as HomeBinding).llHistory.isFocusableInTouchMode = focusable
        (binding as HomeBinding).llSearch.isFocusableInTouchMode = focusable
        (binding as HomeBinding).llHome.isFocusableInTouchMode = focusable
        (binding as HomeBinding).llSubscription.isFocusableInTouchMode = focusable
        (binding as HomeBinding).llMyList.isFocusableInTouchMode = focusable
        (binding as HomeBinding).llSetting.isFocusableInTouchMode = focusable
        (binding as HomeBinding).llNotification.isFocusableInTouchMode = focusable
        (binding as HomeBinding).llDownload.isFocusableInTouchMode = focusable
        (binding as HomeBinding).llIptv.isFocusableInTouchMode = focusable
    }

    /**
     * Reloads the fragment for currentMenuTag and collapses the menu if it is open. It does
     * nothing when no fragment has that tag yet.
     */
    fun refreshCurrentFragment() {
        val fragment =
            supportFragmentManager.findFragmentByTag(currentMenuTag) as BaseFragment? ?: return
        if (expanded) {
            collapseMenu()
        }
        // The 300 ms delay equals the collapse animation length, so the reload starts once the
        // menu has shrunk.
        Handler(Looper.getMainLooper()).postDelayed({ fragment.initData() }, 300)
    }

    /**
     * Moves focus back to the menu item that matches currentMenuTag. The request is posted so it
     * runs after pending layout. A tag with no case here leaves focus where it is.
     */
    fun focusCurrentMenuItem() {
        when (currentMenuTag) {
            "menu_user" -> (binding as HomeBinding).llUser.post { (binding as HomeBinding).llUser.requestFocus() }
            "menu_search" -> (binding as HomeBinding).llSearch.post { (binding as HomeBinding).llSearch.requestFocus() }
            "menu_home" -> (binding as HomeBinding).llHome.post { (binding as HomeBinding).llHome.requestFocus() }
            "menu_subscription" -> (binding as HomeBinding).llSubscription.post { (binding as HomeBinding).llSubscription.requestFocus() }
            "menu_favorite" -> (binding as HomeBinding).llMyList.post { (binding as HomeBinding).llMyList.requestFocus() }
            "menu_setting" -> (binding as HomeBinding).llSetting.post { (binding as HomeBinding).llSetting.requestFocus() }
            "menu_notification" -> (binding as HomeBinding).llNotification.post { (binding as HomeBinding).llNotification.requestFocus() }
            "menu_history" -> (binding as HomeBinding).llHistory.post { (binding as HomeBinding).llHistory.requestFocus() }
            "menu_download" -> (binding as HomeBinding).llDownload.post { (binding as HomeBinding).llDownload.requestFocus() }
            "menu_iptv" -> (binding as HomeBinding).llIptv.post { (binding as HomeBinding).llIptv.requestFocus() }
        }

    }

    /**
     * Handles a menu item being chosen by click or D-pad center. It updates currentMenuTag,
     * switches the fragment and restyles the item. Choosing the item that is already selected does
     * nothing.
     */
    fun selectMenuItem(v: View) {
        val current = selectedView ?: return
        if (current.id == v.id) return

        // Read once up front; the user and subscription items need a logged-in user.
        val isLogin = AppUtils.isLogin()

        when (v.id) {
            // Without a login, the login screen opens and the method returns before the highlight
            // or selectedView change, so the old item stays selected.
            R.id.ll_user -> {
                if (!isLogin) {
                    loginLauncher.launch(Intent(this, LoginActivity::class.java))
                    return
                }
                currentMenuTag = "menu_user"
                setMenuTextStyle((binding as HomeBinding).tvUser, R.color.main_color, Typeface.BOLD)
                switchFragment()
            }

            // The subscription item never switches fragments: a logged-in user only sees a dialog,
            // and the early return keeps the current selection.
            R.id.ll_subscription -> {
                if (!isLogin) {
                    loginLauncher.launch(Intent(this, LoginActivity::class.java))
                    return
                }
                app.roles.util.CompareUtils.showSubscriptionLimitDialog(this)
                return
            }

            R.id.ll_my_list -> {
                currentMenuTag = "menu_favorite"
                switchFragment()
                setMenuTextStyle((binding as HomeBinding).tvMyList, R.color.main_color, Typeface.BOLD)
                setMenuIcon((binding as HomeBinding).ivMyList, currentMenuTag)
            }

            R.id.ll_history -> {
                currentMenuTag = "menu_history"
                switchFragment()
                setMenuTextStyle((binding as HomeBinding).tvHistory, R.color.main_color, Typeface.BOLD)
                setMenuIcon((binding as HomeBinding).ivHistory, currentMenuTag)
            }

            R.id.ll_home -> {
                currentMenuTag = "menu_home"
                switchFragment()
                setMenuTextStyle((binding as HomeBinding).tvHome, R.color.main_color, Typeface.BOLD)
                setMenuIcon((binding as HomeBinding).ivHome, currentMenuTag)

            }

            // Search opens a separate activity instead of a fragment: the TV variant on TV
            // devices, the tablet variant otherwise. The return keeps the current menu highlight.
            R.id.ll_search -> {
                val targetActivity =
                    if (AppUtils.getInstance().isTv) SearchTvActivity::class.java
                    else SearchTabletActivity::class.java
                val intent = Intent(this, targetActivity)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                return
            }

            R.id.ll_setting -> {
                currentMenuTag = "menu_setting"
                switchFragment()
                setMenuTextStyle((binding as HomeBinding).tvSetting, R.color.main_color, Typeface.BOLD)
                setMenuIcon((binding as HomeBinding).ivSetting, currentMenuTag)
            }

            R.id.ll_download -> {
                currentMenuTag = "menu_download"
                switchFragment()
                setMenuTextStyle((binding as HomeBinding).tvDownload, R.color.main_color, Typeface.BOLD)
                setMenuIcon((binding as HomeBinding).ivDownload, currentMenuTag)
            }

            R.id.ll_notification -> {
                currentMenuTag = "menu_notification"
                switchFragment()
                setMenuTextStyle((binding as HomeBinding).tvNotification, R.color.main_color, Typeface.BOLD)
                setMenuIcon((binding as HomeBinding).ivNotification, currentMenuTag)
            }

            R.id.ll_iptv -> {
                currentMenuTag = "menu_iptv"
                switchFragment()
                setMenuTextStyle((binding as HomeBinding).tvIptv, R.color.main_color, Typeface.BOLD)
                setMenuIcon((binding as HomeBinding).ivIptv, currentMenuTag)
            }
        }
        // Runs while selectedView still holds the previous item, whose id differs from v because
        // of the check at the top. So only the old item is restored, and the new item's bold style
        // survives.
        resetMenuHighlight()
        selectedView = v
    }

    /**
     * Applies a color resource and a typeface style such as Typeface.BOLD or Typeface.NORMAL to a
     * menu label, always on the default font.
     */
    fun setMenuTextStyle(textView: TextView, color: Int, style: Int) {
        textView.setTextColor(getColor(color))
        textView.setTypeface(Typeface.DEFAULT, style)
    }

    /**
     * Returns the item in selectedView to its unselected look: normal-weight label in
     * main_tag_text and the untinted icon. The user item has only its label reset. It does nothing
     * when nothing is selected yet.
     */
    fun resetMenuHighlight() {
        val current = selectedView ?: return
        when (current.id) {
            R.id.ll_home -> {
                setMenuTextStyle((binding as HomeBinding).tvHome, R.color.main_tag_text, Typeface.NORMAL)
                UiUtils.setSvgPicture((binding as HomeBinding).ivHome, R.drawable.main_home)
            }

            R.id.ll_user -> {
                setMenuTextStyle((binding as HomeBinding).tvUser, R.color.main_tag_text, Typeface.NORMAL)
            }

            R.id.ll_search -> {
                setMenuTextStyle((binding as HomeBinding).tvSearch, R.color.main_tag_text, Typeface.NORMAL)
                UiUtils.setSvgPicture((binding as HomeBinding).ivSearch, R.drawable.main_search)
            }

            R.id.ll_subscription -> {
                setMenuTextStyle((binding as HomeBinding).tvSubscription, R.color.main_tag_text, Typeface.NORMAL)
                UiUtils.setSvgPicture((binding as HomeBinding).ivSubscription, R.drawable.main_subscrip)
            }

            R.id.ll_history -> {
                setMenuTextStyle((binding as HomeBinding).tvHistory, R.color.main_tag_text, Typeface.NORMAL)
                UiUtils.setSvgPicture((binding as HomeBinding).ivHistory, R.drawable.main_history)
            }

            R.id.ll_my_list -> {
                setMenuTextStyle((binding as HomeBinding).tvMyList, R.color.main_tag_text, Typeface.NORMAL)
                UiUtils.setSvgPicture((binding as HomeBinding).ivMyList, R.drawable.main_my_list)
            }

            R.id.ll_download -> {
                setMenuTextStyle((binding as HomeBinding).tvDownload, R.color.main_tag_text, Typeface.NORMAL)
                UiUtils.setSvgPicture((binding as HomeBinding).ivDownload, R.drawable.main_download)
            }

            R.id.ll_setting -> {
                setMenuTextStyle((binding as HomeBinding).tvSetting, R.color.main_tag_text, Typeface.NORMAL)
                UiUtils.setSvgPicture((binding as HomeBinding).ivSetting, R.drawable.main_setting)
            }

            R.id.ll_notification -> {
                setMenuTextStyle((binding as HomeBinding).tvNotification, R.color.main_tag_text, Typeface.NORMAL)
                UiUtils.setSvgPicture((binding as HomeBinding).ivNotification, R.drawable.main_notification)
            }

            R.id.ll_iptv -> {
                setMenuTextStyle((binding as HomeBinding).tvIptv, R.color.main_tag_text, Typeface.NORMAL)
                UiUtils.setSvgPicture((binding as HomeBinding).ivIptv, R.drawable.ic_main_iptv)
            }
        }
    }

    /**
     * Builds the layout with no parent; the base class attaches it.
     */
    override fun getViewBinding(): ViewBinding? {
        return HomeBinding.inflate(layoutInflater, null, false)
    }

    /**
     * One-time view setup: logs an open_app analytics event, runs the same verification and
     * license check as switchFragment, and registers the login launcher. It then shows the user
     * info and the unread notification dot.
     */
    override fun initView() {
        xyz.dortavo.utils.AppUtils.logAnalyticsEvent(HashMap<String?, Any?>(), "open_app")
        (binding as HomeBinding).ivLogo.setImageResource(R.mipmap.main_logo_close)
        val verified = NativeSecurity.verify(this, packageName, emptyArray())
        val licensed = LicenseChecker.isValid(this)
        if (!verified || !licensed) {
            exitProcess(0)
        }
        // The login launcher is registered here, during setup, because an activity result launcher
        // has to be registered before the activity reaches the started state.
        loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), com.google.gson.internal.CapturedCallback(this, 25))
        (viewModel as HomeViewModel).setUserInfo(this, (binding as HomeBinding).tvUser, (binding as HomeBinding).ivUser)
        (binding as HomeBinding).ivNotificationDot.visibility = if (PreferenceStore.getInstance()
                .getBoolean("sp_notification_unread", false)
        ) View.VISIBLE
        else View.GONE
        (binding as HomeBinding).llDownload.visibility = View.VISIBLE
    }

    /**
     * Starts with the menu collapsed and unfocusable and with home selected. It then shows and
     * reloads the home fragment.
     */
    override fun initData() {
        super.initData()
        setMenuFocusable(false)
        (viewModel as HomeViewModel).handleIntent(this)
        // selectedView is still null on the first run, so this reset does nothing then. On later
        // runs it clears the previously highlighted item before home takes over.
        resetMenuHighlight()
        selectedView = (binding as HomeBinding).llHome
        currentMenuTag = "menu_home"
        switchFragment()
        // Runs after switchFragment so the home fragment exists by tag. Its initData fires 300 ms
        // later.
        refreshCurrentFragment()
        setMenuTextStyle((binding as HomeBinding).tvHome, R.color.main_color, Typeface.BOLD)
        setMenuIcon((binding as HomeBinding).ivHome, currentMenuTag)
        // The menu layout itself only becomes focusable and enabled 2 seconds after startup.
        Handler().postDelayed({
            (binding as HomeBinding).menuLayout.isFocusable = true
            (binding as HomeBinding).menuLayout.isFocusableInTouchMode = true
            (binding as HomeBinding).menuLayout.isEnabled = true
        }, 2000)
        // Writes sp_setting_remote as false on a background thread instead of the caller's thread.
        Thread { PreferenceStore.getInstance().putBoolean("sp_setting_remote", false) }.start()
    }

    override fun initListener() {
        super.initListener()
        (binding as HomeBinding).menuLayout.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownX = event.x
                    touchDownY = event.y
                }

                MotionEvent.ACTION_UP -> {
                    val deltaX = touchDownX - event.x
                    val deltaY = touchDownY - event.y

                    if (deltaX > 50 && abs(deltaY) < 100) {
                        if (!expanded) {
                            refreshCurrentFragment()
                            return@setOnTouchListener true
                        }
                    } else if (deltaX < -50 && abs(deltaY) < 100) {
                        if (!expanded) {
                            focusCurrentMenuItem()
                            return@setOnTouchListener true
                        }
                    }
                }
            }
            // Any other gesture, or any swipe while expanded, is not consumed, so normal clicks on
            // the layout still work.
            false
        }
        (binding as HomeBinding).ivLogo.setOnClickListener { finish() }
        (binding as HomeBinding).llUser.setOnKeyListener(this)
        (binding as HomeBinding).llHistory.setOnKeyListener(this)
        (binding as HomeBinding).llSearch.setOnKeyListener(this)
        (binding as HomeBinding).llHome.setOnKeyListener(this)
        (binding as HomeBinding).llSubscription.setOnKeyListener(this)
        (binding as HomeBinding).llMyList.setOnKeyListener(this)
        (binding as HomeBinding).llSetting.setOnKeyListener(this)
        (binding as HomeBinding).llNotification.setOnKeyListener(this)
        (binding as HomeBinding).llDownload.setOnKeyListener(this)
        (binding as HomeBinding).llIptv.setOnKeyListener(this)
        (binding as HomeBinding).llUser.setOnClickListener(this)
        (binding as HomeBinding).llHistory.setOnClickListener(this)
        (binding as HomeBinding).llSearch.setOnClickListener(this)
        (binding as HomeBinding).llHome.setOnClickListener(this)
        (binding as HomeBinding).llSubscription.setOnClickListener(this)
        (binding as HomeBinding).llMyList.setOnClickListener(this)
        (binding as HomeBinding).llSetting.setOnClickListener(this)
        (binding as HomeBinding).llNotification.setOnClickListener(this)
        (binding as HomeBinding).llDownload.setOnClickListener(this)
        (binding as HomeBinding).llIptv.setOnClickListener(this)

        (binding as HomeBinding).llUser.onFocusChangeListener = this
        (binding as HomeBinding).llHistory.onFocusChangeListener = this
        (binding as HomeBinding).llSearch.onFocusChangeListener = this
        (binding as HomeBinding).llHome.onFocusChangeListener = this
        (binding as HomeBinding).llSubscription.onFocusChangeListener = this
        (binding as HomeBinding).llMyList.onFocusChangeListener = this
        (binding as HomeBinding).llSetting.onFocusChangeListener = this
        (binding as HomeBinding).llNotification.onFocusChangeListener = this
        (binding as HomeBinding).llDownload.onFocusChangeListener = this
        (binding as HomeBinding).llIptv.onFocusChangeListener = this
    }

    /**
     * Sets the whole screen's background from a drawable or color resource id.
     */
    override fun onBgChange(resId: Int) {
        (binding as HomeBinding).layoutMain.setBackgroundResource(resId)
    }

    /**
     * A click on the item that is already selected toggles the menu open or closed. selectMenuItem
     * then returns early because the ids match. A click on another item switches to it.
     */
    override fun onClick(v: View) {
        if (selectedView === v) {
            if (!expanded) {
                expandMenu()
            } else {
                collapseMenu()
            }
        }
        selectMenuItem(v)
    }

    /**
     * D-pad handling for menu items. Up on the first item (user) and down on the last (setting)
     * are consumed so focus cannot leave the menu at its ends.
     */
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.action == KeyEvent.ACTION_DOWN && view.id == (binding as HomeBinding).llUser.id) return true
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.action == KeyEvent.ACTION_DOWN && view.id == (binding as HomeBinding).llSetting.id) return true
        // Center selects on key down. Left acts on key up, so its key down still falls through to
        // the default focus movement. Right acts on key down, collapsing the menu and reloading
        // the fragment.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN) {
            selectMenuItem(view)
            return true
        } else if (UiUtils.isDpadLeft(keyCode) && event.action == KeyEvent.ACTION_UP) {
            if (!expanded) {
                focusCurrentMenuItem()
            }
            return true
        } else if (UiUtils.isDpadRight(keyCode) && event.action == KeyEvent.ACTION_DOWN) {
            refreshCurrentFragment()
            return true
        }
        return false
    }

    /**
     * Any menu item gaining focus opens the menu. Because items are focusable only while expanded,
     * except at startup, this mostly fires when focus is placed on them in code.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            expandMenu()
        }
    }

    /**
     * When the base class reports that the activity has focus, focus goes back to the current item
     * and the menu expands.
     */
    override fun onActivityFocus() {
        focusCurrentMenuItem()
        expandMenu()
    }

    /**
     * Back key handling: first lets the home tab scroll back to its top, then returns to home from
     * any other menu. On home itself it enqueues a DownloadWorker job and consumes the key instead
     * of passing it to the default handler.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            val currentFragment = supportFragmentManager.findFragmentByTag(currentMenuTag)
            // scrollToTop returning true means the home fragment handled the back press itself.
            if (currentFragment is HomeTabFragment && currentFragment.scrollToTop()) {
                return true
            }
            // Repeats the home selection steps from initData: reset the old highlight, select
            // llHome, restyle it, then switch and reload.
            if (!Objects.equals(currentMenuTag, "menu_home")) {
                resetMenuHighlight()
                currentMenuTag = "menu_home"
                selectedView = (binding as HomeBinding).llHome
                setMenuTextStyle((binding as HomeBinding).tvHome, R.color.main_color, Typeface.BOLD)
                setMenuIcon((binding as HomeBinding).ivHome, currentMenuTag)
                switchFragment()
                refreshCurrentFragment()
                return true
            }
            DownloadWorker.enqueue(this, VodMultiHandler(27))
            return true
        }

        return super.onKeyDown(keyCode, event)
    }


    /**
     * Dispatches on request codes 100, 65793 and 65794. A successful result for 100 shows a
     * progress dialog and asks the remote side to check the user; the CheckEvent handler later
     * dismisses that dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            UiUtils.showProgressDialog(this)
            RemoteManager.getInstance().checkUser()
        } else if (requestCode == 65793) {
            // Returning from the install permission screen
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Reads the pending install details saved under sp_install_entity. Nothing happens
                // if none are stored.
                val info = PreferenceStore.getInstance().getObject(
                    InstallEntity::class.java,
                    "sp_install_entity"
                ) as InstallEntity?
                if (info != null) {
                    // Re-check permission
                    if (packageManager.canRequestPackageInstalls()) {
                        // With install permission granted on return, the saved package path is
                        // installed. If it was refused and the update is forced, the app exits.
                        ApkInstaller.install(this, info.getInstallPath())
                    } else if (info.isForceUpdate) {
                        AppUtils.exitApp(this)
                    }
                }
            }
        } else if (requestCode == 65794) {
            // For this request code the app exits only when the stored install is a forced update.
            // Any other result is ignored.
            val info = PreferenceStore.getInstance().getObject(
                InstallEntity::class.java,
                "sp_install_entity"
            ) as InstallEntity?
            if (info != null && info.isForceUpdate) {
                AppUtils.exitApp(this)
            }
        }
    }


    /**
     * Sticky, so the latest user check result is delivered even if it was posted before
     * registration. It hides the progress dialog and redraws the user label and avatar. Unlike the
     * other handlers here, it does not remove the sticky event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: CheckEvent) {
        UiUtils.dismissProgressDialog()
        (viewModel as HomeViewModel).setUserInfo(this, (binding as HomeBinding).tvUser, (binding as HomeBinding).ivUser)
    }

    /**
     * Syncs the unread dot with the stored preference, then removes the sticky event so it is not
     * delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: NotificationEvent?) {
        (binding as HomeBinding).ivNotificationDot.visibility = if (PreferenceStore.getInstance()
                .getBoolean("sp_notification_unread", false)
        ) View.VISIBLE
        else View.GONE
        EventBus.getDefault().removeStickyEvent(bean)
    }


    /**
     * On logout, clears the cached notifications while holding the NotificationCache class lock,
     * forgets which notifications were read, and marks the user logged out. It then returns the UI
     * to home and opens the login screen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: LogoutEvent) {
        EventBus.getDefault().removeStickyEvent(bean)
        // The lock is on the NotificationCache class object, so other code that reads the list
        // must lock the same object to avoid seeing it half-cleared.
        synchronized(NotificationCache::class.java) {
            NotificationCache.items.clear()
        }
        PreferenceStore.getInstance()
            .remove("sp_notification_read_ids")
        UserManager.setLoggedIn(false)
        (binding as HomeBinding).tvUser.text = getString(R.string.login)
        // Sets the tag before calling switchFragment; if home is already the shown tag,
        // switchFragment returns without changing anything.
        currentMenuTag = "menu_home"
        switchFragment()
        setMenuTextStyle((binding as HomeBinding).tvHome, R.color.main_color, Typeface.BOLD)
        // Runs while selectedView is still the previous item, whose look it restores before llHome
        // becomes the selected view.
        resetMenuHighlight()
        setMenuIcon((binding as HomeBinding).ivHome, currentMenuTag)
        selectedView = (binding as HomeBinding).llHome
        focusCurrentMenuItem()
        loginLauncher.launch(Intent(this, LoginActivity::class.java))
    }

    /**
     * Switches to a menu section requested elsewhere through the event's fragmentConstant. The old
     * highlight is cleared first, while selectedView still points at it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: ShowFragmentEvent) {
        EventBus.getDefault().removeStickyEvent(bean)
        val fragmentTag = bean.fragmentConstant
        resetMenuHighlight()
        when (fragmentTag) {
            "menu_history" -> {
                currentMenuTag = "menu_history"
                switchFragment()
                setMenuTextStyle((binding as HomeBinding).tvHistory, R.color.main_color, Typeface.BOLD)
                setMenuIcon((binding as HomeBinding).ivHistory, currentMenuTag)
                selectedView = (binding as HomeBinding).llHistory
            }

            "menu_search" -> {
                currentMenuTag = "menu_search"
                switchFragment()
                setMenuTextStyle((binding as HomeBinding).tvSearch, R.color.main_color, Typeface.BOLD)
                setMenuIcon((binding as HomeBinding).ivSearch, currentMenuTag)
                selectedView = (binding as HomeBinding).llSearch
            }

            "menu_download" -> {
                currentMenuTag = "menu_download"
                switchFragment()
                setMenuTextStyle((binding as HomeBinding).tvDownload, R.color.main_color, Typeface.BOLD)
                setMenuIcon((binding as HomeBinding).ivDownload, currentMenuTag)
                selectedView = (binding as HomeBinding).llDownload
            }

            "menu_subscription" -> {
                currentMenuTag = "menu_subscription"
                setMenuTextStyle((binding as HomeBinding).tvSubscription, R.color.main_color, Typeface.BOLD)
                switchFragment()
                setMenuIcon((binding as HomeBinding).ivSubscription, currentMenuTag)
                selectedView = (binding as HomeBinding).llSubscription
            }

            "menu_notification" -> {
                currentMenuTag = "menu_notification"
                switchFragment()
                setMenuTextStyle((binding as HomeBinding).tvNotification, R.color.main_color, Typeface.BOLD)
                setMenuIcon((binding as HomeBinding).ivNotification, currentMenuTag)
                selectedView = (binding as HomeBinding).llNotification
            }

            "menu_setting" -> {
                currentMenuTag = "menu_setting"
                switchFragment()
                setMenuTextStyle((binding as HomeBinding).tvSetting, R.color.main_color, Typeface.BOLD)
                setMenuIcon((binding as HomeBinding).ivSetting, currentMenuTag)
                selectedView = (binding as HomeBinding).llSetting
            }

            "menu_home" -> {
                currentMenuTag = "menu_home"
                switchFragment()
                setMenuTextStyle((binding as HomeBinding).tvHome, R.color.main_color, Typeface.BOLD)
                setMenuIcon((binding as HomeBinding).ivHome, currentMenuTag)
                selectedView = (binding as HomeBinding).llHome
            }

            "menu_user" -> {
                currentMenuTag = "menu_user"
                setMenuTextStyle((binding as HomeBinding).tvUser, R.color.main_color, Typeface.BOLD)
                switchFragment()
                selectedView = (binding as HomeBinding).llUser
            }

            "menu_favorite" -> {
                currentMenuTag = "menu_favorite"
                switchFragment()
                setMenuTextStyle((binding as HomeBinding).tvMyList, R.color.main_color, Typeface.BOLD)
                setMenuIcon((binding as HomeBinding).ivMyList, currentMenuTag)
                selectedView = (binding as HomeBinding).llMyList
            }

            "menu_iptv" -> {
                currentMenuTag = "menu_iptv"
                switchFragment()
                setMenuTextStyle((binding as HomeBinding).tvIptv, R.color.main_color, Typeface.BOLD)
                setMenuIcon((binding as HomeBinding).ivIptv, currentMenuTag)
                selectedView = (binding as HomeBinding).llIptv
            }
        }

        // An unrecognized tag still clears the old highlight, and focus then returns to the item
        // for the unchanged currentMenuTag.
        focusCurrentMenuItem()
    }

    /**
     * Stops event delivery to this activity so no handler touches the binding after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Inflates a new binding if the base class has none when the activity resumes.
     */
    override fun onResume() {
        super.onResume()
        if (binding == null) {
            binding = HomeBinding.inflate(layoutInflater, null, false)
        }
    }

    companion object {
        const val fragmentIndex: Int = 0

        /**
         * Tints the icon for the given tag with main_color to mark it selected; resetMenuHighlight
         * draws the same drawables untinted. Tags with no case here, including menu_user, leave
         * the icon unchanged.
         */
        fun setMenuIcon(imageView: ImageView, menuTag: String) {
            when (menuTag) {
                "menu_history" -> UiUtils.setSvgPicture(
                    imageView,
                    R.drawable.main_history,
                    R.color.main_color
                )

                "menu_download" -> UiUtils.setSvgPicture(
                    imageView,
                    R.drawable.main_download,
                    R.color.main_color
                )

                "menu_iptv" -> UiUtils.setSvgPicture(
                    imageView,
                    R.drawable.ic_main_iptv,
                    R.color.main_color
                )

                "menu_home" -> UiUtils.setSvgPicture(
                    imageView,
                    R.drawable.main_home,
                    R.color.main_color
                )

                "menu_subscription" -> UiUtils.setSvgPicture(
                    imageView,
                    R.drawable.main_subscrip,
                    R.color.main_color
                )

                "menu_setting" -> UiUtils.setSvgPicture(
                    imageView,
                    R.drawable.main_setting,
                    R.color.main_color
                )

                "menu_notification" -> UiUtils.setSvgPicture(
                    imageView,
                    R.drawable.main_notification,
                    R.color.main_color
                )

                "menu_search" -> UiUtils.setSvgPicture(
                    imageView,
                    R.drawable.main_search,
                    R.color.main_color
                )

                "menu_favorite" -> UiUtils.setSvgPicture(
                    imageView,
                    R.drawable.main_my_list,
                    R.color.main_color
                )
            }
        }
    }
}
