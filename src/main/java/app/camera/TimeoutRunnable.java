/*
 * Kind 0 only finishes the activity, and ActivityHolder's constructor hands a kind-0 instance to
 * beepHelper. Any other kind sets result code 0 (RESULT_CANCELED) with a SCAN intent carrying
 * TIMEOUT=true. It then calls finishScan, which may defer the actual finish until the kind-1
 * onFinish callback runs.
 */
package app.camera;

import android.content.Intent;

public final class TimeoutRunnable implements Runnable {
    public final ActivityHolder controller;
    public final int kind;
    public TimeoutRunnable(ActivityHolder captureActivityHandler, int kind) {
        this.kind = kind;
        this.controller = captureActivityHandler;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.controller.activity.finish();
                return;
            default:
                ActivityHolder captureActivityHandler = this.controller;
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.putExtra("TIMEOUT", true);
                captureActivityHandler.activity.setResult(0, intent);
                captureActivityHandler.finishScan();
                return;
        }
    }
}
