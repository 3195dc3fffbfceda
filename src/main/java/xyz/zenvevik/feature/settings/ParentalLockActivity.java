/*
 * Runs a full-screen landscape parental-lock screen whose setup, email, forgot-password and verify
 * layouts are switched according to the lockState field. initData shows a progress dialog, asks
 * the view model for the user's lock and observes the initial-password result, while initListener
 * routes clicks and number and password inputs to handler objects tagged with small integers.
 * handleBackKey walks lockState back through those layouts, and the ResendCountdown from
 * startCountdown is cancelled before a new one starts, on back from the verify states and on
 * destroy.
 */
package xyz.zenvevik.feature.settings;

import app.dispatch.ResendCountdown;

import android.content.pm.ActivityInfo;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;

import app.settings.handlers.ParentalLockClickListener;
import app.settings.handlers.ParentalLockInputListener;
import app.settings.handlers.ParentalLockObserver;
import app.settings.handlers.ParentalLockRunnable;
import app.ui.binding.ParentalLockBinding;

import xyz.dortavo.api.viewmodel.ParentalLockViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.autosize.AutoSizeConfig;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.base.NonContentActivity;

public class ParentalLockActivity extends BaseActivity<ParentalLockViewModel, ParentalLockBinding> implements NonContentActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * startCountdown, the back key in states 4 and 5, and onDestroy all cancel the current
     * countdown through this field.
     */
    public ResendCountdown countDownTimer;

    /**
     * Tells handleBackKey which layout is current: 1 and 2 use the setup and email layouts, 3 the
     * forgot-password layout, 4 and 5 the verify layout; it starts at 1, and any other value
     * leaves the back key to default handling.
     */
    public int lockState = 1;


    /**
     * Put back into numberInputView when backing out of state 4 and set to an empty string in
     * state 5; it is null until assigned.
     */
    public String inputPassword;


    /**
     * Read from sp_account in initView, defaulting to empty, and shown between the two
     * verification hint strings.
     */
    public String account;


    @Override
    public final ParentalLockBinding getViewBinding() {
        return ParentalLockBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initData() {
        super.initData();
        UiUtils.showProgressDialog(this);
        viewModel.getUserLock();
        viewModel.liveInitPassword.observe(this, new ParentalLockObserver(this, 6));
    }

    @Override
    public final void initListener() {
        super.initListener();
        binding.ivBack.setOnClickListener(new ParentalLockClickListener(this, 0));

        binding.tvCountDown.setOnClickListener(new ParentalLockClickListener(this, 1));
        binding.numberInputView.setOnNumberInputListener(new ParentalLockInputListener(this, 0));
        binding.tvTip.setOnClickListener(new ParentalLockClickListener(this, 2));
        binding.tvEmailFinish.setOnClickListener(new ParentalLockClickListener(this, 3));

        binding.passwordView.setOnPasswordInputListener(new ParentalLockInputListener(this, 1));
        binding.passwordResetView.setOnPasswordInputListener(new ParentalLockInputListener(this, 2));
        binding.passwordVerifyView.setOnPasswordInputListener(new ParentalLockInputListener(this, 3));
    }


    @Override
    public final void initView() {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        account = PreferenceStore.getInstance().getString("sp_account", "");

        // Builds the verification title: both hint strings in black_9 and the account, padded with
        // a space on each side, in main_color; with no stored account only the two spaces sit
        // between them.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String hintStart = this.getString(R.string.verification_code_hint_1);
        SpannableString hintStartSpan = new SpannableString(hintStart);
        hintStartSpan.setSpan(new ForegroundColorSpan(getColor(R.color.black_9)), 0, hintStartSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(hintStartSpan);

        String accountText = " " + account + " ";
        SpannableString accountSpan = new SpannableString(accountText);
        accountSpan.setSpan(new ForegroundColorSpan(getColor(R.color.main_color)), 0, accountSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(accountSpan);

        String hintEnd = this.getString(R.string.verification_code_hint_2);
        SpannableString hintEndSpan = new SpannableString(hintEnd);
        hintEndSpan.setSpan(new ForegroundColorSpan(getColor(R.color.black_9)), 0, hintEndSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(hintEndSpan);

        binding.tvTitleHintVerify.setText(spannableStringBuilder);

        AppState.getInstance();
    }

    @Override
    public final void onInit() {
        super.onInit();
        // Design size of 1920 x 1080 dp, the same size onAttachedToWindow gives the window.
        AutoSizeConfig.getInstance()
                .setDesignWidthInDp(1920)
                .setDesignHeightInDp(1080);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a BACK key-down is offered to handleBackKey; if it returns false, or for any other
        // key, the default Activity handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (handleBackKey()) {
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    public final boolean handleBackKey() {
        if (lockState == 1 || lockState == 2) {
            // In states 1 and 2 back is consumed only while the email layout is visible: that
            // layout is animated out, both inputs are cleared and the setup runnable is posted;
            // otherwise back falls through.
            if (binding.layoutEmail.getVisibility() == View.VISIBLE) {
                AppUtils.postClearAnimation(binding.layoutEmail);
                binding.numberInputView.setInputString("");
                binding.passwordView.clearInput();
                AppUtils.postRunnable(binding.layoutSetup, new ParentalLockRunnable(this, 7));
                return true;
            }
            return false;
        }

        // State 3 always returns to the setup layout and leaves lockState unchanged here.
        if (lockState == 3) {
            AppUtils.postClearAnimation(binding.layoutForgetPwd);
            AppUtils.postRunnable(binding.layoutSetup, new ParentalLockRunnable(this, 0));
            return true;
        }

        // State 4 clears the verification input and stops the countdown, then goes to the email
        // layout when no account is stored, or to the setup layout with inputPassword restored
        // into the number input; both paths set lockState to 1.
        if (lockState == 4) {
            binding.passwordVerifyView.setInputString("");
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            if (PreferenceStore.getInstance().getString("sp_account", "").isEmpty()) {
                AppUtils.postClearAnimation(binding.layoutVerify);
                lockState = 1;
                AppUtils.postRunnable(binding.layoutEmail, new ParentalLockRunnable(this, 1));
                return true;
            }


            AppUtils.postClearAnimation(binding.layoutVerify);
            binding.numberInputView.setInputString("");
            binding.passwordView.clearInput();
            binding.numberInputView.setInputString(inputPassword);
            lockState = 1;
            AppUtils.postRunnable(binding.layoutSetup, null);

            return true;
        }

        // State 5 empties inputPassword, clears the reset and verify inputs, stops the countdown
        // and returns to the forgot-password layout as state 3, so a second back then runs the
        // state 3 branch and reaches setup.
        if (lockState == 5) {
            AppUtils.postClearAnimation(binding.layoutVerify);
            inputPassword = "";
            binding.passwordResetView.clearInput();
            binding.passwordVerifyView.setInputString("");
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            binding.numberInputView.setInputString(inputPassword);
            lockState = 3;
            AppUtils.postRunnable(binding.layoutForgetPwd, null);
            return true;
        }

        return false;
    }

    /**
     * Cancelling first keeps repeated calls from leaving two countdowns running; the text color is
     * set to black_9 as the new one starts.
     */
    public final void startCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        binding.tvCountDown.setTextColor(getColor(R.color.black_9));
        countDownTimer = new ResendCountdown(this, 2);
        countDownTimer.start();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Once the window exists, it is centered and sized to 1920 x 1080 dp converted to pixels.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER; // 设置位置
        params.width = UiUtils.dp2px(1920); // 设置宽度
        params.height = UiUtils.dp2px(1080); // 设置高度
        getWindow().setAttributes(params);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
