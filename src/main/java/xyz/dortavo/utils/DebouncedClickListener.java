/*
 * Forwards a click to the wrapped listener only when at least 1500 ms have passed since the last
 * forwarded click on that same view. The time lives in the view's tag under TAG_ID, so one
 * listener shared by several views debounces each view separately.
 */
package xyz.dortavo.utils;

import android.view.View;

import app.list.LoginClickListener;

public final class DebouncedClickListener implements View.OnClickListener {
    public final View.OnClickListener delegate;
    private static final int TAG_ID = -10001;
    public final long minIntervalMillis;

    public DebouncedClickListener(LoginClickListener delegate) {
        this.minIntervalMillis = 1500L;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        Object tagTime = v.getTag(TAG_ID);
        long lastClickTime = 0L;
        // With no tag yet lastClickTime stays 0, so the first click always passes.
        if (tagTime instanceof Long) {
            lastClickTime = (long) tagTime;
        }

        long now = System.currentTimeMillis();
        if (now - lastClickTime >= minIntervalMillis) {
            v.setTag(TAG_ID, now);
            delegate.onClick(v);
        }
    }

}
