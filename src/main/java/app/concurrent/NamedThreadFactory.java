/*
 * Creates threads whose names depend on kind. Kinds 0 and 1 give numbered ALOG_UP_ and ALOG_SA_
 * names, and kind 2 gives numbered firebase-installations-executor names. Kind 3, from the
 * no-argument constructor, takes a thread from the default factory and renames it. The counter or
 * factory for each kind is stored in delegate when the object is built.
 */
package app.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    // Kinds 0-2 hold an AtomicInteger counter; any other kind wraps the default thread factory.
    public final Object delegate;
    public final int kind;

    public NamedThreadFactory() {
        this.kind = 3;
        delegate = Executors.defaultThreadFactory();
    }

    /**
     * Kind 2 counts from 1 and the others from 0, so the first kind 2 thread is
     * firebase-installations-executor-1 and the first kind 0 thread is ALOG_UP_0.
     */
    public NamedThreadFactory(int kind) {
        this.kind = kind;
        if (kind != 1) {
            if (kind != 2) {
                delegate = new AtomicInteger(0);
            } else {
                delegate = new AtomicInteger(1);
            }
        } else {
            delegate = new AtomicInteger(0);
        }
    }

    @Override
    public Thread newThread(Runnable runnable) {
        switch (kind) {
            case 0:
                AtomicInteger counter = (AtomicInteger) delegate;
                // getAndIncrement is atomic, so concurrent callers get distinct numbers.
                String name = "ALOG_UP_" + counter.getAndIncrement();
                return new Thread(null, runnable, name);
            case 1:
                AtomicInteger saCounter = (AtomicInteger) delegate;
                String saName = "ALOG_SA_" + saCounter.getAndIncrement();
                return new Thread(null, runnable, saName);
            case 2:
                AtomicInteger fidCounter = (AtomicInteger) delegate;
                return new Thread(runnable, String.format("firebase-installations-executor-%d", fidCounter.getAndIncrement()));
            default:
                Thread thread = ((ThreadFactory) delegate).newThread(runnable);
                // Every thread from this branch gets the same name, replacing the default
                // factory's name.
                thread.setName("ScionFrontendApi");
                return thread;
        }
    }
}
