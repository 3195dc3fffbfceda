/*
 * Holds a user ID and schedules its write through a deferred task. updateUserId changes the value
 * held by the asynchronous gate under that gate's lock, marks it as changed, then hands at most
 * one DeferredTaskRunnable at a time to the executor. readUserId reads a stored ID through a new
 * UserIdStore without touching any holder state.
 */
package rollout;

import androidx.annotation.Nullable;

import app.dispatch.DeferredTaskRunnable;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import storage.ReportSettings;
import sync.CallbackGate;

/** Holds the current user ID and schedules writing it to storage. */
public final class UserIdHolder {
    public final CallbackGate syncWriter;
    public final CallbackGate asyncWriter;
    public final androidx.compose.ui.input.pointer.f_2 pointerInputFilter;
    /**
     * Starts as null and unmarked; getUserId returns its reference.
     */
    public final AtomicMarkableReference userIdRef;
    public String identifier;
    public final UserIdStore store;
    public final com.google.firebase.crashlytics.internal.concurrency.a_2 executor;

    public UserIdHolder(final String identifier, final ReportSettings reportSettings,
            final com.google.firebase.crashlytics.internal.concurrency.a_2 executor) {
        syncWriter = new CallbackGate(this, false);
        asyncWriter = new CallbackGate(this, true);
        pointerInputFilter = new androidx.compose.ui.input.pointer.f_2();
        userIdRef = new AtomicMarkableReference<>(null, false);
        this.identifier = identifier;
        store = new UserIdStore(reportSettings);
        this.executor = executor;
    }

    @Nullable
    public static String readUserId(final String s, final ReportSettings reportSettings) {
        return new UserIdStore(reportSettings).readUserId(s);
    }

    public final void updateUserId(String userId) {
        CallbackGate writer = this.asyncWriter;
        synchronized (writer) {
            // Only continue when the cached user ID changes;
            // then mark the cached value as changed so it gets written.
            if (!((UserIdValidator) ((AtomicMarkableReference) writer.markedValue).getReference()).update(userId)) {
                return;
            }

            AtomicMarkableReference markedValue = (AtomicMarkableReference) writer.markedValue;
            // Keeps the same reference and sets the mark to true.
            markedValue.set((UserIdValidator) markedValue.getReference(), true);

        }
        DeferredTaskRunnable runnable = new DeferredTaskRunnable(writer, 28);
        AtomicReference ref = (AtomicReference) writer.pendingTask;
        // Don't start another task if there's already one in progress.
        do {
            // Only the caller that fills the empty slot queues the task; if another task holds the
            // slot the loop exits, and if the slot has emptied again after a failed exchange, it
            // retries.
            if (ref.compareAndSet(null, runnable)) {
                ((UserIdHolder) writer.owner).executor.b.a(runnable);
                break;
            }
        } while (ref.get() == null);
    }

    @Nullable
    public String getUserId() {
        return (String) userIdRef.getReference();
    }
}
