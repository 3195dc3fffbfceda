/*
 * Configures a dialog's view binding in one of four ways chosen by mode, and target and payload
 * mean something different in each. Mode 0 sets text on a view, mode 1 attaches a click handler,
 * mode 2 fills a success layout for an activity, and any other mode shows or hides two info rows.
 * The casts are unchecked, so each mode must be paired with matching argument and binding types,
 * or setup throws ClassCastException.
 */
package xyz.dortavo.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.live.ClickHandler;

import app.ui.binding.AddListDialogBinding;
import app.ui.binding.LayoutCustomDialogInfoBinding;

import androidx.viewbinding.ViewBinding;

import org.drive_hunter.R;

import xyz.dortavo.view.UiUtils;

public final class DialogBindingSetup implements BindingDialogBuilder.DialogSetup {

    public final int mode;
    public final Object target;
    public final Object payload;

    public DialogBindingSetup(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void setup(ViewBinding binding, AlertDialog dialog) {
        // Modes 0 and 1 treat target as a ViewProvider, which picks one view out of whatever
        // binding the dialog was built with.
        switch (mode) {
            case 0: {
                TextView tv = (TextView) ((BindingDialogBuilder.ViewProvider) target).get(binding);
                tv.setText((CharSequence) payload);
                break;
            }
            case 1: {
                View view = ((BindingDialogBuilder.ViewProvider) target).get(binding);
                // Payload must be a DialogClick, and the handler also receives the binding and
                // dialog, so the click can reach both.
                view.setOnClickListener(
                        new ClickHandler(
                                (BindingDialogBuilder.DialogClick) payload,
                                binding,
                                dialog,
                                3
                        ));
                break;
            }
            case 2: {
                AddListDialogBinding b = (AddListDialogBinding) binding;
                // The activity is passed to UiUtils.adaptActivityDensity before the icon and text
                // are set.
                UiUtils.adaptActivityDensity((Activity) target);

                b.successIcon.setImageResource(R.mipmap.success);
                String message = (String) payload;

                // A null payload leaves successText untouched, so the layout's own size and text
                // stay.
                if (message != null) {
                    b.successText.setTextSize(40f);
                    b.successText.setText(message);
                }
                break;
            }
            default: {
                LayoutCustomDialogInfoBinding b = (LayoutCustomDialogInfoBinding) binding;
                String stars = (String) target;
                // Null and empty are treated alike, and the row becomes GONE. Visibility is set in
                // both branches, so a reused binding never keeps a stale state.
                if (stars != null && !stars.isEmpty()) {
                    b.llActors.setVisibility(View.VISIBLE);
                    b.infoStars.setText(stars);
                } else {
                    b.llActors.setVisibility(View.GONE);
                }

                String director = (String) payload;
                if (director != null && !director.isEmpty()) {
                    b.llDirector.setVisibility(View.VISIBLE);
                    b.infoDirector.setText(director);
                } else {
                    b.llDirector.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
