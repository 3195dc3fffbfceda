package com.google.firebase.messaging;

/**
 * The update action handed to the update dialog: the checker that found the update, whether
 * the update is forced and the activity the dialog belongs to.
 */
public final class UpdateRequest {
    public final Object checker;
    public final boolean forced;
    public final Object activity;

    public UpdateRequest(Object checker, boolean forced, Object activity) {
        this.checker = checker;
        this.forced = forced;
        this.activity = activity;
    }
}
