/*
 * Supplies the content of a binding-built dialog in one of two modes, fixed by which constructor
 * was used. Mode 0 fills a season dialog with a list adapter over the given items and a starting
 * selection, and wires cancel, the close button and item picks. Mode 1 hands every field to
 * SportsViewModel.runBindReminderDialog. The untyped data and extra fields are cast in setup
 * according to mode, so the binding passed in must match the mode.
 */
package app.seasons;

import android.app.Activity;
import android.text.SpannableStringBuilder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.exoplayer.hls.ConsentAndRatioCallback;

import app.ui.binding.ReminderDialogBinding;
import app.binding.SeasonDialogBinding;
import app.dialog.DialogDismissClick;
import app.eventbus.SelectionListener;
import androidx.appcompat.app.AlertDialog;
import xyz.zenvevik.core.player.CancelListener;

import adapters.MultiStyleAdapter;

import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBinding;

import xyz.zenvevik.feature.sport.SportsViewModel;
import xyz.dortavo.view.dialog.BindingDialogBuilder;
import xyz.dortavo.view.list.BaseRecycleViewAdapter;
import xyz.dortavo.view.listener.OnDialogSelectListener;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class ListDialogSetup implements BindingDialogBuilder.DialogSetup {

    /**
     * Holds an item List in mode 0 and a SportsViewModel in mode 1; setup casts it by mode.
     */
    public final Object data;

    public final Activity activity;

    /**
     * Must be an OnDialogSelectListener in mode 0 and a SpannableStringBuilder in mode 1, or the
     * cast in setup fails.
     */
    public final Object extra;

    public final int selection;
    /**
     * 0 means the season list; any other value takes the reminder branch in setup.
     */
    public final int mode;

    public ListDialogSetup(AppCompatActivity activity, ArrayList data, int selection, ConsentAndRatioCallback extra) {
        this.mode = 0;
        this.data = data;
        this.activity = activity;
        this.selection = selection;
        this.extra = extra;
    }

    /**
     * Mode 1: all fields are handed unchanged to SportsViewModel.runBindReminderDialog.
     */
    public ListDialogSetup(SportsViewModel data, SpannableStringBuilder extra, int selection,  Activity activity) {
        this.mode = 1;
        this.data = data;
        this.extra = extra;
        this.selection = selection;
        this.activity = activity;
    }

    @Override
    public final void setup(ViewBinding binding, AlertDialog dialog) {

        switch (mode) {
            case 0:
                // Mode 0 needs a SeasonDialogBinding, and selection is passed to the adapter as
                // the initially marked row.
                List list = (List) this.data;
                OnDialogSelectListener listener = (OnDialogSelectListener) this.extra;

                SeasonDialogBinding bin = (SeasonDialogBinding) binding;

                bin.rvList.setSelectedItemAtCentered(true);
                TvRecyclerView t = bin.rvList;
                t.setAnimation(null);
                BaseRecycleViewAdapter adapter = new MultiStyleAdapter(list, this.activity, this.selection, 0);
                t.setAdapter(adapter);

                // Fires when the dialog is cancelled (BACK/touch-outside)
                dialog.setOnCancelListener(new CancelListener(listener, 2));

                DialogDismissClick dismissClick = new DialogDismissClick(dialog, 4);
                bin.btnClose.setOnClickListener(dismissClick);

                // Item picks and cancels both report to the same listener, so it hears about
                // either outcome.
                adapter.setOnItemListener(new SelectionListener(listener, dialog, 29));
                break;
            default:
                SportsViewModel.runBindReminderDialog((SportsViewModel) this.data, (SpannableStringBuilder) this.extra, this.selection,this.activity, (ReminderDialogBinding) binding, dialog);
                break;
            }
        }
}
