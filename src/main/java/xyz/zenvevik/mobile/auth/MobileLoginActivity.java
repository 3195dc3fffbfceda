/*
 * Login screen with four modes: e-mail login, a password reset form, and six-digit code steps for
 * sign-up and reset. setMode redraws texts, visibility, spacing and buttons for the current mode.
 * The view model's busy and result live data drive button states and outcomes. Back presses move
 * from the reset code step to the reset form and from every other mode except login to login,
 * finishing only from login. A resend countdown ticks on the main-thread handler.
 */
package xyz.zenvevik.mobile.auth;

import static java.lang.Boolean.TRUE;

import app.dispatch.ObserverDispatcher;

import app.sports.FocusChangeListener;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.ListPopupWindow;

import coil3.network.ViewHelpers;


import java.util.Locale;

import favorites.LiveSettings;

import app.listeners.HapticClickListener;
import app.profile.ClickHandler;
import app.profile.EditorActionHandler;
import app.profile.PinTextWatcher;
import app.ui.binding.LoginActivityBinding;

import org.drive_hunter.R;

import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.autosize.internal.CustomAdapt;
import xyz.dortavo.view.base.BaseActivity;

public class MobileLoginActivity extends BaseActivity<MobileLoginViewModel, LoginActivityBinding> implements CustomAdapt {
    // Read by the listener and observer groups that serve this screen.
    public static final int DEFAULT_VALUE = 0;

    /**
     * Starts at LOGIN, and initView applies it through setMode so the views match.
     */
    public Mode mode = Mode.LOGIN;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One stored instance, so removeCallbacks can find the task that was posted.
     */
    public final Runnable countdownTask = this::tickCountdown;
    /**
     * Seconds left before resend is allowed; zero or less means resend is available.
     */
    public int resendSeconds;
    public ListPopupWindow languagePopup;

    @Override
    public LoginActivityBinding getViewBinding() {
        return LoginActivityBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public void initView() {
        LiveSettings.applyAppBarInsets(binding.contentRoot, true);
        ViewHelpers.loadAsset(binding.background, "bg_login.webp");

        binding.version.setText(getString(R.string.nf_version) + " 3.0.5");
        // Shows the first two letters of the language tag in upper case, so "en-US" gives "EN".
        binding.languageLabel.setText(AppState.getInstance().getLanguageTag().substring(0, 2).toUpperCase(Locale.ROOT));
        // Suggestions appear after a single typed character.
        binding.email.setThreshold(1);
        binding.email.setDropDownBackgroundDrawable(getDrawable(R.drawable.nf_popup_bg));
        binding.email.setDropDownHeight(UiUtils.dp2px(360));
        // One watcher instance serves both the e-mail and password fields.
        var inputWatcher = new PinTextWatcher(this, 0);
        binding.email.addTextChangedListener(inputWatcher);
        binding.password.addTextChangedListener(inputWatcher);
        binding.email.addTextChangedListener(new EmailSuggestionWatcher(this));
        binding.code.addTextChangedListener(new PinTextWatcher(this, 1));
        binding.email.setOnEditorActionListener(new EditorActionHandler(this, 0));
        binding.email.setOnFocusChangeListener(new FocusChangeListener(this, 7));
        viewModel.busy.observe(this, new ObserverDispatcher(this, 8));
        viewModel.result.observe(this, new LoginObserver(this));
        // Routing back through handleBack lets it close the dropdown or step back a mode instead
        // of always leaving.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBack();
            }
        });
        // Applying LOGIN here sets the initial texts, visibility and button states.
        setMode(Mode.LOGIN);
    }

    @Override
    public void initListener() {
        binding.back.setOnClickListener(new app.listeners.HapticClickListener(new ClickHandler(this, 0), 3));
        binding.language.setOnClickListener(new app.listeners.HapticClickListener(new ClickHandler(this, 1), 3));
        binding.reset.setOnClickListener(new app.listeners.HapticClickListener(new LoginClickListener(this, 0), 3));
        binding.submit.setOnClickListener(new HapticClickListener(new LoginClickListener(this, 1), 0));
        binding.quickJoin.setOnClickListener(new HapticClickListener(new ClickHandler(this, 2), 0));
        binding.pins.setOnClickListener(new app.listeners.HapticClickListener(new ClickHandler(this, 3), 3));
        binding.resend.setOnClickListener(new app.listeners.HapticClickListener(new LoginClickListener(this, 2), 3));
        binding.confirm.setOnClickListener(new HapticClickListener(new LoginClickListener(this, 3), 0));
    }

    @Override
    protected void onDestroy() {
        // Removes the resend countdown and anything else posted so nothing runs against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // Dismissed here so its window does not outlive the activity.
        if (languagePopup != null) languagePopup.dismiss();
        super.onDestroy();
    }

    public void handleBack() {
        // With suggestions open, back only closes them.
        if (binding.email.isPopupShowing()) {
            binding.email.dismissDropDown();
            return;
        }
        // Back steps between modes only when no input has focus.
        if (!binding.email.hasFocus() && !binding.password.hasFocus() && !binding.code.hasFocus()) {
            hideKeyboard();
            if (mode == Mode.LOGIN) {
                finish();
                return;
            }
            // Leaving a step stops the resend countdown and resets it, so the next code starts
            // fresh.
            handler.removeCallbacks(countdownTask);
            resendSeconds = 0;
            // From RESET_CODE back goes to the RESET form; from RESET or REGISTER_CODE it goes to
            // LOGIN.
            setMode(mode == Mode.RESET_CODE ? Mode.RESET : Mode.LOGIN);
            return;
        }
        // With an input focused, the first back only hides the keyboard and clears focus; a second
        // press then steps back.
        hideKeyboard();
        binding.getRoot().requestFocus();
    }

    public void tickCountdown() {
        // Counts the resend wait down once a second; resend is enabled again at zero.
        binding.resend.setEnabled(resendSeconds <= 0);
        // Starting at 3, ticks show "3s", "2s" and "1s" with resend disabled, then the resend text
        // with resend enabled, and no further tick is posted.
        binding.countdown.setText(resendSeconds > 0 ? resendSeconds + "s" : getString(R.string.resend));
        if (resendSeconds > 0) {
            resendSeconds--;
            handler.postDelayed(countdownTask, 1000);
        }
    }

    public void hideKeyboard() {
        // Closes the e-mail suggestions and clears focus as well, so no field stays active behind
        // the hidden keyboard.
        binding.email.dismissDropDown();
        var ime = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        ime.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
        binding.getRoot().clearFocus();
    }

    public void setErrorMessage(String message) {
        // Code steps show the error under the pin boxes; the other modes show it under the form.
        var codeStep = mode == Mode.RESET_CODE || mode == Mode.REGISTER_CODE;
        (codeStep ? binding.codeError : binding.error).setText(message);
        if (codeStep) {
            for (var i = 0; i < binding.pins.getChildCount(); i++) {
                // An empty message restores the normal backgrounds, so setErrorMessage("") clears
                // the error look; the message must not be null.
                binding.pins.getChildAt(i).setBackgroundResource(message.isEmpty() ? R.drawable.nf_bg_pin : R.drawable.nf_bg_pin_error);
            }
            return;
        }
        binding.email.setBackgroundResource(message.isEmpty() ? R.drawable.nf_bg_input : R.drawable.nf_bg_input_error);
        binding.password.setBackgroundResource(message.isEmpty() ? R.drawable.nf_bg_input : R.drawable.nf_bg_input_error);
    }

    public String getEmail() {
        // The e-mail is trimmed but the password is not, so spaces around a password count.
        return binding.email.getText().toString().trim();
    }

    public String getPassword() {
        return binding.password.getText().toString();
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        var codeStep = mode == Mode.RESET_CODE || mode == Mode.REGISTER_CODE;
        binding.form.setVisibility(codeStep ? View.GONE : View.VISIBLE);
        binding.verification.setVisibility(codeStep ? View.VISIBLE : View.GONE);
        binding.quickGroup.setVisibility(this.mode == Mode.LOGIN ? View.VISIBLE : View.GONE);
        binding.reset.setVisibility(this.mode == Mode.LOGIN ? View.VISIBLE : View.GONE);
        binding.title.setText(this.mode == Mode.LOGIN ? R.string.nf_get_start_now
                : this.mode == Mode.REGISTER_CODE ? R.string.nf_start_for_free : R.string.nf_reset_password);
        binding.title.setTextAppearance(this.mode == Mode.LOGIN ? R.style.MobileLoginHeading : R.style.MobileAuthHeading);
        binding.hint.setText(this.mode == Mode.LOGIN ? R.string.nf_enter_account : codeStep ? R.string.nf_enter_verification : R.string.nf_reset_password_hint);
        // The hint is 800 dp wide on code steps and full width otherwise.
        binding.hint.getLayoutParams().width = codeStep ? UiUtils.dp2px(800) : ViewGroup.LayoutParams.MATCH_PARENT;
        // The gap is 73 dp for login, 130 dp for code steps and 120 dp for the reset form.
        binding.inputGap.getLayoutParams().height = UiUtils.dp2px(this.mode == Mode.LOGIN ? 73 : codeStep ? 130 : 120);
        binding.inputGap.requestLayout();
        binding.submit.setText(this.mode == Mode.LOGIN ? R.string.nf_login_create : R.string.nf_reset);
        binding.confirm.setText(this.mode == Mode.REGISTER_CODE ? R.string.nf_done : R.string.nf_reset);
        binding.email.setHint(this.mode == Mode.LOGIN ? R.string.nf_email_hint : R.string.nf_email);
        binding.password.setHint(this.mode == Mode.LOGIN ? R.string.nf_password_hint : R.string.nf_password);
        // Text spacing is applied again after the texts above have changed.
        LiveSettings.applyTextSpacingRecursive(binding.form);
        LiveSettings.applyTextSpacingRecursive(binding.quickGroup);
        LiveSettings.applyTextSpacingRecursive(binding.verification);
        LiveSettings.applyTextSpacingRecursive(binding.title);
        // Each mode change scrolls to the top, clears the error and recomputes the buttons.
        binding.scroll.scrollTo(0, 0);
        setErrorMessage("");
        updateButtonStates();
    }

    public void updateButtonStates() {
        // Returns quietly when called before the binding exists.
        if (binding == null) return;
        // A null busy value counts as not busy.
        var busy = TRUE.equals(viewModel.busy.getValue());
        // Submit needs a non-empty e-mail and password and no request in flight, in every form
        // mode.
        var enabled = !busy && !getEmail().isEmpty() && !getPassword().isEmpty();
        binding.submit.setEnabled(enabled);
        binding.submit.setTextColor(enabled ? 0xffffffff : 0xff666666);
        binding.submit.setBackgroundResource(enabled ? R.drawable.nf_bg_red : R.drawable.nf_bg_button_disabled);
        // The verification code has six digits
        var codeEnabled = !busy && binding.code.getText().length() == 6;
        binding.confirm.setEnabled(codeEnabled);
        binding.confirm.setTextColor(codeEnabled ? 0xffffffff : 0xff666666);
        binding.confirm.setBackgroundResource(codeEnabled ? R.drawable.nf_bg_red : R.drawable.nf_bg_button_disabled);
        // Quick join is disabled only while a request is in flight.
        binding.quickJoin.setEnabled(!busy);
    }

    @Override
    public float getSizeInDp() {
        // The layout is scaled to a 1080 dp design width.
        return 1080;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    public enum Mode {
        LOGIN,
        RESET,
        REGISTER_CODE,
        RESET_CODE
    }
}
