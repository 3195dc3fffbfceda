package app.sports;

import android.app.Activity;
import android.text.SpannableStringBuilder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.exoplayer.hls.a_2;

import com.google.android.gms.internal.measurement.o4_2;

import java.util.ArrayList;

import app.ui.binding.LayoutDialogSelectMobileBinding;
import app.ui.binding.ReminderDialogBinding;
import androidx.appcompat.app.AlertDialog;
import updatedialog.CancelClickListener;
import androidx.viewbinding.ViewBinding;
import xyz.zenvevik.feature.sport.SportsViewModel;
import xyz.dortavo.view.dialog.BindingDialogBuilder;
import xyz.dortavo.view.list.BaseRecycleViewAdapter;

/**
 * Fills in a dialog binding according to mode. The meaning of payload, context, index and extra
 * depends on that mode.
 */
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
        switch (mode) {
            // In mode 0 the fields must be a SportsViewModel, a SpannableStringBuilder and an
            // Activity, and the binding must be a ReminderDialogBinding. Any other types throw
            // ClassCastException here.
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

            // Every mode other than 0 expects a select-mobile binding, an ArrayList payload, an
            // AppCompatActivity context and an a_2 callback.
            default: {
                LayoutDialogSelectMobileBinding b = (LayoutDialogSelectMobileBinding) dialogBinding;
                b.rvSelect.setSelectedItemAtCentered(false);
                b.rvSelect.setAnimation(null);

                BaseRecycleViewAdapter adapter = new ViewTypeAdapter(
                        (ArrayList) payload,
                        (AppCompatActivity) context,
                        index
                );
                b.rvSelect.setAdapter(adapter);

                a_2 callback = (a_2) extra;
                // The same callback is used for cancel and for item selection. Pressing close only
                // dismisses the dialog.
                dialog.setOnCancelListener(new CancelClickListener(callback, 1));
                DismissClickListener click = new DismissClickListener(dialog, 2);
                b.ivClose.setOnClickListener(click);

                adapter.setOnItemListener(new o4_2(11, callback, dialog));
                return;
            }
        }
    }
}
