/*
 * Recovery function for a failed future. Any error becomes a new empty ArrayList, so later steps
 * get no channels instead of an exception. The constructor's string and int are ignored.
 */
package app.live2;

import java.util.ArrayList;
import java.util.Objects;
import java.util.function.Function;

public final class EmptyListOnError implements Function {
    public final LiveChannelController controller;

    public EmptyListOnError(LiveChannelController controller, String unused, int unused2) {
        this.controller = controller;
    }

    @Override
    public final Object apply(Object error) {
        Throwable e = (Throwable) error;
        Objects.toString(e);
        return new ArrayList<>();
    }
}
