/*
 * Completion callback that ignores both the result and the error and removes the queued removeTask
 * from the controller's main handler, so it does not run once the future completes, whether
 * normally or with an error.
 */
package app.live2;

import java.util.function.BiConsumer;

public final class RemoveCallbackConsumer implements BiConsumer {
    public final LiveChannelController controller;
    public final ActionTask removeTask;

    public RemoveCallbackConsumer(LiveChannelController controller, ActionTask removeTask) {
        this.controller = controller;
        this.removeTask = removeTask;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        controller.mainHandler.removeCallbacks(removeTask);
    }
}
