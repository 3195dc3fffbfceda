package xyz.dortavo.utils;

import android.content.Context;
import android.os.CountDownTimer;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import xyz.dortavo.utils.event.RemainingDayEvent;
import xyz.dortavo.view.R;

/**
 * Live countdown for the last day. Each second it rewrites the owner's label and broadcasts it.
 */
public final class RemainingDayTimer extends CountDownTimer {
    public final RemainingDayHelper owner;
    public final Context context;

    public RemainingDayTimer(RemainingDayHelper owner, long ms, Context context) {
        // Runs for ms in total and ticks every 1000 ms.
        super(ms, 1000);
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onFinish() {
        owner.text = " 0 " + context.getString(R.string.day);
        owner.timer.cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.text = " " + DateUtils.formatDate("HH:mm:ss", new Date(millisUntilFinished));

        EventBus.getDefault().post(new RemainingDayEvent(owner.text));
    }
}
