/*
 * Advances the controller's EPG clock by one second on each timer tick and shows it as
 * day/month/year and time. TimerTask runs its work off the main thread, so the text update is
 * posted to the main looper, because Android views may only be changed there.
 */
package app.live.ui2;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimerTask;

public final class ClockTask extends TimerTask {
    public static final int kind = 0;

    public final LivePlayerController controller;

    public final TextView clockView;

    public ClockTask(LivePlayerController controller, TextView clockView) {
        this.controller = controller;
        this.clockView = clockView;
    }

    @Override
    public final void run() {
        // Adds exactly 1000 ms to the shared date, so the displayed time stays correct only if the
        // timer fires once per second.
        Date updated = new Date(controller.epgDate.getTime() + 1000L);
        controller.epgDate = updated;
        final String clockText = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).format(updated);
        final TextView textView = clockView;
        new Handler(Looper.getMainLooper()).post(() -> {
            textView.setText(clockText);
        });
    }
}
