package app.tagged

import xyz.zenvevik.feature.vod.player.PlayerActivity
import xyz.zenvevik.feature.vod.player.VodPlayerController
import xyz.zenvevik.mobile.player.VideoPlayerController
import xyz.zenvevik.core.api.PlaybackReporter
import xyz.dortavo.view.listener.OnDialogSelectListener

/**
 * Shared callback implementation: [kind] selects the behaviour and [payload] holds its target.
 * Only the select-dialog role is built: 27 is the player activity's track list, 28 the VOD
 * player's speed list, any other kind the phone player's track list.
 */
class FieldSchema(
    @JvmField var payload: Any?,
    @JvmField val kind: Int,
) : OnDialogSelectListener {

    override fun onItemSelected(itemIndex: Int) {
        when (this.kind) {
            27 -> {
                val activity = payload as PlayerActivity
                activity.trackSelector.select(itemIndex)
                val playerController = activity.playerController
                if (playerController != null) {
                    playerController.show()
                }
            }
            28 -> {
                val controller = payload as VodPlayerController
                controller.currentSpeedIndex = itemIndex
                val selectedSpeed = controller.speedOptions[itemIndex] as String
                // Example: "1.5x" gives 1.5, and "1x (Normal)" gives "1 ", which toFloat trims to
                // 1.0. Any other label format throws NumberFormatException.
                val speedValue = selectedSpeed.replace("x", "").replace("(Normal)", "").toFloat()
                controller.player.setSpeed(speedValue)
                // The speed change is not reported when the controller is silent.
                if (!controller.silent) {
                    PlaybackReporter.getInstance().setPlaybackSpeed(speedValue)
                }
            }
            else -> {
                val controller = payload as VideoPlayerController
                controller.trackSelector.select(itemIndex)
                controller.scheduleHideControls()
            }
        }
    }

    override fun onCancelClick() {
        when (this.kind) {
            27 -> {
                super.onCancelClick()
                (payload as PlayerActivity).playerController?.showControls()
            }
            28 -> {
                super.onCancelClick()
                (payload as VodPlayerController).showControls()
            }
            else -> {
                super.onCancelClick()
                (payload as VideoPlayerController).showControls()
            }
        }
    }
}
