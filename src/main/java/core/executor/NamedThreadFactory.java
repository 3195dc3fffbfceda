/*
 * Thread factory whose kind, fixed by the constructor, chooses the naming scheme. Kind 0 names
 * disk-IO threads arch_disk_io_n counting from 0. Kind 1 names threads AdWorker(prefix) #n
 * counting from 1. Kind 2 delegates to the default factory, wraps the runnable and gives every
 * thread the same name. The two fields hold different types for each kind, so each branch casts
 * them.
 */
package core.executor;

import com.google.android.gms.internal.pal.CommonHelpers;

import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.telemetry.RunnableWrapper;

public final class NamedThreadFactory implements ThreadFactory {
    public final Object prefixOrFactory;
    public final Serializable counter;
    public final int kind;

    public NamedThreadFactory(DefaultTaskExecutor defaultTaskExecutor) {
        kind = 0;
        prefixOrFactory = defaultTaskExecutor;
        counter = new AtomicInteger(0);
    }

    /**
     * Any kind other than 2 stores the name as a prefix with a counter starting at 1, so kind 0
     * built here would name threads arch_disk_io_1 onward.
     */
    public NamedThreadFactory(String name, int i) {
        kind = i;
        // Kind 2 wraps the default factory and uses the name as given.
        if (i != 2) {
            prefixOrFactory = name;
            counter = new AtomicInteger(1);
            return;
        }
        prefixOrFactory = Executors.defaultThreadFactory();
        counter = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return switch (kind) {
            case 0 -> {
                Thread thread = new Thread(runnable);
                // getAndIncrement gives each thread a distinct number even when the pool creates
                // threads at the same time.
                thread.setName("arch_disk_io_" + ((AtomicInteger) counter).getAndIncrement());
                yield thread;
            }
            case 1 -> {
                int id = ((AtomicInteger) counter).getAndIncrement();
                String prefix = (String) prefixOrFactory;
                // The builder is presized from the prefix, 12 and the id's digit count, where 12
                // is the length of the fixed text "AdWorker(" plus ") #"; prefix ads with id 3
                // gives AdWorker(ads) #3.
                String name = new StringBuilder(CommonHelpers.builderCapacity(prefix, 12, String.valueOf(id).length()))
                        .append("AdWorker(")
                        .append(prefix)
                        .append(") #")
                        .append(id)
                        .toString();
                yield new Thread(runnable, name);
            }
            default -> {
                // Kind 2 keeps the default factory's thread settings but replaces the thread's
                // name with the fixed name.
                Thread thread = ((ThreadFactory) prefixOrFactory).newThread(new RunnableWrapper(runnable, 0));
                thread.setName((String) counter);
                yield thread;
            }
        };
    }
}
