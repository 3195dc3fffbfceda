/*
 * Lets the user move through the parental-lock screens: password entry, a two-step verification
 * panel, and password reset with a code that can be resent. initView fills the verification hint
 * and adjusts buttons for TV. initData asks the view model for the user's lock and observes the
 * reply. initListener wires every input and button to small listener objects that each hold this
 * activity and an integer. The field step records the current stage; handleBackPress reads and
 * changes it so that Back leaves one panel at a time instead of closing the screen.
 */
package xyz.zenvevik.legacy.main.settings

import android.content.pm.ActivityInfo
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import kotlin.jvm.internal.ViewHelper
import app.ui.binding.ParentalLockBinding
import androidx.viewbinding.ViewBinding
import xf.ParentalLockCallback
import xf.ParentalLockClickListener
import xf.ParentalLockInputListener
import xf.ParentalLockObserver
import xyz.zenvevik.bridge.flutter.ResendCountDownTimer
import xyz.dortavo.api.viewmodel.ParentalLockViewModel
import xyz.dortavo.utils.AppUtils
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.autosize.AutoSizeConfig
import xyz.dortavo.view.base.BaseActivity
import xyz.dortavo.view.base.NonContentActivity
import org.drive_hunter.R

class ParentalLockActivity : BaseActivity(), NonContentActivity {

    /**
     * Current stage, one of the STATE_ constants; only handleBackPress writes it here, moving
     * STATE_RESET back to STATE_LOGIN_TWO and STATE_LOGIN_TWO_FAIL back to STATE_NONE.
     */
    var step = STATE_NONE
    /**
     * Null until startCountdown first runs; it is cancelled on leaving the reset or failed stages
     * and again in onDestroy, so it does not keep running after its panel or the activity is gone.
     */
    var resendTimer: ResendCountDownTimer? = null

    var account: String? = null
    var inputCode: String? = null

    override fun initView() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // An empty default means that with no saved account the hint's middle piece is just two
        // spaces.
        account = PreferenceStore.getInstance().getString("sp_account", "")
        // The hint is built from three coloured pieces: hint_1 in black_9, then the account padded
        // with spaces in main_color so it stands out, then hint_2 in black_9.
        val verificationBuilder = SpannableStringBuilder()
        val view = SpannableString(getString(R.string.verification_code_hint_1))
        view.setSpan(
            ForegroundColorSpan(getColor(R.color.black_9)),
            0,
            view.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        verificationBuilder.append(view)
        val campaignName = SpannableString(" $account ")
        campaignName.setSpan(
            ForegroundColorSpan(getColor(R.color.main_color)),
            0,
            campaignName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        verificationBuilder.append(campaignName)
        val homeName = SpannableString(getString(R.string.verification_code_hint_2))
        homeName.setSpan(
            ForegroundColorSpan(getColor(R.color.black_9)),
            0,
            homeName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        verificationBuilder.append(homeName)
        (binding as ParentalLockBinding).verificationHint.setText(verificationBuilder)
        // On TV the cancel button is shown, and the login button gets UiUtils.setUnFocusable and a
        // selection background.
        if (AppUtils.getInstance().isTv) {
            (binding as ParentalLockBinding).cancelButton.visibility = View.VISIBLE
            UiUtils.setUnFocusable((binding as ParentalLockBinding).loginButton)
            (binding as ParentalLockBinding).loginButton.setBackgroundResource(R.drawable.shape_login_select)
        }
    }

    override fun getViewBinding(): ViewBinding {
        return ParentalLockBinding.inflate(layoutInflater, null, false)
    }

    override fun initData() {
        super.initData()
        // The progress dialog is shown before the request starts. The observer is added after
        // getUserLock, and LiveData still passes an already-set value to an observer once it
        // becomes active. Because observe is tied to this activity's lifecycle, the observer is
        // removed on destroy.
        UiUtils.showProgressDialog(this)
        (viewModel as ParentalLockViewModel).getUserLock()
        (viewModel as ParentalLockViewModel).liveInitPassword.observe(
            this,
            ParentalLockObserver(this, 0)
        )
    }

    /**
     * Each listener class gets this activity plus a distinct integer: four click listeners (0 to
     * 3) and four input listeners (0 to 3), one per view.
     */
    override fun initListener() {
        super.initListener()
        (binding as ParentalLockBinding).cancelButton.setOnClickListener(ParentalLockClickListener(this, 0))
        (binding as ParentalLockBinding).resendButton.setOnClickListener(ParentalLockClickListener(this, 1))
        (binding as ParentalLockBinding).numberInput.setOnNumberInputListener(ParentalLockInputListener(this, 0))
        (binding as ParentalLockBinding).confirmButton.setOnClickListener(ParentalLockClickListener(this, 2))
        (binding as ParentalLockBinding).loginButton.setOnClickListener(ParentalLockClickListener(this, 3))
        (binding as ParentalLockBinding).passwordInput.setOnPasswordInputListener(ParentalLockInputListener(this, 1))
        (binding as ParentalLockBinding).resetPasswordInput.setOnPasswordInputListener(ParentalLockInputListener(this, 2))
        (binding as ParentalLockBinding).codeInput.setOnPasswordInputListener(ParentalLockInputListener(this, 3))
    }

    fun startCountdown() {
        // The old timer is cancelled first so two countdowns never drive the resend button at
        // once.
        resendTimer?.cancel()
        (binding as ParentalLockBinding).resendButton.setTextColor(getColor(R.color.black_9))
        // The resend button is greyed with black_9 before the new timer starts.
        resendTimer = ResendCountDownTimer(this, 1)
        resendTimer?.start()
    }

    /**
     * Returns true when Back was consumed by switching panels, and false to let the activity
     * handle Back normally.
     */
    fun handleBackPress(): Boolean {
        when (step) {
            // In these stages Back is consumed only when passwordLayout is visible. The number and
            // password inputs are then emptied. Otherwise the activity is left to close.
            STATE_NONE, STATE_REST -> {
                if ((binding as ParentalLockBinding).passwordLayout.visibility == View.VISIBLE) {
                    ViewHelper.show((binding as ParentalLockBinding).passwordLayout)
                    (binding as ParentalLockBinding).numberInput.setInputString("")
                    (binding as ParentalLockBinding).passwordInput.clearInput()
                    ViewHelper.setClick((binding as ParentalLockBinding).mainLayout, ParentalLockCallback(this, 0))
                    return true
                }
                return false
            }

            // Only the shown layout and mainLayout's click callback change here; step stays
            // STATE_LOGIN_TWO.
            STATE_LOGIN_TWO -> {
                ViewHelper.show((binding as ParentalLockBinding).resetLayout)
                ViewHelper.setClick((binding as ParentalLockBinding).mainLayout, ParentalLockCallback(this, 1))
                return true
            }

            STATE_RESET -> {
                ViewHelper.show((binding as ParentalLockBinding).verifyLayout)
                // inputCode is emptied before it is written into numberInput, so numberInput ends
                // up empty too.
                inputCode = ""
                (binding as ParentalLockBinding).resetPasswordInput.clearInput()
                (binding as ParentalLockBinding).codeInput.setInputString("")
                resendTimer?.cancel()
                (binding as ParentalLockBinding).numberInput.setInputString(inputCode)
                // Going back from reset lands on the second login stage, so a further Back goes
                // through the STATE_LOGIN_TWO branch.
                step = STATE_LOGIN_TWO
                ViewHelper.setClick((binding as ParentalLockBinding).resetLayout, null)
                return true
            }

            STATE_LOGIN_TWO_FAIL -> {
                (binding as ParentalLockBinding).codeInput.setInputString("")
                resendTimer?.cancel()
                // With no stored account there is nothing to fill back into the inputs, so only
                // the panel is switched and step goes back to STATE_NONE.
                if (PreferenceStore.getInstance().getString("sp_account", "").isEmpty()) {
                    ViewHelper.show((binding as ParentalLockBinding).verifyLayout)
                    step = STATE_NONE
                    ViewHelper.setClick(
                        (binding as ParentalLockBinding).passwordLayout,
                        ParentalLockCallback(this, 2)
                    )
                    return true
                }
                ViewHelper.show((binding as ParentalLockBinding).verifyLayout)
                (binding as ParentalLockBinding).numberInput.setInputString("")
                (binding as ParentalLockBinding).passwordInput.clearInput()
                (binding as ParentalLockBinding).numberInput.setInputString(inputCode)
                step = STATE_NONE
                ViewHelper.setClick((binding as ParentalLockBinding).mainLayout, null)
                return true
            }
        }
        return false
    }

    override fun onInit() {
        super.onInit()
        // Sets a 1920x1080 dp design size, matching the window size that onAttachedToWindow
        // applies.
        AutoSizeConfig.getInstance()
            .setDesignWidthInDp(1920)
            .setDesignHeightInDp(1080)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val window = window
        val params = window.attributes
        params.gravity = Gravity.CENTER
        // The window is centred and sized to 1920x1080 dp converted to pixels, whatever the
        // device's own screen size is.
        params.width = UiUtils.dp2px(1920f)
        params.height = UiUtils.dp2px(1080f)
        window.attributes = params
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Because of short-circuiting, handleBackPress runs only for a Back key-down; when it
        // returns false the key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_DOWN && handleBackPress()) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        resendTimer?.cancel()
    }

    companion object {
        /**
         * Stage values start at 0x01; the declaration order differs from the numeric order, and
         * only equality against step is used.
         */
        private const val STATE_NONE = 0x01

        private const val STATE_LOGIN_TWO = 0x03
        private const val STATE_LOGIN_TWO_FAIL = 0x04
        private const val STATE_REST = 0x02
        private const val STATE_RESET = 0x05
    }
}
