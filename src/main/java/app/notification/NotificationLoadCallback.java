/*
 * Feeds the notification list request result into NotificationRepository. A failure clears the
 * cache by passing null. A success updates it only when the code is 200 and data is present; any
 * other response leaves the cache as it was.
 */
package app.notification;

import callback.ResultCallback;

import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.NotificationEntity;

public final class NotificationLoadCallback implements ResultCallback {

    @Override
    public final void onFailure(String errorMsg) {

        NotificationRepository.updateCache(null);
    }

    @Override
    public final void onSuccess(Object dataObj) {

        BaseEntity baseEntity = (BaseEntity) dataObj;

        if (baseEntity != null && baseEntity.getCode() == 200 && baseEntity.getData() != null) {

            NotificationRepository.updateCache(NotificationEntity.fromJson(baseEntity.getData()));
        }
    }
}
