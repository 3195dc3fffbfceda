/*
 * Static helpers that build and show the app's dialogs through BindingDialogBuilder. Each method
 * picks a layout and theme, fills in texts, click handlers and focus, sets a width, passes an
 * owner to maskOwner and calls show(). Most of them first return early unless the activity is
 * non-null and neither finishing nor destroyed. Button clicks reach an ActionCallback through
 * CancelConfirmClick instances that differ only by a code. applyAuthTypeUi does not show a dialog;
 * it reconfigures the fields of an IPTV auth form for a chosen auth type.
 */
package app.dialog;

import android.app.Activity;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.view.DialogViewPicker;

import androidx.appcompat.app.AlertDialog;

import app.binding.IptvAuthBinding;

import app.security.ServiceDispatcher;

import callback.ActionCallback;

import xyz.zenvevik.core.player.ViewActionRunnable;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.api.database.iptv.IptvAuthType;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

import org.drive_hunter.R;

/**
 * Declared abstract and holding only static members, so it is not instantiated directly.
 */
public abstract class AppDialogs {

    /** 显示提示弹窗，2秒消失 */
    public static void showTipDialog(Activity activity, String msg) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // A null message gets a narrower dialog: showTipDialog(a, null) builds it 380 wide
            // instead of 400.
            int width = 400;
            if (msg == null) {
                width = 380;
            }
            // The message, possibly null, goes to DialogTextSetup, and the AlertDialog is read
            // from the shown builder's dialog field so the delayed action can target it.
            AlertDialog dialog = BindingDialogBuilder.with(activity, new DialogViewPicker(20))
                    .theme(R.style.CustomDialogWhite)
                    .setup(new DialogTextSetup(activity, msg, 0))
                    .width(width).maskOwner(activity)
                    .show().dialog;
            // 2秒后消失
            new Handler().postDelayed(new ViewActionRunnable(dialog, 1), 2000L);
        }
    }

    /** 显示错误提示弹窗 */
    public static void showErrorDialog(Activity activity, String msg) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // At 640 wide it is wider than the plain tip, and unlike showTipDialog no delayed
            // action is posted for it.
            BindingDialogBuilder.with(activity, new ServiceDispatcher(27))
                    .theme(R.style.ErrorTipDialog)
                    .text(new ServiceDispatcher(28), msg)
                    .width(640)
                    .maskOwner(activity)
                    .show();
        }
    }

    /** 显示退出弹窗 */
    public static void showExitDialog(Activity activity, ActionCallback callback) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // The prompt joins three strings with the app name in between, as enjoying + " " +
            // app_name + "? " + stay_for_more. Both buttons share one callback and are told apart
            // by CancelConfirmClick codes 2 and 3. AppState's paused flag is passed to
            // tabletConfirmStyle along with the main text color and the gold shape.
            BindingDialogBuilder.with(activity, new ServiceDispatcher(29))
                    .theme(R.style.CustomDialogTrans)
                    .text(new DialogViewPicker(3), activity.getResources().getString(R.string.enjoying) + " " + activity.getString(R.string.app_name) + "? " + activity.getResources().getString(R.string.stay_for_more))
                    .text(new DialogViewPicker(4), activity.getResources().getString(R.string.keep_watching))
                    .text(new DialogViewPicker(5), activity.getResources().getString(R.string.exit_anyway))
                    .background(new DialogViewPicker(6), R.drawable.selector_dialog)
                    .background(new DialogViewPicker(7), R.drawable.selector_dialog)
                    .click(new DialogViewPicker(8), new CancelConfirmClick(callback, 2))
                    .click(new DialogViewPicker(9), new CancelConfirmClick(callback, 3))
                    .tabletConfirmStyle(AppState.getInstance().paused, new DialogViewPicker(0), new DialogViewPicker(1), activity.getColor(R.color.main_text), R.drawable.shape_radius_gold)
                    .focus(new DialogViewPicker(2))
                    .width(776)
                    .maskOwner(activity)
                    .show();
        }
    }

    /**
     * 显示信息弹窗
     */
    public static void showInfoDialog(Activity activity) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // Both setup() and tablet() use DialogActionSetup, with codes 0 and 1, and tablet() is
            // also handed AppState's paused flag.
            BindingDialogBuilder.with(activity, new ServiceDispatcher(26))
                    .theme(R.style.CustomDialogWhite)
                    .setup(new DialogActionSetup(0))
                    .tablet(AppState.getInstance().paused, new DialogActionSetup(1))
                    .width(680)
                    .maskOwner(activity)
                    .show();
        }
    }

    /**
     * First sets the type label, then resets both inputs to a single plain-text field, then
     * applies each type's hints, input types, IME actions and visibility. When clearText is true
     * both fields are emptied before this.
     */
    public static void applyAuthTypeUi(Activity activity, IptvAuthBinding views, IptvAuthType type, boolean clearText) {
        int labelRes;
        switch (type) {
            case REFERER:
                labelRes = R.string.iptv_auth_type_referer;
                break;
            case COOKIE:
                labelRes = R.string.iptv_auth_type_cookie;
                break;
            case AUTH:
                labelRes = R.string.iptv_auth_type_auth;
                break;
            case TOKEN:
                labelRes = R.string.iptv_auth_type_token;
                break;
            case CUSTOM_HEADER:
                labelRes = R.string.iptv_auth_type_custom_header;
                break;
            // USERNAME_PASSWORD and any type not listed above get the username/password label.
            default:
                labelRes = R.string.iptv_auth_type_username_password;
                break;
        }
        views.typeLabel.setText(activity.getString(labelRes));
        EditText nameInput = views.nameInput;
        EditText valueInput = views.valueInput;
        if (clearText) {
            nameInput.setText("");
            valueInput.setText("");
        }
        // The reset undoes whatever the previous type set. After USERNAME_PASSWORD the value field
        // is visible and has password input type; switching to TOKEN hides it and makes it plain
        // text again. Without the reset, those settings would carry over to the new type.
        nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
        valueInput.setInputType(InputType.TYPE_CLASS_TEXT);
        nameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        valueInput.setVisibility(View.GONE);
        switch (type) {
            case CUSTOM_HEADER:
                nameInput.setHint(R.string.iptv_header_name);
                // The header name moves on to the value field with Next, while the single-field
                // types keep Done.
                nameInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                valueInput.setHint(R.string.iptv_header_value);
                valueInput.setVisibility(View.VISIBLE);
                break;
            case REFERER:
                nameInput.setHint(R.string.iptv_referer);
                break;
            case COOKIE:
                nameInput.setHint(R.string.iptv_cookie);
                break;
            case AUTH:
                nameInput.setHint(R.string.iptv_auth_value);
                break;
            case TOKEN:
                nameInput.setHint(R.string.iptv_token);
                break;
            case USERNAME_PASSWORD:
                nameInput.setHint(R.string.username);
                // The username uses the email-address variation and the value uses the password
                // variation, so the typed value is masked. Done stays on the last field.
                nameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                nameInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                valueInput.setHint(R.string.password);
                valueInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                valueInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
                valueInput.setVisibility(View.VISIBLE);
                break;
            // Any other type keeps the reset state and gets no hint.
            default:
                break;
        }
        // Puts the cursor at the end of any text that was kept; a null Editable gives position 0.
        nameInput.setSelection(nameInput.getText() == null ? 0 : nameInput.getText().length());
    }

    /**
     * A two-button confirm whose message, confirm text and cancel text come from the caller.
     * CancelButtonSetup receives cancelText and isLeftCancel, and the two clicks reach callback
     * with codes 0 and 1. owner is passed to maskOwner, so it may be a different object from
     * activity.
     */
    public static void showConfirmDialog(Activity activity, Object owner, String message, String confirmText, String cancelText, boolean isLeftCancel, ActionCallback callback) {
        if (activity == null) {
            return;
        }
        BindingDialogBuilder.with(activity, new ServiceDispatcher(18))
                .theme(R.style.CustomDialog)
                .text(new ServiceDispatcher(20), message)
                .text(new ServiceDispatcher(21), confirmText)
                .setup(new CancelButtonSetup(cancelText, isLeftCancel))
                .click(new ServiceDispatcher(22), new CancelConfirmClick(callback, 0))
                .click(new ServiceDispatcher(23), new CancelConfirmClick(callback, 1))
                .focus(new ServiceDispatcher(24))
                .tabletConfirmStyle(AppState.getInstance().paused, new ServiceDispatcher(25), new ServiceDispatcher(19), activity.getColor(R.color.main_text), xyz.dortavo.view.R.drawable.shape_radius_red_select_24)
                .width(640)
                .maskOwner(owner)
                .show();
    }

    /**
     * Uses the library's confirm and cancel strings, passes true for isLeftCancel and makes the
     * activity the mask owner.
     */
    public static void showDefaultConfirmDialog(Activity activity, String message, ActionCallback callback) {
        showConfirmDialog(activity, activity, message, activity.getString(xyz.dortavo.view.R.string.confirm), activity.getString(xyz.dortavo.view.R.string.cancel), true, callback);
    }

    /**
     * Built with cancelable(false). Its two clicks reach callback with codes 4 and 5, one view is
     * hidden through hide(), and one text color is set to black explicitly.
     */
    public static void showLoginExpiredDialog(Activity activity, ActionCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        BindingDialogBuilder.with(activity, new DialogViewPicker(10))
                .theme(R.style.CustomDialogWhite)
                .cancelable(false)
                .text(new DialogViewPicker(13), activity.getString(R.string.login_expired))
                .textColorRes(new DialogViewPicker(14), xyz.dortavo.view.R.color.black)
                .text(new DialogViewPicker(15), activity.getString(R.string.re_login))
                .hide(new DialogViewPicker(16))
                .click(new DialogViewPicker(17), new CancelConfirmClick(callback, 4))
                .click(new DialogViewPicker(18), new CancelConfirmClick(callback, 5))
                .focus(new DialogViewPicker(19))
                .tabletConfirmStyle(AppState.getInstance().paused, new DialogViewPicker(11), new DialogViewPicker(12), activity.getColor(R.color.main_text), R.drawable.shape_radius_gold)
                .width(640)
                .maskOwner(activity)
                .show();
    }

    /**
     * The widest dialog here, at 1000. The title goes through text(), while summary and genre go
     * through DialogTextSetup. The parameter type limits callers to VodInfoActivity.
     */
    public static void showVodInfoDialog(VodInfoActivity activity, String title, String summary, String genre) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            BindingDialogBuilder.with(activity, new DialogHelper(2))
                    .theme(R.style.CustomDialogInfo)
                    .text(new DialogHelper(3), title)
                    .setup(new DialogTextSetup(summary, genre))
                    .tablet(AppState.getInstance().paused, new DialogActionSetup(3))
                    .width(1000)
                    .maskOwner(activity)
                    .show();
        }
    }
}
