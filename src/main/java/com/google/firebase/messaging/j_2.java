package com.google.firebase.messaging;

/**
 * The update action handed to the update dialog: the checker that found the update (b), whether
 * the update is forced (a) and the activity the dialog belongs to (c).
 */
public final class j_2 {
    public final Object b;
    public final boolean a;
    public final Object c;

    public j_2(Object b, boolean a, Object c) {
        this.b = b;
        this.a = a;
        this.c = c;
    }
}
