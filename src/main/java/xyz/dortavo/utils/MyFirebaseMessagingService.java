/*
 * Handles incoming push messages: any message with data posts its "type" value, which may be null,
 * as a MessageEvent on the default EventBus, and type "2" also restarts the app.
 */
package xyz.dortavo.utils;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.EventBus;
import xyz.dortavo.utils.event.MessageEvent;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

  @Override
  public void onNewToken(@NonNull String token) {
  }
@Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    if (!remoteMessage.getData().isEmpty()) {
      String type = remoteMessage.getData().get("type");
      EventBus.getDefault().post(new MessageEvent(type));
      if (type!=null&&type.equals("2")) {
        AppState.getInstance().restartApp();
      }
    }
  }

}
