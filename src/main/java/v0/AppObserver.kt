/*
 * Adapts one ContentObserver to several unrelated targets, and the kind number picks which cast
 * and action a change notification runs. Kind and target type must therefore match, or the cast
 * throws. Kind 1 acts only in the URI overload, while the other kinds act in the single-argument
 * form, which the platform's default URI overload calls. Kinds 0 and 5 also receive notifications
 * caused by their own changes.
 */
package v0

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import androidx.emoji2.text.g0_2
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.gms.internal.pal.CommonHelpers
import ed.EventSender
import io.flutter.embedding.android.FlutterView
import q4.BrightnessPlugin

// ContentObserver triggers updates when data/content changes.
class AppObserver : ContentObserver
{
    // Held as Any and cast to the type that the current kind expects inside onChange.
    val target: Any
    val kind: Int

    // With a null handler, onChange runs directly on whichever thread delivers the notification.
    constructor(obj: Any, event: Int) : super(null)
    {
        kind = event
        target = obj
    }
    constructor(obj: Any, handler: Handler?, event: Int) : super(handler)
    {
        kind = event
        target = obj
    }

    // The no-argument Handler binds to the calling thread's looper, so this thread must have one.
    // Kind is fixed at 0, which matches the ServiceHandle branch.
    constructor(obj: ServiceHandle) : super(Handler())
    {
        kind = 0
        target = obj
    }

    override fun deliverSelfNotifications() = when (kind) {
        0, 5 -> true
        else -> super.deliverSelfNotifications()
    }

    override fun onChange(selfChange: Boolean) {
        when (kind) {
            0 -> {
                val h = target as ServiceHandle;
                val c = h.cursor;

                // Requeries only when auto-requery is on and the cursor exists and is open, and
                // stores whether the requery succeeded in dataValid.
                if (h.autoRequery && c != null && !c.isClosed)
                    h.dataValid = c.requery();
            }
            2 -> {
                super.onChange(selfChange)

                (target as BrightnessPlugin).run {
                    val ctx = context
                    if (ctx != null) {
                        try {
                            // Divides the raw system setting by maxBrightness. For example, a
                            // setting of 128 with a maximum of 255 stores about 0.502 as the
                            // system brightness target.
                            val mm = Settings.System.getInt(ctx.contentResolver, Settings.System.SCREEN_BRIGHTNESS).toFloat()
                            val f = mm / (maxBrightness.getValue(this, BrightnessPlugin.PROPERTIES[0]) as Number).toFloat()

                            systemBrightness.target = f

                            val primary = systemBrightnessStream
                            if (primary != null)
                                (primary.sink as EventSender?)?.send(brightness())
                            // The application stream is told about the new value only while
                            // applicationBrightness is null.
                            if (applicationBrightness == null) {
                                val secondary = applicationBrightnessStream
                                if (secondary != null)
                                    (secondary.sink as EventSender?)?.send(brightness())
                            }
                        } catch (e: Settings.SettingNotFoundException) {
                            // A missing brightness setting only prints the stack trace, and no
                            // stream is notified.
                            e.printStackTrace()
                        }
                    }
                }
            }
            3 -> (target as r4_2).run {
                a.set(true)
            }
            4 -> (target as v4_2).run {
                synchronized(e) {
                    f = null
                    c.run()
                };

                synchronized(this) {
                    val iterator = g.iterator()

                    if (iterator.hasNext()) {
                        CommonHelpers.ignore(iterator.next())
                        throw NullPointerException()
                    }
                }
            }
            5 -> {
                super.onChange(selfChange)

                (target as FlutterView).run {
                    if (FlutterView.a(this) != null)
                        o()
                }
            }
            else -> super.onChange(selfChange)
        }
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        when (kind) {
            // Only kind 1 is handled here. Every other kind goes to the base overload, which
            // forwards to the single-argument onChange above.
            1 -> (target as g0_2).b()
            else -> super.onChange(selfChange, uri)
        }
    }
}
