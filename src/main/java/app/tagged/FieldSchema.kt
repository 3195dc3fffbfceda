/*
 * Routes dialog select and cancel callbacks to one of two player targets, casting payload to the
 * type that kind expects at each call. Selecting an item switches the player activity's entity, or
 * parses a speed label, applies it and reports it unless silent. Cancelling reopens the controls.
 * Any other kind ignores both callbacks.
 */
package app.tagged

import xyz.zenvevik.feature.vod.player.PlayerActivity
import xyz.zenvevik.feature.vod.player.VodPlayerController
import xyz.zenvevik.core.api.PlaybackReporter
import xyz.dortavo.view.listener.OnDialogSelectListener

/**
 * Shared callback implementation: [kind] selects the behaviour and [payload] holds its target.
 * Only the select-dialog role is built: 27 is the player activity's subtitle list, 28 the VOD
 * player's speed list.
 */
class FieldSchema(
    @JvmField var payload: Any?,
    @JvmField val kind: Int,
) : OnDialogSelectListener {

    override fun onItemSelected(itemIndex: Int) {
        when (this.kind) {
            27 -> {
                // Payload must match kind, or this cast throws ClassCastException.
                val activity = payload as PlayerActivity
                activity.playerManager.selectEntity(itemIndex)
                val playerController = activity.playerController
                if (playerController != null) {
                    playerController.showControls()
                }
            }
            28 -> {
                val controller = payload as VodPlayerController
                controller.speedIndex = itemIndex
                val selectedSpeed = controller.speedOptions[itemIndex] as String
                // Strips the label down to its number, for example "1.5x" becomes 1.5 and
                // "1x(Normal)" becomes 1.0; any other leftover text makes toFloat throw.
                val speedValue = selectedSpeed.replace("x", "").replace("(Normal)", "").toFloat()
                controller.playerView.setSpeed(speedValue)
                if (!controller.silent) {
                    PlaybackReporter.getInstance().reportRateChanged(speedValue)
                }
            }
        }
    }

    override fun onCancelClick() {
        when (this.kind) {
            27 -> {
                // Runs the listener's default cancel handling before showing the controls again.
                super.onCancelClick()
                (payload as PlayerActivity).playerController?.showControls()
            }
            28 -> {
                super.onCancelClick()
                (payload as VodPlayerController).showControls()
            }
        }
    }
}
