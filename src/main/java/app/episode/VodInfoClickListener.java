/*
 * Click handler that adds a list to the VodInfoActivity's downloads and dismisses the dialog. The
 * constructor used fixes the mode: (state, list, dialog) sets mode 0, which always adds and
 * dismisses. (list, state, dialog) sets mode 1, which does nothing on an empty list and leaves the
 * dialog open.
 */
package app.episode;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.vod.VodInfoCallback;

import java.util.ArrayList;

import xyz.zenvevik.feature.vod.info.VodInfoActivity;

public final class VodInfoClickListener implements View.OnClickListener {
    public final VodInfoCallback state;
    /**
     * Set only by the constructors; the switch treats any value other than 0 as the checked
     * variant.
     */
    public final int mode;
    public final ArrayList downloadList;
    public final AlertDialog dialog;

    public VodInfoClickListener(VodInfoCallback state, ArrayList downloadList, AlertDialog dialog) {
        this.mode = 0;
        this.state = state;
        this.downloadList = downloadList;
        this.dialog = dialog;
    }

    public VodInfoClickListener(ArrayList downloadList, VodInfoCallback state, AlertDialog dialog) {
        this.mode = 1;
        this.downloadList = downloadList;
        this.state = state;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = this.dialog;
        VodInfoCallback handler = this.state;
        ArrayList list = this.downloadList;

        switch (this.mode) {
            case 0 -> {
                int flag = VodInfoActivity.DEFAULT_VALUE;
                VodInfoActivity activity = handler.activity;
                // Runs even for an empty list, unlike the other branch.
                activity.addAllToDownloads(list);
                dialog.dismiss();
            }
            default -> {
                // Only hands the list over when it has entries
                if (!list.isEmpty()) {
                    int flag = VodInfoActivity.DEFAULT_VALUE;
                    VodInfoActivity activity = handler.activity;
                    activity.addAllToDownloads(list);
                    dialog.dismiss();
                }
            }
        }
    }
}
