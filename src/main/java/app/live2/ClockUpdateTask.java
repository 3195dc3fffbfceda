/*
 * Runs a software clock. Each timer tick adds one second to the controller's lastUpdateTime,
 * formats it as day/month/year with 24-hour time, and posts the text to a TextView.
 */
package app.live2;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimerTask;

/**
 * Timer task to update a clock TextView.
 */
public final class ClockUpdateTask extends TimerTask {

    public final LivePlaybackController owner;

    public ClockUpdateTask(LivePlaybackController owner, TextView clockView) {
        this.owner = owner;
        this.clockView = clockView;
    }

    public final TextView clockView;

    @Override
    public void run() {
        LivePlaybackController controller = owner;
        TextView view = clockView;
        controller.lastUpdateTime = new Date(controller.lastUpdateTime.getTime() + 1000);
        String timeText = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).format(controller.lastUpdateTime);
        // Timer tasks run on the timer's own thread, so the view update is posted to the main
        // looper.
        new Handler(Looper.getMainLooper()).post(new ActionTask(1, view, timeText));
    }
}
