/*
 * Single Consumer whose action is picked by kind. Kind 0 passes a LiveChannelEntity to a
 * LiveChannelController's selection callback and then refreshes that controller. Any other kind
 * sets value as the language of a RoleEntity.
 */
package app.live;

import java.util.function.Consumer;

import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.RoleEntity;

public final class EntityConsumer implements Consumer {
    /**
     * Picks the branch in accept. The value must be a LiveChannelController for 0 and a String
     * otherwise, or the casts fail.
     */
    public final int kind;
    public final Object value;

    public EntityConsumer(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        Object value = this.value;
        switch (kind) {
            case 0:
                LiveChannelController liveChannelController = (LiveChannelController) value;
                liveChannelController.onSelectionChanged.accept((LiveChannelEntity) obj);
                liveChannelController.refreshUi();
                break;
            default:
                ((RoleEntity) obj).setLanguage((String) value);
                break;
        }
    }
}
