/*
 * Answers two channel messages for a Wakelock target, and kind picks which one. Kind 0 toggles the
 * wakelock from a ToggleMessage. Any other kind reports whether the current activity window keeps
 * the screen on. Each path ends in a single reply call, carrying either a one-element result list
 * or the error form built by ConfigAndNotificationState.x.
 */
package unnamed

import android.app.Activity
import android.view.WindowManager
import dev.fluttercommunity.plus.wakelock.NoActivityException
import ed.MessageHandler
import ed.MessageReply
import app.util4.CollectionUtils
import uc.Wakelock

class MessageListener(val target: WakelockApi, val kind: Int) : MessageHandler {
    override fun onMessage(delegate: Any?, replier: MessageReply) {
        when(kind) {
            0 -> {
                // These casts come before the try, so a message of the wrong shape throws to the
                // caller instead of becoming an error reply.
                val list = delegate as List<*>

                val position = list[0] as ToggleMessage

                val reply =
                    try {
                        (target as Wakelock).toggle(position)
                        CollectionUtils.listOf(null)
                    } catch (exception: Throwable) {
                        com.bumptech.glide.ConfigAndNotificationState.x(exception)
                    }

                replier.reply(reply)
            }
            else -> {
                val reply =
                    try
                    {
                        // A null activityRef throws here, inside the try, so it comes back as an
                        // error reply just like a missing activity.
                        val holder = (target as Wakelock).activityRef!!
                        val activity = holder.target as Activity?

                        if (activity == null)
                            throw NoActivityException()

                        val flags = activity.window.attributes.flags

                        // Masks the window flags: flags 0x80 give true, since FLAG_KEEP_SCREEN_ON
                        // is 0x80, while flags 0 give false.
                        CollectionUtils.listOf(EnabledMessage(flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0))
                    }
                    catch (exception: Throwable)
                    {
                        com.bumptech.glide.ConfigAndNotificationState.x(exception)
                    }

                replier.reply(reply)
            }
        }
    }
}
