/*
 * Wraps a deferred action as a Runnable whose behavior is fixed by the mode. Modes 0 and 16 are
 * made by SerialExecutor, and both run a queued task and then advance that executor. Mode 2 hands
 * a Typeface to a font callback, and any other mode sends the second value to an event sink's
 * success.
 */
package app.receivers

import android.graphics.Typeface
import app.dispatch.FontResultCallback
import app.events.MainThreadEventSink

// Runs one of several deferred actions, chosen by mode, on the two stored values.
class ConcurrentTask : Runnable {

    val mode: Int
    val first: Any?
    val second: Any?

    constructor(executor: SerialExecutor, task: Runnable) {
        this.mode = 16
        this.second = task
        this.first = executor
    }

    constructor(first: Any?, second: Any?, mode: Int) {
        this.mode = mode
        this.first = first
        this.second = second
    }

    override fun run() {
        when (mode) {
            0 -> {
                val executor = first as SerialExecutor
                val task = second as Runnable
                try {
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
            }

            2 -> (first as FontResultCallback).onFontRetrieved(second as Typeface)

            16 -> {
                val task = second as Runnable
                val executor = first as SerialExecutor
                try {
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
            }

            else -> (first as MainThreadEventSink).sink.success(second)
        }
    }
}
