/*
 * Shows a bottom sheet where the user verifies, sets up or resets a parental-lock PIN with an
 * on-screen keypad, and can recover access through an emailed verification code. The current Page
 * decides which views are visible. Keypad taps add digits to pinInput or codeInput, and once every
 * pin slot is filled, submitRunnable calls the ParentalLockViewModel method for that page. Replies
 * arrive through the liveInitPassword and liveSendEmail observers, which clear loading and then
 * change page, show an error or call finishSuccess. While loading is true, keypad, forgot and next
 * taps are ignored.
 */
package xyz.zenvevik.mobile.user

import app.mobile.list.ActionRunnable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.MobileParentalBinding
import client.ApiClient
import org.drive_hunter.R
import favorites.LiveSettings
import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.ViewModelProvider
import xyz.dortavo.api.entity.BaseEntity
import xyz.dortavo.api.viewmodel.ParentalLockViewModel
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.utils.event.ParentalLockEvent
import xyz.dortavo.view.UiUtils

/**
 * Open so subclasses can extend it; onStart and onDestroyView are final, so their setup and reset
 * steps cannot be overridden.
 */
open class MobileParentalLockDialog : BottomSheetDialogFragment() {

    @JvmField
    var binding: MobileParentalBinding? = null
    lateinit var viewModel: ParentalLockViewModel
    /**
     * Null until getUserLock answers; the liveInitPassword observer relies on this null to treat
     * its first value as the lock status.
     */
    @JvmField
    var currentPage: Page? = null
    /**
     * Run by finishSuccess after a successful verify or reset, before the sheet is dismissed.
     */
    @JvmField
    var successCallback: ActionRunnable? = null
    /**
     * Set by setLoading while a request is pending; keypad, forgot, next and submitRunnable check
     * it, so repeated taps do not send a second request.
     */
    @JvmField
    var loading = false
    @JvmField
    var retryCount = 0
    /**
     * PIN and email code use separate buffers, so typing a code leaves the PIN untouched;
     * refreshPinDots picks between them by page.
     */
    @JvmField
    var pinInput: String = ""
    @JvmField
    var codeInput: String = ""
    @JvmField
    var account: String = ""
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    // Submits the entered PIN or code once every digit is filled in.
    @JvmField
    val submitRunnable = Runnable {
        // A stale post after onDestroyView finds binding null and does nothing.
        if (binding == null || loading) return@Runnable
        if (currentPage == Page.CODE) {
            setLoading(true)
            viewModel.emailVerify(account, codeInput, "set_pl")
        } else if (currentPage == Page.VERIFY) {
            setLoading(true)
            viewModel.initPassword(false, account, pinInput)
        } else if (currentPage == Page.SETUP) {
            // SETUP makes no server call: it only switches to RESET and keeps pinInput, so the
            // digits already entered are shown obscured on the RESET page.
            setPage(Page.RESET)
        } else if (currentPage == Page.RESET) {
            setLoading(true)
            viewModel.initPassword(true, account, pinInput)
        }
    }

    fun setPage(page: Page) {
        currentPage = page
        // Only the EMAIL page swaps the PIN dots and keypad for the email field and next button;
        // every other page shows the keypad.
        val hasEmail = page == Page.EMAIL
        binding!!.pins.setVisibility(if (hasEmail) View.GONE else View.VISIBLE)
        binding!!.email.setVisibility(if (hasEmail) View.VISIBLE else View.GONE)
        binding!!.next.setVisibility(if (hasEmail) View.VISIBLE else View.GONE)
        binding!!.keypad.setVisibility(if (hasEmail) View.GONE else View.VISIBLE)
        binding!!.forgot.setVisibility(if (currentPage == Page.VERIFY) View.VISIBLE else View.GONE)
        binding!!.resend.setVisibility(if (currentPage == Page.CODE) View.VISIBLE else View.GONE)
        // Clears any earlier error so a message never carries over to the new page.
        binding!!.error.setText("")
        binding!!.title.setText(
            if (currentPage == Page.VERIFY) R.string.nf_parental_lock
            else if (currentPage == Page.SETUP) R.string.nf_set_up_pl
            else if (currentPage == Page.RESET) R.string.nf_reset_pl
            else if (currentPage == Page.EMAIL) R.string.nf_add_email
            else R.string.nf_verification_code
        )
        if (currentPage == Page.CODE) {
            val tip1 = getString(R.string.nf_verification_code_tip_1)
            val target = " $account "
            val tip2 = getString(R.string.nf_verification_code_tip_2)
            val segment = tip1 + target + tip2
            val span = SpannableString(segment)
            // Colours only the account between tip1 and tip2. For example, if tip1 is 10
            // characters and target is " a@b " (5 characters), the span covers indices 10 to 15.
            span.setSpan(
                ForegroundColorSpan(-1432027),
                tip1.length,
                tip1.length + target.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding!!.tip.setText(span)
        } else {
            binding!!.tip.setText(
                if (currentPage == Page.VERIFY) R.string.nf_turn_on_pl_tip
                else if (currentPage == Page.SETUP) R.string.nf_set_up_pl_tip
                else if (currentPage == Page.RESET) R.string.nf_reset_pl_tip
                else R.string.nf_add_email_tip
            )
        }
        // Redraws the dots so they match the new page's buffer and obscuring style.
        refreshPinDots()
    }

    fun finishSuccess() {
        // Records the passed check and refreshes channels, then posts ParentalLockEvent for
        // listeners before running the callback and closing.
        AppState.getInstance().checked = true
        ApiClient.getInstance().refreshAdultChannels(true)
        EventBus.getDefault().post(ParentalLockEvent())
        successCallback?.let { it.run() }
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MobileParentalBinding.inflate(inflater, container, false)
        // The sheet's height is 60% of the activity's decor view, rounded; for example, 2000 px
        // gives 1200 px. The width of -1 fills the parent.
        val height = requireActivity().getWindow().getDecorView().height
        binding!!.root.setLayoutParams(
            ViewGroup.LayoutParams(
                -1,
                Math.round(height.toFloat() * 0.6f)
            )
        )
        return binding!!.root
    }

    final override fun onDestroyView() {
        // Drops any queued submitRunnable so no submission runs after the view is gone.
        handler.removeCallbacksAndMessages(null as Any?)
        // Resets all input and page state, so if this fragment instance shows its view again, it
        // starts over at the getUserLock reply.
        pinInput = ""
        codeInput = ""
        loading = false
        retryCount = 0
        currentPage = null
        binding = null
        super.onDestroyView()
    }

    final override fun onStart() {
        super.onStart()
        val bottomSheetDialog = getDialog() as BottomSheetDialog? ?: return
        val bottomSheet = bottomSheetDialog.findViewById<View>(xyz.dortavo.view.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val backgroundColor = 0
            bottomSheet.setBackgroundColor(backgroundColor)
        }
        // Skipping the collapsed state and expanding at once makes the sheet open at its full
        // height.
        bottomSheetDialog.getBehavior().setSkipCollapsed(true)
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)
        val dialogWindow = bottomSheetDialog.getWindow()
        if (dialogWindow != null) {
            dialogWindow.setDimAmount(0.54f)
            dialogWindow.setNavigationBarColor(-16777216)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(ParentalLockViewModel::class.java)
        // Uses the "sp_account" preference only when "flutter.apiAccount" is empty.
        account = PreferenceStore.getInstance().getString("flutter.apiAccount", "")
        if (account.isEmpty()) {
            account = PreferenceStore.getInstance().getString("sp_account", "")
        }
        LiveSettings.applyTextSpacingRecursive(view)
        binding!!.close.setOnClickListener(app.listeners.HapticClickListener({
            dismiss()
        }, 3))
        binding!!.forgot.setOnClickListener(
            app.listeners.HapticClickListener({
                if (!loading) {
                    setPage(Page.EMAIL)
                }
            }, 3)
        )
        // Acts only on the EMAIL page while idle, so an email request is not repeated during one
        // already in flight.
        binding!!.next.setOnClickListener(app.listeners.HapticClickListener({
            if (!loading && currentPage == Page.EMAIL) {
                requestEmailCode()
            }
        }, 3))
        // requestEmailCode itself refuses to run while loading.
        binding!!.resend.setOnClickListener(app.listeners.HapticClickListener({
            requestEmailCode()
        }, 3))
        val viewBinding = binding!!
        val keys = arrayOf<View>(
            viewBinding.key_0,
            viewBinding.key_1,
            viewBinding.key_2,
            viewBinding.key_3,
            viewBinding.key_4,
            viewBinding.key_5,
            viewBinding.key_6,
            viewBinding.key_7,
            viewBinding.key_8,
            viewBinding.key_9,
            viewBinding.key_10,
            viewBinding.key_11
        )
        // Keys 0 to 8 enter digits 1 to 9, key 10 enters 0, and key 11 deletes the last character.
        var index = 0
        while (index < keys.size) {
            // Index 9 gets no listener.
            if (index != 9) {
                // Copied into a val so each listener keeps its own key index rather than sharing
                // the loop counter.
                val keyIndex = index
                val key = keys[index]
                key.setOnClickListener(app.listeners.HapticClickListener({
                    if (!loading) {
                        when (keyIndex) {
                            11 -> if (currentPage == Page.CODE) {
                                if (!codeInput.isEmpty()) {
                                    // Backspace on an empty buffer changes nothing but still
                                    // redraws the dots.
                                    codeInput = codeInput.substring(0, codeInput.length - 1)
                                }
                                refreshPinDots()
                            } else {
                                if (!pinInput.isEmpty()) {
                                    pinInput = pinInput.substring(0, pinInput.length - 1)
                                }
                                refreshPinDots()
                            }
                            else -> {
                                val digit = if (keyIndex == 10) "0" else (keyIndex + 1).toString()
                                // The number of dot views sets the input length. With 4 dots, the
                                // fourth digit triggers a submission and further digits are not
                                // appended.
                                val maxLength = binding!!.pins.getChildCount()
                                if (currentPage == Page.CODE) {
                                    if (codeInput.length < maxLength) {
                                        codeInput += digit
                                    }
                                    refreshPinDots()
                                    if (codeInput.length == maxLength) {
                                        // Removing before posting leaves at most one submission
                                        // queued, and posting delays it until after this click
                                        // finishes.
                                        handler.removeCallbacks(submitRunnable)
                                        handler.post(submitRunnable)
                                    }
                                } else {
                                    if (pinInput.length < maxLength) {
                                        pinInput += digit
                                    }
                                    refreshPinDots()
                                    if (pinInput.length == maxLength) {
                                        handler.removeCallbacks(submitRunnable)
                                        handler.post(submitRunnable)
                                    }
                                }
                            }
                        }
                    }
                }, 3))
            }
            index++
        }
        // Its reply is the first value delivered to the observer below.
        viewModel.getUserLock()
        viewModel.liveInitPassword.observe(getViewLifecycleOwner()) { value ->
            // The first value answers getUserLock: true when a PIN is set, which is verified;
            // otherwise one is set up.
            if (currentPage == null) {
                setPage(if (value == true) Page.VERIFY else Page.SETUP)
                return@observe
            }
            // Every later value is treated as the result of initPassword.
            val entity = value as BaseEntity?
            setLoading(false)
            // Code 1 means success. Code -1 during RESET goes back to VERIFY with the server
            // message. Any other result clears the PIN and shows an error.
            if (entity != null && entity.code == 1) {
                finishSuccess()
            } else if (entity != null && entity.code == -1 && currentPage == Page.RESET) {
                setPage(Page.VERIFY)
                binding!!.error.setText(entity.msg)
            } else {
                pinInput = ""
                refreshPinDots()
                showError(entity)
            }
        }
    }

    fun setLoading(withLoading: Boolean) {
        loading = withLoading
        val viewBinding = binding
        if (viewBinding != null) {
            viewBinding.progress.setVisibility(if (withLoading) View.VISIBLE else View.GONE)
            viewBinding.forgot.setEnabled(!withLoading)
            viewBinding.next.setEnabled(!withLoading)
            // Resend becomes available again only when nothing is loading and retryCount is 0.
            viewBinding.resend.setEnabled(if (!withLoading && retryCount == 0) true else false)
        }
    }

    fun refreshPinDots() {
        if (binding == null) return
        val page = currentPage
        val input = if (page == Page.CODE) codeInput else pinInput
        // Digits are masked with "*" on VERIFY and RESET; setup and email-code digits stay
        // readable. For example, VERIFY with pinInput "12" and 4 dots shows "*", "*", "", "".
        val obscured = page == Page.VERIFY || page == Page.RESET
        var i = 0
        while (i < binding!!.pins.getChildCount()) {
            val digitView = binding!!.pins.getChildAt(i) as TextView
            digitView.setText(if (i < input.length) (if (obscured) "*" else input[i].toString()) else "")
            digitView.setTextAppearance(if (obscured) R.style.MobilePinObscured else R.style.MobilePinDigit)
            // Style 0 is normal and 1 is bold, so readable digits are bold. Masked stars are also
            // shifted down by 15 dp.
            digitView.setTypeface(digitView.getTypeface(), if (obscured) 0 else 1)
            digitView.setTranslationY(if (obscured) UiUtils.dp2px(15.0f).toFloat() else 0.0f)
            i++
        }
    }

    /**
     * A null entity is shown as a connection error, and an entity without a message as an unknown
     * error.
     */
    fun showError(e: BaseEntity?) {
        binding!!.error.setText(
            if (e == null) getString(R.string.nf_connect_error)
            else if (e.msg == null) getString(R.string.nf_unknown_error)
            else e.msg
        )
    }

    fun requestEmailCode() {
        if (loading) return
        // Captured before the request, so the reply is judged by the page it was sent from: from
        // EMAIL, success moves to CODE; on CODE, it stays there.
        val isCodePage = currentPage == Page.CODE
        setLoading(true)
        viewModel.sendEmail(account)
        // Only the reply to this call is handled: earlier observers are dropped, and a value that
        // liveSendEmail already holds is delivered during observe() and skipped.
        viewModel.liveSendEmail.removeObservers(getViewLifecycleOwner())
        var registered = false
        viewModel.liveSendEmail.observe(getViewLifecycleOwner()) { value ->
            if (!registered) return@observe
            val entity = value as BaseEntity?
            setLoading(false)
            if (entity != null && entity.code == 1) {
                if (!isCodePage) {
                    setPage(Page.CODE)
                }
                UiUtils.showTip(requireContext(), getString(R.string.mb_verify_code_sent))
            } else if (entity != null && entity.code == -1 && isCodePage) {
                binding!!.error.setText(R.string.nf_request_code_too_soon)
            } else {
                showError(entity)
            }
        }
        // Set only after observe() returns, so every later emission is handled.
        registered = true
    }

    /**
     * VERIFY checks an existing PIN, SETUP and RESET set a new one, EMAIL requests a code, and
     * CODE checks that code.
     */
    enum class Page {
        VERIFY,
        SETUP,
        RESET,
        EMAIL,
        CODE
    }
}
