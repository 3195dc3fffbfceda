/*
 * Intercepts dialog key presses. Kind 0 casts target to an Activity and turns Back into
 * finishAffinity, consuming both the down and the up so the dialog never handles Back itself. Any
 * other kind casts target to an EpgController and treats Back or Escape as a down/up pair. The
 * down either closes an open programme popup or scrolls to today, and a flag set on that down
 * makes the matching up be consumed as well.
 */
package app.listeners;

public final class KeyPressListener implements android.content.DialogInterface.OnKeyListener {
    public final int kind;
    public final Object target;

    public KeyPressListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onKey(android.content.DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
        switch (kind) {
            case 0: {
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == android.view.KeyEvent.ACTION_UP) {
                        ((android.app.Activity) target).finishAffinity();
                    }
                    return true;
                }
                return false;
            }
            default: {
                final app.epg.listener.EpgController epgController = (app.epg.listener.EpgController) target;
                // Other keys return false and reach the dialog's normal handling.
                if (keyCode != android.view.KeyEvent.KEYCODE_BACK && keyCode != android.view.KeyEvent.KEYCODE_ESCAPE) return false;
                xyz.dortavo.utils.AppState.getInstance().getClass();
                // Back-down first closes an open programme popup, and the matching up is consumed
                // through the isLoading flag.
                if (event.getAction() == android.view.KeyEvent.ACTION_DOWN && epgController.binding != null && epgController.binding.epgView.popupLayout != null) {
                    epgController.binding.epgView.dismissPopup();
                    epgController.isLoading = true;
                    return true;
                }
                if (event.getAction() == android.view.KeyEvent.ACTION_UP && epgController.isLoading) {
                    epgController.isLoading = false;
                    return true;
                }
                // When the date selector already has focus the down is not consumed, and with no
                // flag set the up falls through too, so Back reaches the dialog.
                if (event.getAction() == android.view.KeyEvent.ACTION_DOWN && epgController.binding != null && !epgController.binding.rvDateSelector.hasFocus()) {
                    epgController.scrollToToday();
                    epgController.isRefreshing = true;
                    return true;
                }
                if (event.getAction() == android.view.KeyEvent.ACTION_UP && epgController.isRefreshing) {
                    epgController.isRefreshing = false;
                    return true;
                }
                return false;
            }
        }
    }
}
