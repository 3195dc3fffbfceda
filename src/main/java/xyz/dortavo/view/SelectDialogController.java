/*
 * Re-exposes the dialog package's select-dialog controller under the xyz.dortavo.view package,
 * with three constructors that pass their arguments unchanged to the matching parent constructors.
 */
package xyz.dortavo.view;

import android.app.Activity;

import java.util.List;

import xyz.dortavo.view.listener.OnDialogSelectListener;

public class SelectDialogController extends xyz.dortavo.view.dialog.SelectDialogController {
    public SelectDialogController(Activity activity, boolean z, boolean z2, List<String> list, int i, OnDialogSelectListener onDialogSelectListener) {
        // Forwards z, z2, list, i and the listener in the same order, so argument meaning is
        // defined wholly by the parent class.
        super(activity, z, z2, list, i, onDialogSelectListener);
    }

    public SelectDialogController(Activity activity, List<String> list, int i, OnDialogSelectListener onDialogSelectListener) {
        super(activity, list, i, onDialogSelectListener);
    }

    public SelectDialogController(Activity activity, boolean z, List<String> list, int i, OnDialogSelectListener onDialogSelectListener) {
        super(activity, z, list, i, onDialogSelectListener);
    }
}
