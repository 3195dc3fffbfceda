/*
 * Reacts to the parental lock ViewModel's LiveData replies. The constructor's action code picks
 * both the expected value type and the next screen step. Code 0 reads a Boolean from
 * liveInitPassword and sets up the screen for lockState 2 or 1. Every other code reads a
 * BaseEntity, treats code 200 as success, and otherwise shows the server message or the network
 * error string. Each branch first removes all of the activity's observers on the LiveData it
 * expects, so an instance observing that LiveData handles at most one reply and each new request
 * must attach a fresh observer.
 */
package app.settings

import android.view.View
import androidx.lifecycle.Observer
import org.drive_hunter.R
import xyz.zenvevik.feature.settings.ParentalLockActivity
import xyz.dortavo.api.entity.BaseEntity
import xyz.dortavo.api.internal.remote.RemoteApiHelper
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.event.ParentalLockEvent
import xyz.dortavo.view.UiUtils
import java.util.HashMap

class ParentalLockObserver(@JvmField val activity:ParentalLockActivity, @JvmField val action:Int): Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(action){
            0->{
                // Null fails the == true check below and so leads to first-time setup, the same as
                // false.
                val model = value as Boolean?
                activity.viewModel!!.liveInitPassword.removeObservers(activity)
                UiUtils.dismissProgressDialog()

                // The input is shown and focused in both outcomes, before the branch.
                activity.binding.numberInputView.visibility = View.VISIBLE
                activity.binding.numberInputView.requestFocusInput()
                activity.binding.layoutSetup.visibility = View.VISIBLE


                if (model == true) {

                    // lockState 2 makes ParentalLockInputListener action 1 verify the typed code
                    // and lets ParentalLockClickListener action 2 open the forgotten-password
                    // step, so the tip is enabled here.
                    activity.lockState = 2
                    activity.binding.tvTitle.text = activity.getString(R.string.turn_on_pl_title)
                    activity.binding.tvTitleHint.text =
                        activity.getString(R.string.turn_on_pl_hint)
                    activity.binding.tvTip.text = activity.getString(R.string.forgot_password)
                    activity.binding.tvTip.textSize = 28f
                    activity.binding.tvTip.isEnabled = true
                    activity.binding.tvTip.setTextColor(activity.getColor(R.color.white))

                    // Only on TV is the tip made focusable; elsewhere the focusable flags keep
                    // their previous values.
                    if (AppState.getInstance().isTv) {
                        activity.binding.tvTip.isFocusable = true
                        activity.binding.tvTip.isFocusableInTouchMode = true

                    }
                 } else{
                    // lockState 1 makes input action 1 go to the email or send path. The tip is
                    // disabled and unfocusable so it cannot start the forgotten-password step.
                    activity.lockState = 1
                    activity.binding.tvTitle.text = activity.getString(R.string.set_up_pl_title)
                    activity.binding.tvTitleHint.text = activity.getString(R.string.set_up_pl_hint)
                    activity.binding.tvTip.text = activity.getString(R.string.set_up_pl_tip)
                    activity.binding.tvTip.isFocusable = false
                    activity.binding.tvTip.isFocusableInTouchMode = false
                    activity.binding.tvTip.setTextColor(activity.getColor(R.color.black_9))
                    activity.binding.tvTip.textSize = 24f
                    activity.binding.tvTip.isEnabled = false
                    // Stops a countdown left from an earlier send, if any.
                    if(activity.countDownTimer != null) {
                        activity.countDownTimer!!.cancel()
                    }
                }


            }
            1->{
                val model = value as BaseEntity?
                activity.viewModel!!.liveSendEmail.removeObservers(activity)
                UiUtils.dismissProgressDialog()
                // Only code 200 counts as success; a null reply goes to the error text.
                if (model != null && model.code == 200) {
                    xyz.dortavo.utils.AppUtils.clearViewAnimation(activity.binding.layoutSetup)
                    activity.binding.numberInputView.visibility = View.VISIBLE
                    // Reply to input action 1: the verify layout is shown through step task 6.
                    xyz.dortavo.utils.AppUtils.postHiddenRunnable(activity.binding.layoutVerify, ParentalLockStepTask(activity, 6))

                } else {
                    // The server message is preferred; a null entity or a null msg falls back to
                    // the network error string, as in every branch below.
                    activity.binding.tvPasswordError.text =
                        if (model != null && model.msg != null) model.msg else activity.getString(
                            xyz.dortavo.view.R.string.network_error
                        )
                }

            }

            2->{
                val model = value as BaseEntity?
                activity.viewModel!!.liveVerifyCode.removeObservers(activity)
                UiUtils.dismissProgressDialog()
                if (model != null && model.code == 200) {

                    // checked is flipped, not set, so each successful verify changes it to the
                    // opposite value.
                    AppState.getInstance().checked = !AppState.getInstance().checked
                    //发送设置成功广播
                    xyz.dortavo.utils.AppUtils.logAnalyticsEvent(HashMap<Any?, Any?>(), "open_parental_lock")
                    // Posted before finish so subscribers learn of the change while the activity
                    // is still open.
                    org.greenrobot.eventbus.EventBus.getDefault().post(ParentalLockEvent())
                    activity.finish()

                } else {
                    activity.binding.tvPasswordError.text =
                        if (model != null && model.msg != null) model.msg else activity.getString(
                            xyz.dortavo.view.R.string.network_error
                        )
                }
            }


            // Reply to the click listener's email send: success goes from layoutEmail to
            // layoutVerify through step task 7.
            3->{
                val model = value as BaseEntity?
                activity.viewModel!!.liveSendEmail.removeObservers(activity)
                UiUtils.dismissProgressDialog()
                if (model != null && model.code == 200) {
                    xyz.dortavo.utils.AppUtils.clearViewAnimation(activity.binding.layoutEmail)
                    xyz.dortavo.utils.AppUtils.postHiddenRunnable(activity.binding.layoutVerify, ParentalLockStepTask(activity, 7))

                } else {
                    // Made visible because the click listener hides it before sending.
                    activity.binding.tvEmailError.visibility = View.VISIBLE
                    activity.binding.tvEmailError.text =
                        if (model != null && model.msg != null) model.msg else activity.getString(
                            xyz.dortavo.view.R.string.network_error
                        )
                }

            }

            // Reply to setPassword from the input listener. The dialog is dismissed before the
            // observers are removed, which is the reverse of the other branches.
            4->{
                val model = value as BaseEntity?
                activity.run { UiUtils.dismissProgressDialog() }
                activity.viewModel!!.liveSetPassword.removeObservers(activity)
                if (model != null && model.code == 200) {

                    // The same toggle as the verify success above, followed by ParentalLockEvent
                    // and finish.
                    AppState.getInstance().checked = !AppState.getInstance().checked
                    //发送设置成功广播
                    org.greenrobot.eventbus.EventBus.getDefault().post(ParentalLockEvent())
                    RemoteApiHelper.getInstance().checkAppVersion()
                    activity.finish()

                } else {
                    activity.binding.tvVerifyError.text =
                        if (model != null && model.msg != null) model.msg else activity.getString(
                            xyz.dortavo.view.R.string.network_error
                        )
                }
            }
            // Code 5 comes from the resend click, so success restarts the countdown and clears the
            // old error instead of changing layout.
            5->{
                val model = value as BaseEntity?
                activity.viewModel!!.liveSendEmail.removeObservers(activity)
                UiUtils.dismissProgressDialog()
                if (model != null && model.code == 200) {
                    activity.startCountdown()
                    activity.binding.tvPasswordError.text = ""

                } else {
                    activity.binding.tvPasswordError.text =
                        if (model != null && model.msg != null) model.msg else activity.getString(
                            xyz.dortavo.view.R.string.network_error
                        )
                }

            }
        else->{
            val model = value as BaseEntity?
            activity.viewModel!!.liveSendEmail.removeObservers(activity)
            UiUtils.dismissProgressDialog()
            if (model != null && model.code == 200) {
                xyz.dortavo.utils.AppUtils.clearViewAnimation(activity.binding.layoutForgetPwd)
                xyz.dortavo.utils.AppUtils.postHiddenRunnable(activity.binding.layoutVerify, ParentalLockStepTask(activity, 5))


            } else {
                activity.binding.tvResetPasswordError.text =
                    if (model != null && model.msg != null) model.msg else activity.getString(
                        xyz.dortavo.view.R.string.network_error
                    )
            }
        }}

    }
}
