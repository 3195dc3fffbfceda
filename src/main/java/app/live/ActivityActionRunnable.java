/*
 * Runs one action on the collection activity, chosen by the kind fixed at construction. Kind 0
 * passes the current channel to FavoriteUtil.recordChannel and refreshes the presenter, and kind 1
 * finishes the activity. Every other kind plays the current channel, sets planChecked and, when
 * the channel has an id, reports the play to RemoteApiHelper.
 */
package app.live;

import xyz.zenvevik.mobile.live.MobileLiveCollectionActivity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;

public final class ActivityActionRunnable implements Runnable {
        public final MobileLiveCollectionActivity activity;
        public final int kind;

        public ActivityActionRunnable(MobileLiveCollectionActivity mobileLiveCollectionActivity, int kind) {
            this.kind = kind;
            this.activity = mobileLiveCollectionActivity;
        }

        @Override
        public void run() {
            switch (this.kind) {
                case 0:

                    MobileLiveCollectionActivity collectionActivity = this.activity;
                    // A null channel, or one whose adult flag is exactly 1, is neither recorded
                    // nor refreshed.
                    if (collectionActivity.channel != null && collectionActivity.channel.getIsAdult() != 1) {
                        FavoriteUtil.recordChannel(collectionActivity.channel);
                        collectionActivity.presenter.refreshUi();
                        break;
                    }
                    break;
                case 1:

                    this.activity.finish();
                    break;
                default:
                    MobileLiveCollectionActivity collectionActivity2 = this.activity;
                    // The player gets the channel before the remote report, so playback starts
                    // even when the channel has no id.
                    collectionActivity2.playerHelper.play(collectionActivity2.channel);
                    collectionActivity2.planChecked = true;
                    if (collectionActivity2.channel.getId() != null) {
                        RemoteApiHelper.getInstance().playLiveChannel(collectionActivity2.channel.getId());
                    }
                    break;
            }
        }
    }
