package xyz.dortavo.view;

import xyz.dortavo.view.base.BaseActivity;

/**
 * Typed match reminder handler set through ViewRuntime (kind 0) or its Builder (kind 1): passes on
 * only notifications of the given type, cast to it.
 */
public final class TypedMatchReminderHandler<T> implements ViewRuntime.MatchReminderHandler<Object> {
    public final ViewRuntime.MatchReminderHandler<? super T> handler;
    public final Class<T> type;
    public final int kind;

    public TypedMatchReminderHandler(ViewRuntime.MatchReminderHandler<? super T> handler, Class<T> type, int kind) {
        this.handler = handler;
        this.type = type;
        this.kind = kind;
    }

    @Override
    public void handle(BaseActivity<?, ?> activity, Object notification) {
        if (type.isInstance(notification)) {
            handler.handle(activity, type.cast(notification));
        }
    }
}
