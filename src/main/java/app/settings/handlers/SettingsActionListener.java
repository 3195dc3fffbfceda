/*
 * Carries out the positive choice of a confirmation dialog, picked by the action code fixed at
 * construction: code 0 wipes caches and rewrites the cache-size label, and every other code shows
 * a progress dialog and refetches categories, with the result going to a LiveListCallback.
 */
package app.settings.handlers;

import client.ApiClient;
import app.ui.binding.FragmentSettingsBinding;
import callback.ActionCallback;
import app.ui.home.LiveListCallback;
import xyz.dortavo.view.UiUtils;

public final class SettingsActionListener implements ActionCallback {
    public final int action;
    public final SettingsFragment fragment;

    public SettingsActionListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onConfirmClick() {
        switch (action) {
            case 0:
            com.bumptech.glide.MiscHelpers.clearCachesAndConfig(true);
            ((FragmentSettingsBinding) fragment.binding)
                    .cacheSizeText.setText(xyz.dortavo.utils.AppUtils.getCacheSize());
            break;
            default:
                UiUtils.showProgressDialog(fragment.context);
                // SettingsClickListener passes code 1 for its channel-refresh prompt, so that
                // prompt ends up on this path.
                ApiClient.getInstance().fetchCategories(
                        true,
                        new LiveListCallback(fragment, 6)
                );
                break;
        }
    }
}
