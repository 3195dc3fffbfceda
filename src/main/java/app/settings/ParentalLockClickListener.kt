/*
 * Routes clicks on the parental lock screen by the action code given at construction. Code 0
 * handles back, 1 resends the email, 2 opens the forgotten-password step, and any other code
 * checks the account field and sends the email. Each send shows a progress dialog and attaches a
 * ParentalLockObserver whose code decides how the reply is handled.
 */
package app.settings

import android.view.View
import org.drive_hunter.R
import xyz.zenvevik.feature.settings.ParentalLockActivity
import xyz.dortavo.view.UiUtils

class ParentalLockClickListener(@JvmField val activity: ParentalLockActivity, @JvmField val action: Int): View.OnClickListener{
    override fun onClick(v: View?) {
        when(action){
            0->{
                // Finishes only when handleBackKey reports that it did not consume the key.
                if (!activity.handleBackKey()) {
                    activity.finish()

                }
            }
            1->{
                // The label text is the guard: any text other than the resend string makes the
                // click do nothing.
                if(activity.binding.tvCountDown.text.toString() == activity.getString(R.string.resend)){
                    UiUtils.showProgressDialog(activity)
                    activity.viewModel!!.sendEmail(activity.account)
                    activity.viewModel!!.liveSendEmail.observe(activity, ParentalLockObserver(activity,5))
                }
            }

            2->{
                // Acts only while lockState is 2, as set by ParentalLockObserver code 0.
                if(activity.lockState == 2){
                    xyz.dortavo.utils.AppUtils.clearViewAnimation(activity.binding.layoutSetup)
                    xyz.dortavo.utils.AppUtils.postHiddenRunnable(activity.binding.layoutForgetPwd, ParentalLockStepTask(activity, 4))



                }
            }
        else->{
            if (activity.binding.etAccount.text.toString().isEmpty()) {
                UiUtils.etRequestFocus(activity.binding.etAccount)
            } else {
                // Spaces are removed before the account is stored and sent; for example, "ab c"
                // becomes "abc".
                activity.account = activity.binding.etAccount.text.toString().replace(" ", "")
                UiUtils.showProgressDialog(activity)
                activity.viewModel!!.sendEmail(activity.account)
                activity.binding.tvEmailError.text = ""
                activity.binding.tvEmailError.visibility = View.GONE
                activity.viewModel!!.liveSendEmail.observe(activity, ParentalLockObserver(activity,3))
            }
        }}
    }
}
