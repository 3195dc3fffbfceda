package app.model.list;

import app.auth.callback.AuthCallback;

import java.util.List;

/**
 * A {@link List} that is also an {@link AuthCallback}.
 */
public interface ObservableList extends List, AuthCallback {}
