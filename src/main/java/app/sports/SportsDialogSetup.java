/*
 * Holds the arguments for one binding-dialog setup and, once the dialog's binding exists, forwards
 * them together with that binding and the dialog to a static SportsViewModel method. The mode
 * field picks the target, and 0 is the only value handled.
 */
package app.sports;

import android.app.Activity;
import android.text.SpannableStringBuilder;

import app.ui.binding.ReminderDialogBinding;
import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;
import xyz.zenvevik.feature.sport.SportsViewModel;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

public final class SportsDialogSetup implements BindingDialogBuilder.DialogSetup {

    public final int mode;
    public final Object payload;
    public final Object context;
    public final int index;
    public final Object extra;

    public SportsDialogSetup(Object payload, Object context, int index, Object extra, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.context = context;
        this.index = index;
        this.extra = extra;
    }

    @Override
    public final void setup(ViewBinding dialogBinding, AlertDialog dialog) {
        // Any mode other than 0 falls through and leaves the dialog untouched. For mode 0, each
        // stored Object is cast to the parameter type, so a mismatched argument fails with
        // ClassCastException when setup runs.
        switch (mode) {
            case 0: {
                SportsViewModel.runBindReminderDialog(
                        (SportsViewModel) payload,
                        (SpannableStringBuilder) context,
                        index,
                        (Activity) extra,
                        (ReminderDialogBinding) dialogBinding,
                        dialog
                );
                return;
            }
        }
    }
}
