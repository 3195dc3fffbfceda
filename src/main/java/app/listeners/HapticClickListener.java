/*
 * Wraps another click listener. Kinds 0 to 2 play a keyboard-tap, clock-tick or virtual-key haptic
 * before forwarding the click, and any other kind forwards without haptics but throttles clicks
 * per view.
 */
package app.listeners;

public final class HapticClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final android.view.View.OnClickListener listener;

    public HapticClickListener(android.view.View.OnClickListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onClick(android.view.View v) {
        switch (kind) {
            case 0: {
                v.performHapticFeedback(android.view.HapticFeedbackConstants.KEYBOARD_TAP);
                listener.onClick(v);
                break;
            }
            case 1: {
                v.performHapticFeedback(android.view.HapticFeedbackConstants.CLOCK_TICK);
                listener.onClick(v);
                break;
            }
            case 2: {
                v.performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY);
                listener.onClick(v);
                break;
            }
            default: {
                // Ignores clicks within 1.5 s of the last accepted one
                final long now = System.currentTimeMillis();
                // The last accepted time is kept as a view tag under key -10001, so each view is
                // throttled separately; with no tag the reference is 0 and the first click passes.
                // Example: after an accepted click at 10000 ms, a click at 11200 ms is dropped
                // (1200 < 1500) and the stored time stays 10000.
                final Object marker = v.getTag(-10001);
                if (now - (marker instanceof Long ? (Long) marker : 0L) >= 1500L) {
                    v.setTag(-10001, now);
                    listener.onClick(v);
                }
                break;
            }
        }
    }
}
