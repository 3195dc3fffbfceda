/*
 * Completion callback that ignores the result and, when a throwable is given, only turns it into
 * text, which is then discarded.
 */
package app.live2;

import java.util.function.BiConsumer;

public final class ErrorLogConsumer implements BiConsumer {
    public final LiveChannelController controller;

    public ErrorLogConsumer(LiveChannelController controller, int unused) {
        this.controller = controller;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        Throwable e = (Throwable) obj2;
        if (e != null) {
            e.toString();
        }
    }
}
