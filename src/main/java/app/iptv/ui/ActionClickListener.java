/*
 * Routes a click on one of the IPTV list screen's buttons to an action picked by kind. Kind 0
 * opens a blank add-server form, unless the stored check result marks the user as non-premium.
 * Kind 1 opens the system document picker for a playlist file. Kind 2 checks the form and hands
 * the name and URL to IptvPlaylistManager.parseFromUrl, with the fragment as callback. Any other
 * kind leaves the empty panel and posts the list back into view.
 */
package app.iptv.ui;

import android.content.Intent;
import android.view.View;

import org.drive_hunter.R;

import app.roles.util.CompareUtils;
import app.iptv2.IptvPlaylistManager;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.view.UiUtils;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick: 0 add, 1 pick file, 2 submit; every other value returns to
     * the list.
     */
    public final int kind;

    public final IptvListFragment fragment;

    public ActionClickListener(IptvListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0: {
                final IptvListFragment slot = fragment;
                final CheckResultEntity entity = AppState.getInstance().getCheckResult();
                // Only an existing check result whose premium flag is exactly 0 blocks adding; a
                // null result or a null flag lets the form open.
                final boolean numerator = entity != null && entity.getIsPremium() != null && entity.getIsPremium().intValue() == 0;
                if (numerator) {
                    CompareUtils.showSubscriptionLimitDialog(slot.requireActivity());
                } else {
                    // A null editSlot makes the later submit in case 2 pass null to parseFromUrl,
                    // so a new server is created instead of one being updated.
                    slot.editSlot = null;
                    slot.searchPanelBinding.nameInput.setText("");
                    slot.searchPanelBinding.serverUrlInput.setText("");
                    slot.searchPanelBinding.nameInput.setBackgroundResource(R.drawable.shape_radius_white_12);
                    slot.searchPanelBinding.nameInput.setEnabled(true);
                    AppUtils.clearViewAnimation(slot.listBinding.root);
                    // FragmentActionRunnable kind 1 focuses the name input once the search panel
                    // is shown.
                    AppUtils.postHiddenRunnable(slot.searchPanelBinding.root, new FragmentActionRunnable(slot, 1));
                }
                break;
            }
            case 1: {
                final IptvListFragment slot = fragment;
                final Intent requiredExtra = new Intent("android.intent.action.OPEN_DOCUMENT");
                requiredExtra.addCategory("android.intent.category.OPENABLE");
                requiredExtra.setType("*/*");
                requiredExtra.putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/vnd.apple.mpegurl", "application/x-mpegurl", "audio/mpegurl", "audio/x-mpegurl", "text/plain"});
                requiredExtra.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                // The picked document comes back through the fragment's permissionLauncher result
                // handling, not here.
                slot.permissionLauncher.launch(requiredExtra, null);
                break;
            }
            case 2: {
                // The name is checked before the URL, so with both empty only the name tip shows
                // and the name field gets focus.
                if (fragment.searchPanelBinding.nameInput.getText().toString().isEmpty()) {
                    UiUtils.showTip(fragment.context, fragment.getString(R.string.name_hint));
                    fragment.searchPanelBinding.nameInput.requestFocus();
                } else if (fragment.searchPanelBinding.serverUrlInput.getText().toString().isEmpty()) {
                    UiUtils.showTip(fragment.context, fragment.getString(R.string.url_hint));
                    fragment.searchPanelBinding.serverUrlInput.requestFocus();
                } else {
                    // contentRoot records the panel that PayFailedUpdater kind 0 clears the
                    // animation from if parsing fails.
                    fragment.contentRoot = fragment.searchPanelBinding.root;
                    IptvPlaylistManager.getInstance().parseFromUrl(fragment.editSlot, fragment.searchPanelBinding.nameInput.getText().toString(), fragment.searchPanelBinding.serverUrlInput.getText().toString(), fragment);
                }
                break;
            }
            default: {
                final IptvListFragment slot = fragment;
                // Both calls post work on the views, so the empty panel's animation is cleared
                // before FragmentActionRunnable kind 0 runs showResults.
                AppUtils.postClearAnimation(slot.emptyPanelBinding.root);
                AppUtils.postRunnable(slot.listBinding.root, new FragmentActionRunnable(slot, 0));
                break;
            }
        }
    }
}
