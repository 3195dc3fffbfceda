package androidx.media3.exoplayer.trackselection;

import android.app.Activity;

import app.binding.IptvAuthBinding;
import app.dialog.AppDialogs;

import xyz.dortavo.api.database.iptv.IptvAuthType;
import xyz.dortavo.view.listener.OnDialogSelectListener;

/**
 * The TV IPTV auth dialog's type picker answer (IptvAuthClickListener mode 0): the chosen index
 * and type go into the cells the confirm button reads, and the form is laid out for the type.
 */
public final class AuthTypeSelectListener implements OnDialogSelectListener {
    public final int[] index;
    public final IptvAuthType[] types;
    public final Activity activity;
    public final IptvAuthBinding views;

    public AuthTypeSelectListener(int[] index, IptvAuthType[] types, Activity activity, IptvAuthBinding views) {
        this.index = index;
        this.types = types;
        this.activity = activity;
        this.views = views;
    }

    @Override
    public final void onItemSelected(int i) {
        // The labels are in Type order, so the index is the ordinal.
        this.index[0] = i;
        this.types[0] = IptvAuthType.values()[i];
        AppDialogs.applyAuthTypeUi(this.activity, this.views, this.types[0], true);
    }
}
