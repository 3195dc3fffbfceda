/*
 * Handles text from the number and password input views on the parental lock screen. onDone
 * branches on the action code. Action 1 asks for an email, sends a code or verifies the typed
 * code, depending on lockState. Action 2 resends the email, and any other action submits the new
 * password together with the typed code. onInput mirrors each keystroke into the view that matches
 * lockState. Each request shows a progress dialog and observes its LiveData with a
 * ParentalLockObserver whose code picks the next step.
 */
package app.settings

import android.view.View
import xyz.zenvevik.feature.settings.ParentalLockActivity
import xyz.dortavo.view.OnNumberInputListener
import xyz.dortavo.view.OnPasswordInputListener
import xyz.dortavo.view.UiUtils

class ParentalLockInputListener(@JvmField val activity:ParentalLockActivity, @JvmField val action:Int):
    OnNumberInputListener, OnPasswordInputListener {
    override fun onDone(text: String?) {
        when(action){
            1->{
                // lockState 1 is what ParentalLockObserver code 0 sets when liveInitPassword is
                // not true. With no account stored yet, the email step is shown instead of
                // sending.
                if(activity.lockState == 1){
                    if (activity.account.isEmpty()) {
                        xyz.dortavo.utils.AppUtils.clearViewAnimation(activity.binding.layoutSetup)
                        activity.binding.numberInputView.visibility = View.GONE
                        xyz.dortavo.utils.AppUtils.postHiddenRunnable(activity.binding.layoutEmail, ParentalLockStepTask(activity, 3))

                    } else {
                        UiUtils.showProgressDialog(activity)
                        activity.viewModel!!.sendEmail(activity.account)
                        activity.binding.tvPasswordError.text = ""
                        // Code 1 moves to the verify layout on success or shows the error in
                        // tvPasswordError, which is cleared just before.
                        activity.viewModel!!.liveSendEmail.observe(activity, ParentalLockObserver(activity,1))
                    }
                }else if(activity.lockState == 2){
                    activity.viewModel!!.verifyCode(text)
                    activity.binding.tvPasswordError.text = ""
                    UiUtils.showProgressDialog(activity)
                    // Observers are added per request; ParentalLockObserver removes all of the
                    // activity's observers on that LiveData when the reply arrives.
                    activity.viewModel!!.liveVerifyCode.observe(activity, ParentalLockObserver(activity,2))
                }
            }
            2-> {
                activity.run { UiUtils.showProgressDialog(activity) }
                activity.viewModel!!.sendEmail(activity.account)
                activity.binding.tvResetPasswordError.text = ""
                // Code 6 moves from layoutForgetPwd to layoutVerify on success.
                activity.viewModel!!.liveSendEmail.observe(activity, ParentalLockObserver(activity,6))
            }
        else->{
            activity.run { UiUtils.showProgressDialog(activity) }
            // The last text typed in the password modes is kept in activity.inputPassword and sent
            // here, with text as the code.
            activity.viewModel!!.setPassword(activity.account, activity.inputPassword, text)
            activity.binding.tvVerifyError.text = ""
            // Code 4 toggles AppState.checked and finishes the activity on success.
            activity.viewModel!!.liveSetPassword.observe(activity, ParentalLockObserver(activity,4))
        }}
    }

    override fun onInput(text: String) {
        // Modes 4 and 5 only update the verify view. Every other mode also keeps the text in
        // activity.inputPassword for the later set-password call.
        when (activity.lockState) {
            5, 4 -> {
                activity.binding.passwordVerifyView.setInputString(text,false)
            }
            3 -> {
                activity.binding.passwordResetView.setInputString(text,true)
                activity.inputPassword = text
            }
            else -> {
                activity.binding.passwordView.setInputString(text,true)
                activity.inputPassword = text
            }
        }

    }

    }
