/*
 * Runs one step of the IPTV list fragment's panel changes, chosen by kind, usually posted through
 * AppUtils once a view has been hidden or shown. Kinds 0 and the default show the results list.
 * Kind 1 focuses the name input, and kinds 2 and 4 focus the empty panel's done button. Kind 3
 * finishes a load: it closes the progress dialog, refills the servers from IptvPlaylistManager,
 * hides the other panels and shows the results.
 */
package app.iptv.ui;

import android.view.View;

import java.util.List;

import app.iptv2.IptvPlaylistManager;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.view.UiUtils;

public final class FragmentActionRunnable implements Runnable {

    public final int kind;

    public final IptvListFragment fragment;

    public FragmentActionRunnable(IptvListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                fragment.showResults();
                break;
            }
            case 1: {
                UiUtils.etRequestFocus(fragment.searchPanelBinding.nameInput);
                break;
            }
            case 2: {
                fragment.emptyPanelBinding.tvDone.requestFocus();
                break;
            }
            case 3: {
                final IptvListFragment slot = fragment;
                // The runnable can run after the fragment was detached, when its views must not be
                // touched.
                if (!slot.isAdded()) {
                    return;
                }
                UiUtils.dismissProgressDialog();
                final List<ServerEntity> serverList = IptvPlaylistManager.getInstance().getServerList();
                // The list is cleared first, so a null server list leaves it empty and showResults
                // then sees no servers.
                slot.servers.clear();
                if (serverList != null) {
                    slot.servers.addAll(serverList);
                }
                // The search, loading and empty panels are all hidden so that only the results
                // remain visible.
                slot.searchPanelBinding.root.setVisibility(View.GONE);
                slot.loadingPanelBinding.root.setVisibility(View.GONE);
                slot.emptyPanelBinding.root.setVisibility(View.GONE);
                slot.showResults();
                break;
            }
            case 4: {
                fragment.emptyPanelBinding.tvDone.requestFocus();
                break;
            }
            default: {
                fragment.showResults();
                break;
            }
        }
    }
}
