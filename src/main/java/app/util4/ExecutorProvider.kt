/*
 * Supplies one of four Firebase-qualified executors from a component container. The kind fixed at
 * construction picks the Background, Lightweight, Blocking or UiThread qualifier. The Executor
 * registered under that qualifier is fetched from the container and passed through
 * AppUtils.asDispatcher. The companion holds one shared instance per kind, and d only forwards to
 * createExecutor.
 */
package app.util4

import app.util2.AppUtils
import com.bumptech.glide.load.engine.LiveDaoImpl
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.e_2

import java.util.concurrent.Executor

import kotlinx.coroutines.t_2

class ExecutorProvider(@JvmField val kind: Int) : e_2 {
    fun createExecutor(container: LiveDaoImpl): t_2 {
        // Kinds 0 to 2 pick Background, Lightweight and Blocking. Every other value, not only 3,
        // falls through to UiThread.
        when (kind) {
            0 -> return AppUtils.asDispatcher(container.e(com.google.firebase.components.p_2(Background::class.java, Executor::class.java)) as Executor)
            1 -> return AppUtils.asDispatcher(container.e(com.google.firebase.components.p_2(Lightweight::class.java, Executor::class.java)) as Executor)
            2 -> return AppUtils.asDispatcher(container.e(com.google.firebase.components.p_2(Blocking::class.java, Executor::class.java)) as Executor)
            else -> return AppUtils.asDispatcher(container.e(com.google.firebase.components.p_2(UiThread::class.java, Executor::class.java)) as Executor)
        }
    }

    override fun d(container: LiveDaoImpl): Any? {
        return createExecutor(container)
    }

    companion object {
        @JvmField
        val BACKGROUND: ExecutorProvider = ExecutorProvider(0)

        @JvmField
        val LIGHTWEIGHT: ExecutorProvider = ExecutorProvider(1)

        @JvmField
        val BLOCKING: ExecutorProvider = ExecutorProvider(2)

        @JvmField
        val UI_THREAD: ExecutorProvider = ExecutorProvider(3)
    }
}
