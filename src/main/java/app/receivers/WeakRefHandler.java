/*
 * Handler that holds only a weak reference to its subject, with mode fixed by the constructor.
 * Mode 0 wraps a DialogInterface and runs on the creating thread's looper: what 1 dismisses the
 * DialogInterface in obj, and -1, -2 and -3 call the OnClickListener in obj with the dialog and
 * that code. Mode 1 wraps a c_2 on the main looper, where what -1 calls invalidateSelf.
 */
package app.receivers;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.pal.CommonHelpers;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import pl.droidsonroids.gif.c_2;

public final class WeakRefHandler extends Handler {

    public final int mode;

    public final WeakReference ref;

    public WeakRefHandler(final DialogInterface dialogInterface) {
        super();
        this.mode = 0;
        this.ref = new WeakReference<>(dialogInterface);
    }

    @Override
    public void handleMessage(final Message message) {
        switch (this.mode) {
            default -> {
                final c_2 drawable = (c_2) this.ref.get();
                // The subject may already be collected, and then the message is dropped.
                if (drawable == null) {
                    return;
                }
                if (message.what == -1) {
                    drawable.invalidateSelf();
                } else {
                    final Iterator iterator = drawable.h.iterator();
                    while (iterator.hasNext()) {
                        CommonHelpers.ignore(iterator.next());
                        throw null;
                    }
                }
            }
            case 0 -> {
                switch (message.what) {
                    default -> {
                    }
                    case 1 -> {
                        ((DialogInterface) message.obj).dismiss();
                    }
                    // The dialog passed may be null if it has already been collected.
                    case -1, -2, -3 -> {
                        ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) this.ref.get(), message.what);
                    }
                }
            }
        }
    }

    public WeakRefHandler(final c_2 drawable) {
        super(Looper.getMainLooper());
        this.mode = 1;
        this.ref = new WeakReference<>(drawable);
    }
}
