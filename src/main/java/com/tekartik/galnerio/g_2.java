package com.tekartik.galnerio;

import android.graphics.Bitmap;

import xyz.zenvevik.feature.auth.login.LoginActivity;

/**
 * Task picked by kind (a and b are what its caller captured). Kind 15, the default, shows the login QR
 * code: a is the LoginActivity and b the QR Bitmap.
 */
public final class g_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final int kind;

    public g_2(Object a, Object b, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // Each kind is one caller's task; add a case per kind above the default.
            default: {
                ((LoginActivity) a).loginViews.ivCode.setImageBitmap((Bitmap) b);
            }
        }
    }
}
