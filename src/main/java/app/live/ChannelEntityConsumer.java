package app.live;

import java.util.function.Consumer;

import xyz.dortavo.api.entity.LiveChannelEntity;

public final class ChannelEntityConsumer implements Consumer<LiveChannelEntity> {
        public final int kind;

        public ChannelEntityConsumer(int kind) {
            this.kind = kind;
        }

        @Override
        public void accept(LiveChannelEntity liveChannelEntity) {
            // Only channels are accepted, so a non-channel argument throws even though no case acts
            // on it.
            switch (this.kind) {
                case 0:

                    break;
                default:
                    break;
            }
        }
    }
