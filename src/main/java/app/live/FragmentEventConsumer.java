/*
 * Dispatches live TV fragment events by kind. Kind 0 takes a Boolean mute flag, kind 1 a tapped
 * category, and kind 2 a channel passed to onChannel. Any other kind takes a channel that is
 * offered for removal, but only inside the recent group.
 */
package app.live;

import java.util.Objects;
import java.util.function.Consumer;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;

public final class FragmentEventConsumer implements Consumer {
        public final LiveTvFragment fragment;
        public final int kind;

        public FragmentEventConsumer(LiveTvFragment liveTvFragment, int kind) {
            this.kind = kind;
            this.fragment = liveTvFragment;
        }

        @Override
        public void accept(Object obj) {
            LiveTvFragment liveTvFragment = this.fragment;
            switch (this.kind) {
                case 0:

                    boolean muted = ((Boolean) obj).booleanValue();
                    // The player is muted whenever the flag is true or the fragment is not
                    // resumed, and updateVisibility runs after that change.
                    liveTvFragment.playerController.setMuted(muted || !liveTvFragment.isResumed());
                    liveTvFragment.updateVisibility();
                    break;
                case 1:

                    LiveCategoryEntity liveCategoryEntity = (LiveCategoryEntity) obj;
                    // Choosing the group that is already selected refreshes it instead of
                    // reselecting. Any other group is selected, and the whole group list is
                    // redrawn so its highlight moves.
                    if (Objects.equals(liveTvFragment.viewModel.groupId, liveCategoryEntity.getCategoryId())) {
                        liveTvFragment.postRefresh();
                    } else {
                        liveTvFragment.viewModel.selectGroup(liveCategoryEntity.getCategoryId());
                        liveTvFragment.groupAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:

                    liveTvFragment.onChannel((LiveChannelEntity) obj);
                    break;
                default:
                    LiveChannelEntity liveChannelEntity = (LiveChannelEntity) obj;
                    // Only inside the recent group (id -2) does this show a confirm dialog, with
                    // the removal prompt and a RecentChannelTask kind 0 for this channel; in any
                    // other group the event does nothing.
                    if (Objects.equals(liveTvFragment.viewModel.groupId, -2)) {
                        com.bumptech.glide.MiscHelpers.showConfirmDialog(liveTvFragment.requireActivity(), liveTvFragment.getString(R.string.nf_remove_recent), new RecentChannelTask(liveTvFragment, liveChannelEntity, 0));
                        break;
                    }
                    break;
            }
        }
    }
