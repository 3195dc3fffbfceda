package xyz.dortavo.api.state;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the user's saved league order for the sports screens (target is a List guarded by this
 * instance's lock). The other roles R8 had merged in here were library code.
 */
public final class AppState {

    public static volatile AppState instance;
    public final int type;
    public Object target;

    public static AppState getInstance() {
        // Double-checked locking; the field is volatile so no thread sees a half-built instance.
        // The shared instance uses type 0 and so holds an ArrayList, which replaceAll works on.
        if (instance == null) {
            synchronized (AppState.class) {
                if (instance == null) {
                    instance = new AppState(0, 0);
                }
            }
        }
        return instance;
    }

    public AppState(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * The shared instance's target: the list of saved leagues that replaceAll fills.
     */
    public AppState(int type, int ignored) {
        this.type = type;
        this.target = new ArrayList<>();
    }

    /**
     * Null or empty input just clears the list; otherwise the list's contents are replaced by the
     * given messages.
     */
    public final synchronized void replaceAll(List msgs) {
        ((List) this.target).clear();
        if (msgs != null && !msgs.isEmpty())
            ((List) this.target).addAll(msgs);
    }
}
