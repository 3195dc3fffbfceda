/*
 * Counts down in one-second ticks, writes each label into whichever owner it was built with, the
 * helper or the manager, and posts it on EventBus.
 */
package xyz.dortavo.utils;

import android.content.Context;
import android.os.CountDownTimer;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import xyz.dortavo.utils.event.RemainingDayEvent;
import xyz.dortavo.view.R;

public final class RemainingDayTimer extends CountDownTimer {
    public final RemainingDayHelper owner;
    /**
     * Set instead of owner when RemainingDayManager (the screens' older twin of the helper) runs
     * the countdown; the label then goes to its remainingText.
     */
    public final RemainingDayManager manager;
    public final Context context;

    public RemainingDayTimer(RemainingDayHelper owner, long ms, Context context) {
        // Ticks every 1000 ms for ms milliseconds; exactly one of owner and manager is non-null.
        super(ms, 1000);
        this.owner = owner;
        this.manager = null;
        this.context = context;
    }

    public RemainingDayTimer(RemainingDayManager manager, long ms, Context context) {
        super(ms, 1000);
        this.owner = null;
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onFinish() {
        String text = " 0 " + context.getString(R.string.day);
        if (manager != null) {
            manager.remainingText = text;
            manager.timer.cancel();
            return;
        }
        owner.text = text;
        owner.timer.cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String text = " " + DateUtils.formatDate("HH:mm:ss", new Date(millisUntilFinished));
        if (manager != null) {
            manager.remainingText = text;
        } else {
            owner.text = text;
        }

        EventBus.getDefault().post(new RemainingDayEvent(text));
    }
}
