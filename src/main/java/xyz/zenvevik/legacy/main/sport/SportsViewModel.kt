/*
 * Decides what pressing a match does, shows the reminder-booking and channel-choice dialogs, and
 * maps league ids to icons, on top of BaseSportsViewModel. handlePressMatch reads selectedMatch's
 * state. State 1 leads to a reminder dialog, and state 2 opens the live channel. Any other state
 * goes through storage, login and membership checks before playback starts. The reminder dialog
 * edits MatchReminderManager's shared list, saves it to PreferenceStore and then asks the manager
 * to update. The channel dialog sizes a list to at most seven rows and passes item clicks to
 * ChannelItemClickListener.
 */
package xyz.zenvevik.legacy.main.sport

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.browser.trusted.MatchTimeComparator
import e.BindingDialog
import kotlin.jvm.internal.ViewHelper
import me.ChannelDialogBinding
import app.ui.binding.ReminderDialogBinding
import org.drive_hunter.R
import qe.LiveChannelManager
import xf.DialogLayoutFactory
import xyz.zenvevik.feature.auth.login.LoginActivity
import xyz.zenvevik.feature.live.playback.PlaybackActivity
import xyz.zenvevik.feature.live.tv.LiveActivity
import xyz.dortavo.api.entity.LiveChannelEntity
import xyz.dortavo.api.entity.MatchChannelEntity
import xyz.dortavo.api.entity.MatchEntity
import xyz.dortavo.api.viewmodel.BaseSportsViewModel
import xyz.dortavo.utils.AppUtils
import xyz.dortavo.utils.MatchReminderManager
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.utils.entity.CheckResultEntity
import xyz.dortavo.utils.entity.MatchReminderEntity
import xyz.dortavo.view.MaskOverLay
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.dialog.BindingDialogBuilder
import yf.ChannelItemClickListener
import yf.ChannelListAdapter
import java.util.Collections
import kotlin.math.min

open class SportsViewModel : BaseSportsViewModel() {
    override fun getLeagueIcon(leagueId: Int): Int {
        // SparseIntArray returns the default 0 for ids it does not hold. For example, league 15
        // gives ic_league_15, while league 1 gives 0.
        return LEAGUE_ICON_MAP[leagueId, 0]
    }

    /**
     * index is used as a LiveChannelManager channel index in the live and reminder paths, and as
     * the "id" extra for playback.
     */
    override fun handlePressMatch(activity: Activity?, index: Int) {
        val match: MatchEntity = selectedMatch ?: return
        // State 1 books a reminder, and state 2 goes straight to the live channel. Every other
        // state falls through to the playback checks below.
        if (match.state.toInt() == 1) {
            showReminderDialog(activity, index)
            return
        }
        if (selectedMatch.state.toInt() == 2) {
            MaskOverLay.getInstance().backgroundAlpha(activity, 1f)
            val channel: LiveChannelEntity? = LiveChannelManager.getInstance().getChannel(index)
            // If there is no channel at that index, the mask is reset but nothing opens.
            if (channel != null) {
                LiveActivity.start(activity, channel, channel.categoryId)
            }
            return
        }
        MaskOverLay.getInstance().backgroundAlpha(activity, 1f)
        if (UiUtils.checkNoSpace(activity, null)) return
        // Not logged in, and logged in but no check result, both lead to the same LoginActivity
        // request with code 100.
        if (!AppUtils.isLogin()) {
            activity!!.startActivityForResult(
                Intent(
                    activity,
                    LoginActivity::class.java
                ), 100
            )
            return
        }
        val result: CheckResultEntity? = AppUtils.getInstance().checkResult
        if (result == null) {
            activity!!.startActivityForResult(
                Intent(
                    activity,
                    LoginActivity::class.java
                ), 100
            )
            return
        }
        // A null isPremium passes this check; only a non-null value other than 1 shows the VIP
        // tip.
        if (result.isPremium != null && result.isPremium != 1) {
            ViewHelper.showVipTip(activity)
            return
        }
        // Playback needs both timestamps, with expiredAt strictly after nowTs. For example,
        // expiredAt 1000 and nowTs 1000 shows the tip, while 1001 and 1000 continues.
        if (result.expiredAt == null || result.nowTs == null || result.expiredAt!! <= result.nowTs!!) {
            ViewHelper.showVipTip(activity)
            return
        }
        val playIntent = Intent(activity, PlaybackActivity::class.java)
        playIntent.putExtra("matchBean", selectedMatch)
        playIntent.putExtra("id", index)
        activity!!.startActivity(playIntent)
    }

    /**
     * 显示预约提醒对话框
     */
    private fun showReminderDialog(activity: Activity?, i: Int) {
        // Returns without a dialog when the activity is missing or going away.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        // The message is three coloured pieces: reminder_tip_1 in black_9, then reminder_tip_2
        // padded with spaces in main_color, then reminder_tip_3 in black_9.
        val message = SpannableStringBuilder()
        val verificationCode = SpannableString(activity.getString(R.string.reminder_tip_1))
        verificationCode.setSpan(
            ForegroundColorSpan(
                activity.getColor(
                    R.color.black_9
                )
            ), 0, verificationCode.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        message.append(verificationCode)
        val campaignName =
            SpannableString(" " + activity.getString(R.string.reminder_tip_2) + " ")
        campaignName.setSpan(
            ForegroundColorSpan(
                activity.getColor(
                    R.color.main_color
                )
            ), 0, campaignName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        message.append(campaignName)
        val homeName = SpannableString(activity.getString(R.string.reminder_tip_3))
        homeName.setSpan(
            ForegroundColorSpan(
                activity.getColor(
                    R.color.black_9
                )
            ), 0, homeName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        message.append(homeName)
        BindingDialogBuilder.with(activity, DialogLayoutFactory(2))
            .theme(R.style.CustomDialog)
            .maskOwner(activity)
            .width(600)
            .setup { binding: ReminderDialogBinding, dialog: BindingDialog ->
                binding.messageText.setText(message)
                val cancel: View = binding.tvCancel
                cancel.setOnClickListener { dialog.dismiss() }
                val confirm: TextView = binding.tvConfirm
                // selectedMatch is read when confirm is tapped, not when the dialog opens. If no
                // channel exists at index i, nothing is saved, but the dialog still closes.
                confirm.setOnClickListener {
                    val channel: LiveChannelEntity? = LiveChannelManager.getInstance().getChannel(i)
                    if (channel != null) {
                        val manager = MatchReminderManager.getInstance()
                        val matchId = selectedMatch.id
                        val time = selectedMatch.time
                        val categoryId = channel.categoryId
                        // The shared list is loaded from storage only the first time it is needed.
                        if (manager.reminders == null) {
                            manager.loadReminders()
                        }
                        // Drop any earlier reminder for the same match or the same start time
                        for (index in manager.reminders.size - 1 downTo 0) {
                            val reminder: MatchReminderEntity = manager.reminders[index]
                            if (reminder.matchId == matchId || reminder.time != null && reminder.time == time) {
                                manager.reminders.removeAt(index)
                            }
                        }
                        manager.reminders.add(MatchReminderEntity(matchId, time, i, categoryId))
                        // The list is re-sorted after the add, then saved under
                        // sp_match_reminder_list, and only then does updateReminders run, so the
                        // saved and live lists match.
                        Collections.sort(manager.reminders, MatchTimeComparator(13))
                        PreferenceStore.getInstance().putList("sp_match_reminder_list", manager.reminders)
                        manager.updateReminders()
                    }
                    dialog.dismiss()
                }
                // Focus starts on confirm; on TV both buttons are made unfocusable with
                // UiUtils.setUnFocusable and confirm is restyled.
                confirm.requestFocus()
                if (AppUtils.getInstance().isTv) {
                    UiUtils.setUnFocusable(confirm)
                    UiUtils.setUnFocusable(cancel)
                    confirm.setBackgroundResource(xyz.dortavo.view.R.drawable.shape_radius_red_select_24)
                    confirm.setTextColor(activity.getColor(R.color.main_text))
                }
            }
            .show()
    }

    override fun showChoiceChannelDialog(activity: Activity?, channels: List<MatchChannelEntity>) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        // Height is capped at seven rows of 88 dp each. For example, 10 channels give 7 × 88 = 616
        // dp, 3 channels give 264 dp, and an empty list gives height 0.
        val listCount = min(channels.size, 7)
        val itemHeight = UiUtils.dp2px(88f)
        BindingDialogBuilder.with(activity, DialogLayoutFactory(3))
            .theme(R.style.CustomDialog)
            .maskOwner(activity)
            .width(680)
            .setup { binding: ChannelDialogBinding, dialog: BindingDialog? ->
                try {
                    // itemHeight is already in pixels, so the product goes straight into
                    // layoutParams. If anything here throws, the exception is swallowed and the
                    // list keeps its layout height.
                    val lp: ViewGroup.LayoutParams? = binding.channelList.layoutParams
                    if (lp != null) {
                        lp.height = listCount * itemHeight
                        binding.channelList.layoutParams = lp
                    }
                } catch (ignored: Exception) {
                }
                val adapter = ChannelListAdapter(0, activity, channels)
                binding.channelList.adapter = adapter
                // Posting waits for the list to lay out. Without a layout manager, or when row 0
                // has no view yet, nothing gets focus.
                binding.channelList.post {
                    val view: View? = if (binding.channelList.layoutManager != null) {
                        binding.channelList.layoutManager!!.findViewByPosition(0)
                    } else {
                        null
                    }
                    view?.requestFocus()
                }
                // Item clicks go to ChannelItemClickListener, which gets this view model, the
                // dialog, the activity and the same channel list.
                adapter.setOnItemListener(
                    ChannelItemClickListener(
                        this,
                        dialog,
                        activity,
                        channels
                    )
                )
            }
            .show()
    }

    override fun showNoVideoSource(activity: Activity) {
        UiUtils.showTip(activity, activity.getString(R.string.no_video_source))
    }

    companion object {
        /**
         * Filled once in the static initializer with 13 league ids; unlisted ids fall back to 0 in
         * getLeagueIcon.
         */
        private val LEAGUE_ICON_MAP = SparseIntArray()

        init {
            LEAGUE_ICON_MAP.put(15, R.mipmap.ic_league_15)
            LEAGUE_ICON_MAP.put(2, R.mipmap.ic_league_2)
            LEAGUE_ICON_MAP.put(5, R.mipmap.ic_league_5)
            LEAGUE_ICON_MAP.put(6, R.mipmap.ic_league_6)
            LEAGUE_ICON_MAP.put(11, R.mipmap.ic_league_11)
            LEAGUE_ICON_MAP.put(7, R.mipmap.ic_league_7)
            LEAGUE_ICON_MAP.put(8, R.mipmap.ic_league_8)
            LEAGUE_ICON_MAP.put(13, R.mipmap.ic_league_13)
            LEAGUE_ICON_MAP.put(3, R.mipmap.ic_league_3)
            LEAGUE_ICON_MAP.put(10, R.mipmap.ic_league_10)
            LEAGUE_ICON_MAP.put(37, R.mipmap.ic_league_37)
            LEAGUE_ICON_MAP.put(72, R.mipmap.ic_league_72)
            LEAGUE_ICON_MAP.put(219, R.mipmap.ic_league_219)
        }
    }
}
