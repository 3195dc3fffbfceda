/*
 * Every instance passes the fixed value 1 to AbstractTask's constructor.
 */
package app.compose;

import tasks.AbstractTask;

public final class SimpleTaskBase extends AbstractTask {
    public SimpleTaskBase(Object obj) {
        super(1);
    }
}
