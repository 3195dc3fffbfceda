/*
 * Streams volume changes to Flutter: onListen registers a VolumeBroadcastReceiver that holds the
 * event sink, for the volume-changed broadcast, and onCancel unregisters it. onCancel relies on an
 * earlier onListen, since the receiver is only assigned there.
 */
package volume

import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import app.util4.AppUtils
import com.kurenai7968.volume_controller.VolumeBroadcastReceiver
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.EventChannel.StreamHandler

// Event channel for volume control
class VolumeListener(private val context: Context, private val audioManager: AudioManager) :
    StreamHandler {

    private lateinit var volumeBroadcastReceiver: VolumeBroadcastReceiver

    override fun onListen(arguments: Any?, events: EventSink) {
        // fetchInitialVolume is false unless arguments are a map with a Boolean true under that
        // key; when true, the current volume fraction is sent at once.
        val fetchInitialVolume = (arguments as? Map<*, *>)?.get("fetchInitialVolume") as? Boolean
            ?: false

        volumeBroadcastReceiver = VolumeBroadcastReceiver(events, audioManager)
        val intentFilter = IntentFilter("android.media.VOLUME_CHANGED_ACTION")
        context.registerReceiver(volumeBroadcastReceiver, intentFilter)

        if (fetchInitialVolume) {
            events.success(AppUtils.volumeFraction(audioManager))
        }
    }

    override fun onCancel(arguments: Any?) {
        context.unregisterReceiver(volumeBroadcastReceiver)
    }
}
