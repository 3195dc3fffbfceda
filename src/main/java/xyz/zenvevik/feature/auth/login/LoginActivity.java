/*
 * Runs the login screen for a QR device login and for email and code panels, and keeps a short
 * history of typed emails. initView binds the page and dialog views, loads saved emails and
 * connects the email field to a suggestion list, initListener attaches the click, focus and key
 * handlers, and initData starts the QR flow on a worker thread. setQrContent starts a five-minute
 * timer on the main thread and posts the uuid to the device-login endpoint. Back and outside
 * touches close the suggestion list first, then the topmost panel, and each fade ends in a
 * LoginStepRunnable step. A LoginEvent from the event bus logs in through the view model, and
 * finishLogin opens RoleActivity and closes this screen.
 */
package xyz.zenvevik.feature.auth.login;

import app.dispatch.MiscTaskRunnable;

import android.content.Intent;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.android.gms.internal.atv_ads_framework.ResultAndChoiceCallback;
import com.google.android.gms.internal.pal.CommonHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.dispatch.MultiTextWatcher;

import binding.LoginActivityBinding;
import binding.LoginPageViews;
import binding.LoginDialogViews;

import app.list.LoginClickListener;
import app.list.LoginKeyListener;
import app.list.LoginFocusListener;
import app.list.LoginPageListener;
import app.list.AdapterItemListener;
import app.list.VerifyCodeTimer;
import app.list.ResponseCallback;
import app.list.RoleListAdapter;
import app.list.LoginStepRunnable;
import app.list.AuthResultObserver;

import org.drive_hunter.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.viewmodel.LoginViewModel;
import xyz.dortavo.utils.event.LoginEvent;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.utils.AppUtils;
import androidx.viewbinding.ViewBinding;

public class LoginActivity extends BaseActivity<LoginViewModel, ViewBinding> {

    /**
     * Completions offered when no saved email matches the field. A domain is kept only if it
     * starts with the text after a single '@' and is not already equal to it.
     */
    public static final String[] EMAIL_DOMAINS = {
            "gmail.com",
            "hotmail.com",
            "outlook.com",
            "live.com",
            "msn.com",
            "yahoo.com",
            "icloud.com"
    };

    public LoginPageViews loginViews;
    public LoginDialogViews dialogViews;

    /**
     * Guards startLoginFlow against a second QR thread. It is cleared when Back closes the
     * progress panel.
     */
    public boolean submitting = false;
    public boolean codeSent = false;
    /**
     * One field serves both the 60-second send-code countdown (type 0) and the 300-second QR
     * expiry (type 1). Each start cancels the previous timer, so at most one of them runs through
     * this field.
     */
    public VerifyCodeTimer verifyTimer;
    public VerifyCodeTimer otherTimer;
    /**
     * Newest first, at most five entries, no case-insensitive duplicates, and spaces removed from
     * every entry.
     */
    public final ArrayList<String> emailHistory = new ArrayList<>();
    /**
     * The adapter holds this exact list, so it is cleared and refilled in place, never replaced.
     */
    public final ArrayList<String> emailSuggestions = new ArrayList<>();
    public boolean suggestionsVisible;
    public RoleListAdapter emailAdapter;
    /** True while the QR box polls the device login; closing the QR view or the timer ends it. */
    public boolean isPolling;
    /** Set while the code panel resets a password instead of registering an account. */
    public boolean isResetPassword;

    @Override
    public final ViewBinding getViewBinding() {
        return LoginActivityBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initData() {
        super.initData();
        startLoginFlow();
    }

    @Override
    public final void initListener() {
        super.initListener();
        ((LoginActivityBinding) binding).headerButton.setOnClickListener(new LoginClickListener(this, 0));
        // loginViews and dialogViews are assigned in initView and are null here if it has not run
        // yet.
        loginViews.submitButton.setOnClickListener(new LoginClickListener(this, 8));
        loginViews.closeButton.setOnClickListener(new LoginClickListener(this, 9));
        ((LoginActivityBinding) binding).passwordInput.setOnPasswordInputListener(new LoginPageListener(this, 0));
        ((LoginActivityBinding) binding).codeContainer.setOnFocusChangeListener(new LoginFocusListener(this, 1));
        dialogViews.closeButton.setOnFocusChangeListener(new LoginFocusListener(this, 2));
        ((LoginActivityBinding) binding).codeInput.setOnNumberInputListener(new LoginPageListener(this, 1));
        ((LoginActivityBinding) binding).codeContainer.setOnClickListener(new LoginClickListener(this, 10));
        dialogViews.closeButton.setOnClickListener(new LoginClickListener(this, 11));
        loginViews.emailInput.setOnFocusChangeListener(new LoginFocusListener(this, 3));
        loginViews.emailInput.setOnKeyListener(new LoginKeyListener(this, 0));
        loginViews.passwordEdit.setOnFocusChangeListener(new LoginFocusListener(this, 0));
        AppUtils.setSafeClickListener(dialogViews.confirmButton, new LoginClickListener(this, 1));
        AppUtils.setSafeClickListener(loginViews.passwordLoginTab, new LoginClickListener(this, 2));
        AppUtils.setSafeClickListener(loginViews.codeLoginTab, new LoginClickListener(this, 3));
        AppUtils.setSafeClickListener(((LoginActivityBinding) binding).sendCodeButton, new LoginClickListener(this, 4));
        AppUtils.setSafeClickListener(((LoginActivityBinding) binding).otherLoginButton, new LoginClickListener(this, 5));
        loginViews.privacyLink.setOnClickListener(new LoginClickListener(this, 6));
        loginViews.agreementLink.setOnClickListener(new LoginClickListener(this, 7));
    }

    @Override
    public final void initView() {
        LoginActivityBinding activityBinding = (LoginActivityBinding) this.binding;
        loginViews = activityBinding.loginPage;
        dialogViews = activityBinding.dialogLayout;
        // Version line shown under the login form, built from the version string and the app
        // version (3.0.5, as on the splash and live screens).
        loginViews.versionText.setText(getString(R.string.version)
                + " " + "3.0.5"
                + "     www.service.example");

        // Cleared first so that a repeated initView does not duplicate entries. The flutter key is
        // read first, so its emails come first and the second key only fills the slots left under
        // five.
        emailHistory.clear();
        loadEmailHistory("flutter.sp_login_email_history");
        loadEmailHistory("sp_login_email_history");
        loginViews.emailInput.addTextChangedListener(new MultiTextWatcher(this, 0));
        // The adapter gets emailSuggestions itself, so updateEmailSuggestions refreshes it with
        // notifyDataSetChanged.
        emailAdapter = new RoleListAdapter(0, this, emailSuggestions);
        emailAdapter.setOnItemListener(new AdapterItemListener(this, 0));
        loginViews.suggestionList.setAdapter(emailAdapter);
        loginViews.emailInput.post(new LoginStepRunnable(this, 1));
        // On TV the tabs, links and buttons are made unfocusable and the header button is shown.
        // The password tab gets the selected style (white rounded background, main-color text),
        // and the other buttons get the shape_login_select style.
        if (AppState.getInstance().isTv()) {
            UiUtils.setUnFocusable(loginViews.passwordLoginTab);
            UiUtils.setUnFocusable(loginViews.privacyLink);
            UiUtils.setUnFocusable(loginViews.agreementLink);
            UiUtils.setUnFocusable(loginViews.codeLoginTab);
            UiUtils.setUnFocusable(loginViews.closeButton);
            ((LoginActivityBinding) this.binding).headerButton.setVisibility(android.view.View.VISIBLE);
            UiUtils.setUnFocusable(dialogViews.confirmButton);
            UiUtils.setUnFocusable(((LoginActivityBinding) this.binding).sendCodeButton);
            UiUtils.setUnFocusable(dialogViews.closeButton);
            UiUtils.setUnFocusable(((LoginActivityBinding) this.binding).otherLoginButton);

            loginViews.passwordLoginTab.setBackgroundResource(R.drawable.shape_radius_white_24);
            loginViews.passwordLoginTab.setTextColor(getColor(R.color.main_color));
            loginViews.codeLoginTab.setBackgroundResource(R.drawable.shape_login_select);
            loginViews.codeLoginTab.setTextColor(getColor(R.color.main_text));
            dialogViews.confirmButton.setBackgroundResource(R.drawable.shape_login_select);
            dialogViews.confirmButton.setTextColor(getColor(R.color.main_text));
            ((LoginActivityBinding) this.binding).otherLoginButton.setBackgroundResource(R.drawable.shape_login_select);
            ((LoginActivityBinding) this.binding).otherLoginButton.setTextColor(getColor(R.color.main_text));
        }
    }

    /**
     * Compares the view's global visible rect with the raw event coordinates, so both are in
     * screen coordinates. A null or non-visible view counts as not hit, so a hidden container
     * never stops the list from being hidden.
     */
    public static boolean isTouchInside(MotionEvent event, ViewGroup view) {
        if (view == null || view.getVisibility() != android.view.View.VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    /**
     * Cancels whatever verifyTimer holds, including a running QR expiry timer, then disables the
     * send button and starts a 60-second type-0 countdown.
     */
    public final void startCountdown() {
        if (verifyTimer != null) {
            verifyTimer.cancel();
        }
        ((LoginActivityBinding) binding).codeInput.requestFocusInput();
        ((LoginActivityBinding) binding).sendCodeButton.setEnabled(false);
        verifyTimer = new VerifyCodeTimer(this, 60000L, 0);
        verifyTimer.start();
    }

    // Fades out the topmost visible panel; returns whether one was closed.
    public final boolean handleBackPress() {
        LoginActivityBinding activityBinding = (LoginActivityBinding) binding;
        // The code panel is checked before the dialog and the progress panel, so Back closes the
        // top layer first; in reset mode the code panel goes back to the reset panel (step 2),
        // otherwise to the login page (step 3).
        if (activityBinding.codePanel.getVisibility() == android.view.View.VISIBLE && isResetPassword) {
            CountDownTimer timer = verifyTimer;
            if (timer != null) {
                timer.cancel();
            }
            activityBinding.passwordInput.clearInput();
            activityBinding.codeInput.clearInput();
            activityBinding.codePanel.animate().alpha(0.0F).setDuration(300L).withEndAction(new LoginStepRunnable(this, 2));
            return true;
        }
        if (activityBinding.codePanel.getVisibility() == android.view.View.VISIBLE) {
            CountDownTimer timer = verifyTimer;
            if (timer != null) {
                timer.cancel();
            }
            activityBinding.passwordInput.clearInput();
            activityBinding.codeInput.clearInput();
            activityBinding.codePanel.animate().alpha(0.0F).setDuration(300L).withEndAction(new LoginStepRunnable(this, 3));
            return true;
        }
        // The message and action texts are emptied so a reopened dialog does not show the previous
        // text.
        if (dialogViews.root.getVisibility() == android.view.View.VISIBLE) {
            CountDownTimer timer = verifyTimer;
            if (timer != null) {
                timer.cancel();
            }
            dialogViews.messageText.setText("");
            dialogViews.actionText.setText("");
            activityBinding.passwordInput.clearInput();
            activityBinding.codeInput.clearInput();
            dialogViews.root.animate().alpha(0.0F).setDuration(300L).withEndAction(new LoginStepRunnable(this, 4));
            return true;
        }
        if (loginViews.progressLayout.getVisibility() == android.view.View.VISIBLE) {
            // Resetting submitting lets startLoginFlow start a new QR thread later.
            submitting = false;
            // Leaving the QR view ends its polling, as the QR close click (action 7) does.
            isPolling = false;
            CountDownTimer timer = verifyTimer;
            if (timer != null) {
                timer.cancel();
                verifyTimer = null;
            }
            loginViews.progressLayout.animate().alpha(0.0F).setDuration(300L).withEndAction(new LoginStepRunnable(this, 5));
            return true;
        }
        // Nothing was open, so onKeyDown falls through to the default Back handling.
        return false;
    }

    @Override
    public final boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
            // An open suggestion list takes priority: the first Back hides it and a second Back
            // closes a panel.
            if (loginViews.suggestionList.getVisibility() == android.view.View.VISIBLE) {
                hideSuggestions();
                return true;
            }
            if (handleBackPress()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // On TV, a touch outside the email field and the suggestion list hides the suggestions.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && AppState.getInstance().isTv()) {
            // loginViews is null until initView runs, so a touch arriving earlier is only passed
            // on.
            if (loginViews != null && loginViews.suggestionList.getVisibility() == android.view.View.VISIBLE
                    && !isTouchInside(ev, loginViews.emailContainer)
                    && !isTouchInside(ev, loginViews.suggestionList)) {
                hideSuggestions();
            }
        }
        // The event is still dispatched, so the tap that hides the list also reaches the view
        // under it.
        return super.dispatchTouchEvent(ev);
    }

    public final void hideSuggestions() {
        suggestionsVisible = false;
        loginViews.suggestionList.setVisibility(android.view.View.GONE);
    }

    public final void updateEmailSuggestions(String raw, boolean showList) {
        emailSuggestions.clear();
        String text = raw != null ? raw.trim().replace(" ", "") : "";
        String query = text.toLowerCase(java.util.Locale.US);
        for (String item : emailHistory) {
            // An empty query matches no saved email, and without a letter or digit no completion
            // is built, so an empty field ends with an empty list that gets hidden.
            if (!query.isEmpty() && item.toLowerCase(java.util.Locale.US).startsWith(query)) {
                emailSuggestions.add(item);
            }
        }
        int atIndex = text.indexOf("@");
        boolean hasSingleAt = atIndex > 0 && atIndex == text.lastIndexOf("@");
        if (emailSuggestions.isEmpty()) {
            boolean hasLetterOrDigit = false;
            for (int i = 0; i < text.length(); i++) {
                if (Character.isLetterOrDigit(text.charAt(i))) {
                    hasLetterOrDigit = true;
                    break;
                }
            }
            if (hasLetterOrDigit) {
                String username = hasSingleAt ? text.substring(0, atIndex) : text;
                String domainQuery = hasSingleAt ? text.substring(atIndex + 1).toLowerCase(java.util.Locale.US) : "";
                for (String domain : EMAIL_DOMAINS) {
                    if (domain.startsWith(domainQuery) && !domain.equals(domainQuery)) {
                        emailSuggestions.add(username + "@" + domain);
                    }
                }
            }
        }
        // The adapter is refreshed even when showList is false, so the list content stays current
        // while hidden.
        if (emailAdapter != null) {
            emailAdapter.notifyDataSetChanged();
        }
        if (!showList) return;
        if (emailSuggestions.isEmpty()) {
            hideSuggestions();
            return;
        }
        // Cap the list at 320dp when there are more than five suggestions
        android.view.ViewGroup.LayoutParams params = loginViews.suggestionList.getLayoutParams();
        // Example: the seven completions for "jo" exceed five, so the height is fixed at 320dp,
        // while three suggestions wrap their content.
        if (emailSuggestions.size() > 5) {
            params.height = UiUtils.dp2px(320.0F);
        } else {
            params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        loginViews.suggestionList.setLayoutParams(params);
        loginViews.suggestionList.setVisibility(android.view.View.VISIBLE);
    }

    /**
     * Hides the submit button while the worker thread builds the QR code. The submitting check
     * makes a repeated call a no-op.
     */
    public final void startLoginFlow() {
        if (submitting) return;
        loginViews.submitButton.setVisibility(android.view.View.GONE);
        submitting = true;
        new Thread(new LoginStepRunnable(this, 0)).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // Events missing an account or password are ignored. Otherwise the progress dialog is
        // shown, the login request goes out, and AuthResultObserver receives liveLogin results
        // together with this event.
        if (event.getAccount() != null && event.getPassword() != null) {
            UiUtils.showProgressDialog(this);
            viewModel.login(this, event.getAccount(), event.getPassword());
            viewModel.liveLogin.observe(this, new AuthResultObserver(this, event, 0));
        }
    }

    /** Builds a new QR code off the main thread; LoginStepRunnable then calls setQrContent. */
    public final void refreshQrCode() {
        // The refresh button that VerifyCodeTimer type 1 shows is hidden again, as in startLoginFlow.
        loginViews.submitButton.setVisibility(android.view.View.GONE);
        new Thread(new LoginStepRunnable(this, 0)).start();
    }

    /** The QR content is the login uuid that is polled until the phone confirms it. */
    public final void setQrContent(String content) {
        // This runs on the QR thread: the timer creation is posted to the main thread, while the
        // login request is sent from this thread right away.
        isPolling = true;
        // The code expires after five minutes: VerifyCodeTimer type 1 then ends the polling. The
        // timer is made on the main thread because this runs on the QR thread.
        runOnUiThread(() -> {
            if (verifyTimer != null) {
                verifyTimer.cancel();
            }
            verifyTimer = new VerifyCodeTimer(this, 300000L, 1);
            verifyTimer.start();
        });
        loginWithUuid(content);
    }

    public final void loginWithUuid(String uuid) {
        RemoteApiHelper api = RemoteApiHelper.getInstance();
        ResponseCallback callback = new ResponseCallback(this, uuid, 0);
        // The JSON body is the single pair login_uuid → uuid. The ResponseCallback built with the
        // same uuid is wrapped in the API's ResultAndChoiceCallback.
        HashMap map = CommonHelpers.singleEntryMap("login_uuid", uuid);
        RemoteApiHelper.post("user/device/login", api.buildHeaders(), JsonUtils.toJson(map),
                new ResultAndChoiceCallback(api, callback, 29));
    }

    public final void saveEmailHistory(String rawEmail) {
        if (rawEmail == null) return;
        String email = rawEmail.trim().replace(" ", "");
        if (email.isEmpty()) return;
        // Drop existing entries case-insensitively, put the email first and keep at most five
        for (int i = emailHistory.size() - 1; i >= 0; i--) {
            if (email.equalsIgnoreCase(emailHistory.get(i))) {
                // Walking from the end keeps the indexes of entries not yet visited valid after a
                // removal.
                emailHistory.remove(i);
            }
        }
        emailHistory.add(0, email);
        while (emailHistory.size() > 5) {
            emailHistory.remove(emailHistory.size() - 1);
        }
        PreferenceStore.getInstance().putList("sp_login_email_history", emailHistory);
        PreferenceStore.getInstance().putList("flutter.sp_login_email_history", emailHistory);
        if (emailAdapter != null) {
            emailAdapter.notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unchecked")
    public final void loadEmailHistory(String key) {
        try {
            List<String> saved = PreferenceStore.getInstance().getList(String.class, key);
            for (String item : saved) {
                if (item != null) {
                    String email = item.trim().replace(" ", "");
                    if (!email.isEmpty()) {
                        boolean duplicated = false;
                        for (String old : emailHistory) {
                            if (email.equalsIgnoreCase(old)) {
                                duplicated = true;
                                break;
                            }
                        }
                        if (!duplicated) {
                            emailHistory.add(email);
                        }
                    }
                }
                if (emailHistory.size() >= 5) {
                    return;
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * RESULT_OK goes to whoever started this screen, and finish removes it so Back from
     * RoleActivity does not return to the login form.
     */
    public final void finishLogin() {
        // Refreshes the ads release config (MiscTaskRunnable 0) on its own thread alongside the
        // rest of the login steps.
        new Thread(new MiscTaskRunnable(0)).start();
        RemoteApiHelper.getInstance().startSyncThread();
        Intent intent = new Intent(LoginActivity.this, RoleActivity.class);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void onDestroy() {
        // Both timers are cancelled and dropped so no tick reaches the views after the screen is
        // destroyed.
        if (verifyTimer != null) {
            verifyTimer.cancel();
            verifyTimer = null;
        }
        if (otherTimer != null) {
            otherTimer.cancel();
            otherTimer = null;
        }
        hideSuggestions();
        super.onDestroy();
    }
}
