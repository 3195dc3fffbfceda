/*
 * Updates the IPTV list fragment with a piece of text. Kind 0 shows a failure message on the empty
 * panel, and any other kind puts the text into the server URL field.
 */
package app.iptv.ui;

import org.drive_hunter.R;

import xyz.dortavo.utils.AppUtils;

public final class PayFailedUpdater implements Runnable {

    public final int kind;

    public final IptvListFragment fragment;

    public final String text;

    public PayFailedUpdater(IptvListFragment fragment, String text, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                IptvListFragment fragment = this.fragment;
                // Bumping focusSequence cancels any pending kind 0 DispatchRunnable focus retries,
                // which compare against it.
                fragment.focusSequence++;
                fragment.emptyPanelBinding.ivSuccess.setImageResource(R.mipmap.icon_pay_failed);
                fragment.emptyPanelBinding.tvError.setText(text);
                // The failure view always reports a channel count of 0.
                fragment.emptyPanelBinding.tvChannelCount.setText(String.valueOf(0));
                // contentRoot is the panel that was set before parsing started (the search panel
                // or the list), so that panel's animation is cleared before the empty panel is
                // shown.
                AppUtils.clearViewAnimation(fragment.contentRoot);
                AppUtils.postHiddenRunnable(fragment.emptyPanelBinding.root, new FragmentActionRunnable(fragment, 2));
                break;
            }
            default: {
                IptvListFragment fragment = this.fragment;
                fragment.searchPanelBinding.serverUrlInput.setText(text);
                break;
            }
        }
    }
}
