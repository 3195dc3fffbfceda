/*
 * Runs the confirmed action of a settings confirm dialog, picked by mode: 0 shows progress and
 * refetches categories with a ChannelListCallback in mode 6, and any other mode clears app data
 * and rewrites the cache-size label.
 */
package app.settings;

import app.binding.SettingBinding;

import callback.ActionCallback;
import category.CategoryManager;
import app.live.ui.ChannelListCallback;
import xyz.dortavo.view.UiUtils;

public final class SettingsDialogCallback implements ActionCallback {
    public final int mode;
    public final SettingsFragment fragment;

    public SettingsDialogCallback(SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onConfirmClick() {
        switch (mode) {

            case 0: {

                UiUtils.showProgressDialog(fragment.context);
                CategoryManager.getInstance().fetchCategories(true, new ChannelListCallback(fragment, 6));
                break;
            }

            default: {

                // The label is read again after clearing, so it shows the size left afterwards.
                app.util4.AppUtils.clearAppData(true);
                ((SettingBinding)fragment.binding).tvCacheSize.setText(app.util2.AppUtils.getCacheSizeText());
            }
        }
    }
}
