/*
 * Routes list item clicks and D-pad key events to one of several screens, chosen once by kind and
 * applied by casting target to that screen's type on every call. A click on a login email
 * suggestion fills in the email field. A server entry opens an action menu. A channel row either
 * returns the choice to the caller with result code 100 or starts playback. A dashboard tile opens
 * a section and logs an event, and a sports tab filters the matches. Key handling mostly returns
 * true at the edges of a list so focus cannot leave it, and passes Left on the first row to the
 * host's focus listener. Cases not handled here fall back to the OnItemListener defaults through
 * super.
 */
package app.list

import client.ApiClient

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.binding.IptvBinding
import app.ui.binding.SelectChannelBinding
import app.util2.AppUtils
import app.iptv.IptvFragment
import app.iptv.ServerMenuListener
import app.live.ui.LivePresenter
import app.sports.ui.SportsFragment
import org.drive_hunter.R
import xyz.zenvevik.core.player.ViewActionRunnable
import xyz.zenvevik.feature.auth.login.LoginActivity
import xyz.zenvevik.feature.iptv.IptvSelectChannelActivity
import xyz.zenvevik.feature.live.tv.LiveActivity
import xyz.zenvevik.feature.home.dashboard.DashboardActivity
import xyz.zenvevik.feature.home.MainTvActivity
import xyz.dortavo.api.entity.LiveCategoryEntity
import xyz.dortavo.api.entity.LiveChannelEntity
import xyz.dortavo.api.state.ConfigManager
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.AsyncLogger
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.utils.DashboardEventTask
import xyz.dortavo.utils.NativeSecurity
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.dialog.SelectDialogController
import xyz.dortavo.view.list.OnItemListener
import kotlin.system.exitProcess

// kind selects which screen's list behaviour this listener implements
class AdapterItemListener(@JvmField val target: Any, @JvmField val kind: Int) : OnItemListener {

    /**
     * Each kind casts target to its own screen type: 0 LoginActivity, 1 IptvFragment, 2
     * IptvSelectChannelActivity, 4 LivePresenter, 7 DashboardActivity, and any other value
     * SportsFragment. A mismatched pair throws ClassCastException.
     */
    override fun onItemClick(view: View, position: Int) {
        when (kind) {
            0 -> {
                // The range check makes an out-of-range position do nothing instead of throwing.
                // The smart cast from this first check lets the following lines use target as
                // LoginActivity.
                if (position >= 0 && position < (target as LoginActivity).emailSuggestions.size) {
                    val entry = target.emailSuggestions[position]
                    target.loginViews.emailInput.setText(entry)
                    // Puts the cursor after the last character, so a chosen suggestion such as
                    // "name@host" can be extended straight away.
                    target.loginViews.emailInput.setSelection(target.loginViews.emailInput.text.length)
                    target.hideSuggestions()
                    target.loginViews.passwordEdit.requestFocus()
                    // The service lookup may return null, so the keyboard is hidden only when a
                    // manager was found.
                    val inputMethodManager = target.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    inputMethodManager?.hideSoftInputFromWindow(target.loginViews.emailInput.windowToken, 0)
                }
            }

            1 -> {
                super.onItemClick(view, position)
                // position is not range-checked here, so it must be a valid index into items.
                val configEntity = (target as IptvFragment).items[position]
                val arrayList = ArrayList<String>()
                // Watch now is offered only after the first launch. The menu indices shift by one
                // when it is absent, so showWatchNow is passed along with the entry and position.
                val showWatchNow = !AppState.getInstance().isFirstLaunch
                if (showWatchNow) {
                    arrayList.add(target.getString(R.string.watch_now))
                }
                arrayList.add(target.getString(R.string.refresh))
                // The third label reflects the current state: an entry with visible == 1 offers
                // Disable, and any other value offers Enable.
                arrayList.add(target.getString(if (configEntity.visible.toInt() == 1) R.string.disable else R.string.enable))
                arrayList.add(target.getString(R.string.edit))
                arrayList.add(target.getString(R.string.delete))
                SelectDialogController(
                    target.requireActivity(),
                    arrayList,
                    -1,
                    ServerMenuListener(
                        this,
                        showWatchNow,
                        configEntity,
                        position
                    )
                )
            }

            2 -> {
                // Only a position inside channels returns a result; any other position leaves the
                // screen open.
                if (position >= 0 && position < (target as IptvSelectChannelActivity).channels.size) {
                    val intent = Intent()
                    intent.putExtra(
                        "groupId",
                        target.categories[target.selectedCategoryIndex].categoryId
                    )
                    intent.putExtra("channel", target.channels[position] as Parcelable)
                    // Result code 100 carries the group id of the currently selected category plus
                    // the channel as a Parcelable, so the channel must implement Parcelable or the
                    // cast throws.
                    target.setResult(100, intent)
                    target.finish()
                }
            }

            4 -> {
                val livePresenter = target as LivePresenter
                // position must be a valid index into channels, and the element must be a
                // LiveChannelEntity.
                val selectedChannel = livePresenter.channels[position] as LiveChannelEntity
                // Channels with a tier above 1 never start playback here. They go to showSubscriptionLimitDialog with
                // the activity instead.
                val channelTier: Int = ApiClient.getPremiumLevel(selectedChannel)
                if (channelTier > 1) {
                    app.roles.util.CompareUtils.showSubscriptionLimitDialog(livePresenter.activity)
                } else if (livePresenter.layoutMode == 0) {
                    LiveActivity.launch(
                        livePresenter.activity,
                        livePresenter.channels[position] as LiveChannelEntity,
                        (livePresenter.categories[livePresenter.selectedCategoryIndex] as LiveCategoryEntity).categoryId
                    )
                } else {
                    val checkResultEntity = AppState.getInstance().checkResult
                    // The channel is returned unless all of these hold: a check result exists, the
                    // channel has isAdult == 1, adult premium applies to the current token, and
                    // isPremium is non-null and not 1. For example, an adult channel with
                    // isPremium 0 shows the limit dialog, while isPremium 1 or a null check result
                    // returns it.
                    if (checkResultEntity == null || (livePresenter.channels[position] as LiveChannelEntity).isAdult != 1 || !ConfigManager.getInstance().isAdultPremium(
                            AppState.getInstance().token
                        ) || checkResultEntity.isPremium == null || checkResultEntity.isPremium.toInt() == 1
                    ) {
                        val intent2 = Intent()
                        intent2.putExtra(
                            "groupId",
                            (livePresenter.categories[livePresenter.selectedCategoryIndex] as LiveCategoryEntity).categoryId
                        )
                        intent2.putExtra("channel", livePresenter.channels[position] as Parcelable)
                        // The result shape and code 100 match the kind 2 branch, so the same
                        // caller handling serves both screens.
                        livePresenter.activity.setResult(100, intent2)
                        livePresenter.activity.finish()
                    } else {
                        app.roles.util.CompareUtils.showSubscriptionLimitDialog(livePresenter.activity)
                    }
                }
            }

            7 -> {
                // The default click handling runs before the checks, so it happens even when the
                // process then exits.
                super.onItemClick(view, position)
                val dashboardActivity = target as DashboardActivity
                val a10 = NativeSecurity.verify(dashboardActivity, dashboardActivity.packageName, emptyArray())
                val z2 = AppUtils.isAppConnected(dashboardActivity)
                // If NativeSecurity.verify returns false or AppUtils.isAppConnected returns false,
                // the process ends with status 0 and no navigation takes place.
                if (!a10 || !z2) {
                    exitProcess(0)
                } else {
                    val dashboardEntity = dashboardActivity.dashboardItems[position]
                    // A null tile at this position is ignored, and nothing is opened or logged.
                    if (dashboardEntity != null) {
                        // Source types without a mapping, such as 4 or 8, open nothing, but the
                        // event below is still logged.
                        when (dashboardEntity.sourceType) {
                            2 -> MainTvActivity.startMainTv(dashboardActivity, "menu_movie")
                            3 -> MainTvActivity.startMainTv(dashboardActivity, "menu_series")
                            5 -> MainTvActivity.startMainTv(dashboardActivity, "menu_kids")
                            6 -> LiveActivity.launchLastWatched(dashboardActivity)
                            7 -> MainTvActivity.startMainTv(dashboardActivity, "menu_iptv")
                            9 -> MainTvActivity.startMainTv(dashboardActivity, "menu_18_plus")
                            11 -> MainTvActivity.startMainTv(dashboardActivity, "menu_sports")
                            else -> {}
                        }
                        // Logging runs on AsyncLogger's executor so the click returns without
                        // waiting for it.
                        AsyncLogger.executor.execute(
                            DashboardEventTask(
                                dashboardEntity.sourceType
                            )
                        )
                    }
                }
            }

            else -> {
                super.onItemClick(view, position)
                val sportsFragment = target as SportsFragment
                // pageAdapter must already be set; a null adapter throws here.
                sportsFragment.pageAdapter!!.setSelectedPosition(position)
                val keyword = sportsFragment.pageItems[position] as String
                // The keyword is stored before the two refresh calls, so they and any later query
                // see the same selection.
                sportsFragment.searchKeyword = keyword
                sportsFragment.showLeaguesForSport(keyword)
                sportsFragment.filterMatches(keyword)
            }
        }
    }

    /**
     * Most branches act only on ACTION_DOWN.
     */
    override fun onItemKey(view: View, keyCode: Int, keyEvent: KeyEvent, position: Int): Boolean {
        // handled is what the kind 0, 2 and 4 branches return; it stays false unless an edge case
        // sets it.
        var handled = false
        // result starts true, so branches that return it without calling super report the key as
        // consumed.
        var result = true
        when (kind) {
            0 -> {
                if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                    val activity = target as LoginActivity
                    // Up on the first suggestion closes the list and moves focus back to the email
                    // field.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP && position == 0) {
                        val mLoginUrls: Array<*> = LoginActivity.EMAIL_DOMAINS
                        activity.hideSuggestions()
                        activity.loginViews.emailInput.requestFocus()
                        // The runnable is queued on the email field's message loop, so it runs
                        // after the focus change has been applied.
                        activity.loginViews.emailInput.post(ViewActionRunnable(this, 6))
                    } else if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || position != activity.emailSuggestions.size - 1) {
                        return handled
                    }
                    handled = true
                }
                return handled
            }

            1 -> {
                // Left on the first server row hands focus to the host activity and returns true,
                // even when no listener is set.
                if (UiUtils.isDpadLeft(keyCode) && keyEvent.action == KeyEvent.ACTION_DOWN && position == 0) {
                    val fragment = target as IptvFragment
                    if (fragment.onFragmentSendDataListener != null) {
                        fragment.onFragmentSendDataListener!!.onActivityFocus()
                    }
                } else {
                    result = super.onItemKey(view, keyCode, keyEvent, position)
                }
                return result
            }

            2 -> {
                if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                    // Left stores the current row as scrollPosition and reselects the current group.
                    // Left, Down on the last row and Up on the first row return true; other keys
                    // return false.
                    if (UiUtils.isDpadLeft(keyCode)) {
                        val iptvSelectChannelActivity = target as IptvSelectChannelActivity
                        iptvSelectChannelActivity.scrollPosition = position
                        val iptvBinding = iptvSelectChannelActivity.binding as SelectChannelBinding
                        iptvBinding.listView.setSelection(iptvSelectChannelActivity.selectedCategoryIndex)
                    } else if ((keyCode != KeyEvent.KEYCODE_DPAD_DOWN || position != (target as IptvSelectChannelActivity).channels.size - 1) && (keyCode != KeyEvent.KEYCODE_DPAD_UP || position != 0)) {
                        return handled
                    }
                    handled = true
                }
                return handled
            }

            4 -> {
                val isDpadLeft = UiUtils.isDpadLeft(keyCode)
                // Unlike the other kinds, Left here acts on any row, not only the first.
                if (isDpadLeft && keyEvent.action == KeyEvent.ACTION_DOWN) {
                    (target as LivePresenter).focusedChannelIndex = position
                    // -1 clears the channel highlight while focus moves to the categories, and the
                    // category row is redrawn to show its selected state.
                    target.selectedChannelIndex = -1
                    target.binding.categoryList.setSelection(target.selectedCategoryIndex)
                    target.categoryAdapter.notifyItemChanged(target.selectedCategoryIndex)
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.action == KeyEvent.ACTION_DOWN && position == (target as LivePresenter).channels.size - 1) {
                    handled = true
                } else if (keyCode != KeyEvent.KEYCODE_DPAD_UP || keyEvent.action != KeyEvent.ACTION_DOWN || position != 0) {
                    return handled
                }
                // Reached by Left and by the two edge cases, so all three return true.
                return true
            }

            7 -> {
                val dashboardActivity = target as DashboardActivity
                // Right on the last tile and Left on the first tile are consumed; result is still
                // true at this point, so they return true.
                if ((UiUtils.isDpadRight(keyCode) && keyEvent.action == KeyEvent.ACTION_DOWN && position == dashboardActivity.dashboardItems.size - 1) || (UiUtils.isDpadLeft(
                        keyCode
                    ) && keyEvent.action == KeyEvent.ACTION_DOWN && position == 0)
                ) {
                    handled = true
                } else {
                    result = super.onItemKey(view, keyCode, keyEvent, position)
                }
                return result
            }

            else -> {
                val isDpadLeft = UiUtils.isDpadLeft(keyCode)
                // Left on the first sports tab records the focused view so focus can return to it,
                // then notifies the host listener, and returns true.
                if (isDpadLeft && keyEvent.action == KeyEvent.ACTION_DOWN && position == 0) {
                    val sportsFragment = target as SportsFragment
                    sportsFragment.lastFocusedChild = view
                    if (sportsFragment.onFragmentSendDataListener != null) {
                        sportsFragment.onFragmentSendDataListener!!.onActivityFocus()
                    }
                } else {
                    // Down on any tab while matches is empty sends focus to the placeholders and
                    // returns true without calling super.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.action == KeyEvent.ACTION_DOWN) {
                        val sportsFragment = target as SportsFragment
                        if (sportsFragment.matches.isEmpty()) {
                            sportsFragment.contentBinding!!.placeholders.requestFocus()
                            return result
                        }
                    }
                    result = super.onItemKey(view, keyCode, keyEvent, position)
                }
            }
        }
        // Only the sports branch reaches this line.
        return result
    }
}
