/*
 * Handles two kinds of values for the collection activity. Kind 0 passes a CheckResultEntity to
 * handleCheckResult. Any other kind receives a Boolean mute flag, applies it to the playback
 * session, and then sets the presenter's controls visibility from the activity's visible flag and
 * the playback gate's ad state.
 */
package app.live;

import java.util.function.Consumer;

import xyz.zenvevik.mobile.live.MobileLiveCollectionActivity;
import xyz.dortavo.utils.entity.CheckResultEntity;

public final class CollectionUpdateConsumer implements Consumer {
        public final MobileLiveCollectionActivity activity;
        public final int kind;

        public CollectionUpdateConsumer(MobileLiveCollectionActivity mobileLiveCollectionActivity, int kind) {
            this.kind = kind;
            this.activity = mobileLiveCollectionActivity;
        }

        @Override
        public void accept(Object obj) {
            MobileLiveCollectionActivity collectionActivity = this.activity;
            switch (this.kind) {
                case 0:

                    CheckResultEntity checkResultEntity = (CheckResultEntity) obj;
                    int initialState = MobileLiveCollectionActivity.INITIAL_STATE;
                    collectionActivity.handleCheckResult(checkResultEntity);
                    break;
                default:
                    boolean muted = ((Boolean) obj).booleanValue();
                    LivePlaybackSession playerHelper = collectionActivity.playerHelper;
                    // The player also stays muted while the activity is not resumed: a flag of
                    // false with resumed false still mutes.
                    playerHelper.setMuted(muted || !collectionActivity.resumed);
                    LiveChannelController liveChannelController = collectionActivity.presenter;
                    if (liveChannelController != null) {
                        // Controls show only while the activity is visible and no ad is active; a
                        // null playbackGate counts as no ad.
                        boolean active = collectionActivity.visible && !(collectionActivity.playbackGate != null && collectionActivity.playbackGate.isAdActive());
                        liveChannelController.setControlsVisible(active);
                    }
                    break;
            }
        }
    }
