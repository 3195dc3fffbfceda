package app.live;

import java.util.function.Consumer;

import xyz.zenvevik.mobile.live.MobileLiveCollectionActivity;
import xyz.dortavo.api.entity.LiveChannelEntity;

public final class ChannelEntityConsumer implements Consumer {
        public final int kind;

        public ChannelEntityConsumer(int kind) {
            this.kind = kind;
        }

        @Override
        public void accept(Object obj) {
            // The cast runs for every kind, so a non-channel argument throws even though no case
            // acts on it.
            LiveChannelEntity liveChannelEntity = (LiveChannelEntity) obj;
            switch (this.kind) {
                case 0:

                    int initialState = MobileLiveCollectionActivity.INITIAL_STATE;
                    break;
                default:
                    break;
            }
        }
    }
