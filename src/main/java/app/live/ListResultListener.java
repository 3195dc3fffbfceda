/*
 * Routes a category list result to one of two targets by kind. Kind 0 treats the target as the
 * view model, the generation as its channels generation and extra as the account-roles string
 * captured at request time. It publishes the list only while all three still match. Any other kind
 * treats the target as an EpgController and the generation as its request id. It then hides the
 * panel on an empty list, or replaces the controller's channels and reloads with extra as the
 * ActionDispatcher.
 */
package app.live;

import android.view.View;

import java.util.ArrayList;

import app.epg.listener.EpgController;
import favorites.LiveSettings;
import app.presenter.ActionDispatcher;
import xyz.zenvevik.mobile.live.MobileLiveViewModel;
import xyz.dortavo.api.live.CategoryListener;

/** Adapts SDK result callbacks to mobile handlers with generation checks. */
public final class ListResultListener implements CategoryListener {
        public final Object target;
        public final int generation;
        public final Object extra;
        public final int kind;

        public ListResultListener(Object target, int generation, Object extra, int kind) {
            this.kind = kind;
            this.target = target;
            this.generation = generation;
            this.extra = extra;
        }

        @Override
        public void onCategoriesReady(ArrayList list) {
            switch (kind) {
                case 0:

                {
                    MobileLiveViewModel viewModel = (MobileLiveViewModel) target;
                    // Drops stale results, such as a reply for generation 3 arriving after the
                    // generation moved to 4, or one fetched under account roles that have since
                    // changed.
                    if (!MobileLiveViewModel.isClosed(viewModel) && generation == MobileLiveViewModel.getChannelsGeneration(viewModel) && ((String) extra).equals(LiveSettings.getAccountRoles()))
                        MobileLiveViewModel.runPublishChannels(viewModel, list);
                    break;
                }
                default:
                    EpgController controller = (EpgController) target;
                    int requestId = generation;
                    // A request that is no longer current is ignored entirely, leaving the panel
                    // and the channels untouched.
                    if (controller.isRequestCurrent(requestId))
                        if (list.isEmpty()) {
                            // An empty result hides the content view (GONE) instead of
                            // loading anything.
                            controller.binding.epgPanel.setVisibility(View.GONE);
                        } else {
                            ArrayList channels = controller.channels;
                            // Clearing first replaces the previous list instead of appending to
                            // it.
                            channels.clear();
                            channels.addAll(list);
                            controller.resetAndLoad((ActionDispatcher) extra, requestId);
                        }
                    break;
            }
        }
    }
