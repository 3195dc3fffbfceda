/*
 * Closes the held dialog on click; every kind value, including unlisted ones, leads to the same
 * dismiss call.
 */
package app.listeners;

public final class DismissListener implements android.view.View.OnClickListener {
    public final int kind;
    public final android.app.Dialog dialog;

    public DismissListener(android.app.Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View v) {
        switch (kind) {
            case 0: {
                dialog.dismiss();
                break;
            }
            case 1: {
                dialog.dismiss();
                break;
            }
            default: {
                dialog.dismiss();
                break;
            }
        }
    }
}
