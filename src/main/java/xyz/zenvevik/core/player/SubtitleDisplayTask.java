/*
 * Runs one of two UI jobs for a subtitle, chosen by the type code. Type 0 clears and stops the
 * subtitle view, hides the status text and tells the player listener which subtitle is now
 * selected. Any other type shows the AI subtitle prompt. This is a dialog whose message names the
 * subtitle in the accent colour, over a dimmed activity. Its button click, button key and cancel
 * handlers are all built around one AiSubtitleDialogCallback holding the manager and this
 * subtitle.
 */
package xyz.zenvevik.core.player;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.lang.ref.Reference;
import java.util.Objects;

import androidx.appcompat.app.AlertDialog;

import app.binding.LoadingDialogBinding;

import org.drive_hunter.R;

import tv.danmaku.ijk.media.player.ui.subtitleconverter.SubtitleView;

import xyz.dortavo.api.entity.SubtitlePlayEntity;
import xyz.dortavo.api.media.SubtitlePlayListener;
import xyz.dortavo.view.MaskOverLay;
import xyz.dortavo.view.UiUtils;

/**
 * Runnable for subtitle display and the AI subtitle dialog, selected by 'type'.
 */
public final class SubtitleDisplayTask implements Runnable {
    public final SubtitlePlayEntity subtitle;
    public final int type;
    public final SubtitleManager owner;

    public SubtitleDisplayTask(SubtitleManager owner, SubtitlePlayEntity subtitle, int type) {
        this.type = type;
        this.owner = owner;
        this.subtitle = subtitle;
    }

    @Override
    public final void run() {
        switch (type) {
            default:
                // The callback gets the manager and this subtitle, which is the pairing its
                // confirm and cancel handlers cast to.
                AiSubtitleDialogCallback listener = new AiSubtitleDialogCallback(owner, subtitle);
                SubtitleManager callbackReceiver = owner;
                Activity activity = callbackReceiver.activity;
                boolean isLargeScreen = callbackReceiver.isLargeScreen;

                String title = subtitle.getTitle();
                // The dialog is built only when the activity exists and is neither finishing nor
                // destroyed, because a dialog cannot be shown on a dead activity. Otherwise
                // nothing appears and the callback is never reached.
                if (activity != null) {
                    if (!activity.isFinishing()) {
                        if (!activity.isDestroyed()) {
                            // Inflated without a parent because the builder's setView attaches the
                            // root.
                            LoadingDialogBinding dialogBinding = LoadingDialogBinding.inflate(LayoutInflater.from(activity), null, false);
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialogWhite);
                            builder.setView(dialogBinding.root);
                            builder.setCancelable(true);

                            Dialog dialog = builder.create();
                            dialog.show();

                            // Dims the activity behind the dialog to half opacity; the dismiss
                            // listener set next also receives the activity.
                            MaskOverLay.getInstance().backgroundAlpha(activity, 0.5f);

                            dialog.setOnDismissListener(new DialogDismissListener(activity, 0));

                            // The message reads as the generate_ai text, a space, the coloured
                            // title, " ? " and then the take_a_moment text.
                            SpannableStringBuilder s = new SpannableStringBuilder();
                            s.append(activity.getString(R.string.generate_ai));
                            s.append(" ");

                            // Removes every "(AI)" marker, so a title such as "English(AI)" reads
                            // "English" in the prompt.
                            String cleanTitle = title.replace("(AI)", "");
                            SpannableString titleSpan = new SpannableString(cleanTitle);
                            int colorPrimary = activity.getColor(R.color.main_color);
                            // Text inserted at either edge is not coloured.
                            titleSpan.setSpan(new ForegroundColorSpan(colorPrimary), 0, titleSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            s.append(titleSpan);
                            s.append(" ? ");
                            s.append(activity.getString(R.string.take_a_moment));

                            TextView message = dialogBinding.messageText;
                            TextView button = dialogBinding.actionButton;
                            // Large screens get bigger text: 48 for the title and 36 for the
                            // message and button. TextView.setTextSize treats these values as
                            // scaled pixels.
                            if (isLargeScreen) {
                                dialogBinding.titleText.setTextSize(48.f);
                                message.setTextSize(36.f);
                                button.setTextSize(36.f);
                            }
                            message.setText(s);
                            // The button takes focus so that key presses reach the key listener
                            // set on it below.
                            button.requestFocus();
                            // The click and key handlers get type 0 and the cancel handler gets
                            // type 1; all three share the same callback.
                            button.setOnClickListener(new ClickListener(listener, dialog, 0));
                            dialog.setOnCancelListener(new CancelListener(listener, 1));

                            button.setOnKeyListener(new KeyListener(listener, dialog, 0));

                            // getWindow may return null, so every window change sits inside this
                            // check.
                            if (dialog.getWindow() != null) {
                                dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                                Window window = dialog.getWindow();
                                Objects.requireNonNull(window);
                                WindowManager.LayoutParams lp = window.getAttributes();
                                // Converted from dp: 800 by 460 dp on large screens, otherwise 680
                                // by 400 dp.
                                lp.width = UiUtils.dp2px(isLargeScreen ? 800.f : 680.f);
                                lp.height = UiUtils.dp2px(isLargeScreen ? 460.f : 400.f);
                                dialog.getWindow().setAttributes(lp);
                                // This keeps the bars hidden while the dialog shows.
                                dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
                                // A transparent window background leaves only the inflated layout
                                // visible.
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            }
                        }
                    }
                }
                break;
            case 0:
                SubtitleView subView = owner.getSubtitleView();
                View tv = owner.getTextView();
                // Either view may be null, and each one is checked separately.
                if (subView != null) {
                    subView.setData(null);
                    subView.setStop();
                }
                if (tv != null) {
                    tv.setVisibility(View.GONE);
                }

                Reference playerWr = owner.playerRef;
                if (playerWr != null) {
                    Object listener2 = playerWr.get();
                    if (listener2 != null) {
                        // Only a subtitle whose type is 1 is passed on; for any other type the
                        // listener receives null.
                        SubtitlePlayEntity entity = subtitle.getType() == 1 ? subtitle : null;
                        ((SubtitlePlayListener) listener2).onSubtitleSelected(entity);
                    }
                }
                break;
        }
    }
}
