/*
 * Shows one shared loading dialog at a time and hides it again, with a process-wide instance from
 * getInstance. Calls to show and both dismiss methods post their work to the main thread, so they
 * can be made from any thread and run in the order they were posted. show reuses a visible dialog
 * while its Activity is alive and only swaps its text, and otherwise builds one through
 * createDialog. configureWindow then sets the window's size and system bars, but only below
 * Android Q. dismiss(Context) closes the dialog only when it belongs to the caller's Activity.
 */
package xyz.dortavo.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.Objects;

public class CustomLoading {

    /**
     * Bound to the main looper, so every post touches the dialog on the UI thread and the dialog
     * field is only changed there.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public Context context;
    public Dialog dialog;
    public String message;
    /**
     * volatile is what lets the unlocked first null check in getInstance see a fully built
     * instance from another thread.
     */
    public static volatile CustomLoading instance;

    public static CustomLoading getInstance() {
        // Double-checked locking: only the first calls that see null take the lock, and the second
        // check inside it stops two threads from each making an instance.
        if (instance == null) {
            synchronized (CustomLoading.class) {
                if (instance == null) {
                    instance = new CustomLoading();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    public void show(Context context, String message) {
        handler.post(() -> {
            this.context = context;
            this.message = message;
            // A finishing Activity can no longer host a new window, so nothing is shown for it.
            if ((context == null) || (context instanceof Activity && ((Activity) context).isFinishing())) {
                return;
            }
            if (dialog != null && dialog.isShowing()) {
                Context dialogContext = dialog.getContext();
                // Walks the visible dialog's context chain up to its Activity to decide whether
                // the dialog can be reused.
                while (dialogContext instanceof ContextWrapper) {
                    if (dialogContext instanceof Activity) {
                        if (((Activity) dialogContext).isFinishing()) {
                            // The old host is going away, so a new dialog is built on the caller's
                            // context and shown below.
                            dialog = createDialog(context, message);
                            break;
                        }
                        ((android.widget.TextView) dialog.findViewById(R.id.progress_message)).setText(message);
                        return;
                    }
                    // Move up to the base context
                    Context baseContext = ((ContextWrapper) dialogContext).getBaseContext();
                    // A wrapper that returns itself as its base would loop forever, so this ends
                    // the walk with a new dialog.
                    if (baseContext == dialogContext) {
                        // Reached the root context
                        dialog = createDialog(context, message);
                        break;
                    }
                    dialogContext = baseContext;
                }
            } else {
                dialog = createDialog(context, message);
            }
            dialog.show();
            // From Q onward the dialog keeps the window its style gives it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                configureWindow(context, dialog);
            }
        });
    }

    public void dismiss() {
        handler.post(() -> {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        });
    }

    /**
     * Closes the dialog only if it was made for the same Activity, so a screen cannot close a
     * loading dialog that another screen opened.
     */
    public void dismiss(Context context) {
        // Move up to the base context
        Context baseContext = context;
        // Unwraps the caller's context on the calling thread, stopping at the first Activity or at
        // a wrapper that is its own base.
        while (baseContext instanceof ContextWrapper) {
            if (baseContext instanceof Activity) {
                break;
            }
            Context temporary = ((ContextWrapper) baseContext).getBaseContext();
            if (temporary == baseContext) {
                break;
            }
            baseContext = temporary;
        }
        final Context final_base = baseContext;
        handler.post(() -> {
            if (dialog != null && dialog.isShowing()) {
                Context dialogContext = dialog.getContext();
                // Compares by identity at each level of the dialog's chain; if the dialog's
                // context wraps that Activity, the match comes one or more steps up.
                while (dialogContext != null) {
                    if (final_base == dialogContext) {
                        dialog.dismiss();
                        dialog = null;
                        break;
                    }
                    if (dialogContext instanceof ContextWrapper) {
                        Context temporary = ((ContextWrapper) dialogContext).getBaseContext();
                        if (temporary == dialogContext) {
                            break;
                        }
                        dialogContext = temporary;
                    } else {
                        break;
                    }
                }
            }
        });
    }

    public static Dialog createDialog(Context context, String message) {
        if (context == null) {
            return null;
        }
        // The default layout stays in use only when the device is neither a tablet nor a phone.
        View loadingView = LayoutInflater.from(context).inflate(R.layout.custom_loading, null);
        if (ViewRuntime.isTablet()) {
            loadingView = LayoutInflater.from(context).inflate(R.layout.custom_loading_pad, null);
        } else if (ViewRuntime.isPhone()) {
            loadingView = LayoutInflater.from(context).inflate(R.layout.custom_loading_mobile, null);
        }
        TextView tvMessage = loadingView.findViewById(R.id.progress_message);
        tvMessage.setText(message);
        // Phones get a plain Dialog with the message hidden when null or empty; other devices get
        // an AlertDialog with the message always shown.
        if (ViewRuntime.isPhone()) {
            if (message == null || message.isEmpty()) {
                tvMessage.setVisibility(View.GONE);
            } else {
                tvMessage.setVisibility(View.VISIBLE);
            }
            Dialog dialog = new Dialog(context, R.style.CustomLoading);
            dialog.setContentView(loadingView);
            // Cancelable, so the back key can close it.
            dialog.setCancelable(true);
            return dialog;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomLoading);
        builder.setView(loadingView);
        builder.setCancelable(true);
        return builder.create();
    }

    @SuppressWarnings("deprecation")
    public static void configureWindow(Context context, Dialog dialog) {
        Window window = Objects.requireNonNull(dialog.getWindow());
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Phones fill the screen with a transparent, undimmed window so only the layout's own
        // content is drawn.
        if (ViewRuntime.isPhone()) {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            // 1920 dp is turned into pixels by the display density, e.g. 5760 px at a density of
            // 3.0.
            layoutParams.width =
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1920, context.getResources().getDisplayMetrics());
            layoutParams.height =
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1920, context.getResources().getDisplayMetrics());
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        final View decorView = window.getDecorView();
        // Drawing edge to edge hands inset handling to the listener below.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false);
        androidx.core.view.WindowInsetsControllerCompat controller = new androidx.core.view.WindowInsetsControllerCompat(window, decorView);
        // 519 is the system bars inset type mask
        controller.hide(519);
        // Hidden bars come back briefly on a swipe and then hide again.
        controller.setSystemBarsBehavior(androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        ViewCompat.setOnApplyWindowInsetsListener(decorView, (v, insets) -> {
            // Only the top inset of the status bar, cutout and caption bar is used as top padding,
            // so content clears them.
            int insetCompat = insets.getInsets(WindowInsetsCompat.Type.statusBars()
                    | WindowInsetsCompat.Type.displayCutout()
                    | WindowInsetsCompat.Type.captionBar()).top;
            v.setPadding(0, insetCompat, 0, 0);
            // Consuming the insets stops child views from padding for them a second time.
            return WindowInsetsCompat.CONSUMED;
        });
    }

}
