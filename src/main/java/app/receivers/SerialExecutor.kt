/*
 * execute queues each runnable inside a ConcurrentTask and, if nothing is active, calls
 * scheduleNext. scheduleNext polls the head of the queue, marks it active and hands it to
 * delegate. Each wrapper calls scheduleNext when its task is done, so tasks reach delegate one
 * after another in submission order. Both modes behave alike.
 */
package app.receivers

import java.util.ArrayDeque
import java.util.concurrent.Executor

// Runs submitted tasks one at a time on the delegate executor.
class SerialExecutor(val delegate: Executor, val mode: Int) : Executor {

    val tasks = ArrayDeque<Runnable>()
    /**
     * Null means the chain is idle, so the next execute must restart it.
     */
    var active: Runnable? = null
    val lock = Any()

    fun scheduleNext() {
        when (this.mode) {
            0 -> synchronized(lock) {
                val deque = tasks
                // On an empty deque, poll yields null, which clears active.
                val nextTask = deque.poll()
                active = nextTask
                if (nextTask != null) {
                    delegate.execute(nextTask)
                }
            }
            else -> synchronized(lock) {
                val deque = tasks
                val nextTask = deque.poll()
                active = nextTask
                if (nextTask != null) {
                    delegate.execute(nextTask)
                }
            }
        }
    }

    override fun execute(runnable: Runnable) {
        when (this.mode) {
            0 -> synchronized(lock) {
                val deque = tasks
                val wrapper = ConcurrentTask(this, runnable, 0)
                deque.add(wrapper)
                if (active == null) {
                    scheduleNext()
                }
            }
            else -> synchronized(lock) {
                val deque = tasks
                val wrapper = ConcurrentTask(this, runnable)
                deque.offer(wrapper)
                if (active == null) {
                    scheduleNext()
                }
            }
        }
    }
}
