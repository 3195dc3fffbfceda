package tv.danmaku.ijk.media.player.ui.subtitleconverter;

import android.content.Context;
import android.os.SystemClock;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import tv.danmaku.ijk.media.player.ui.subtitleconverter.subtitleFile.Caption;
import tv.danmaku.ijk.media.player.ui.subtitleconverter.subtitleFile.TimedTextObject;

/**
 * Shows the captions of a parsed subtitle file. The view keeps its own clock: {@link #seekTo}
 * sets the playback position, which then runs on until the next seekTo or {@link #setStop}.
 */
public class SubtitleView extends TextView {
    private static final long TICK_MS = 100;

    private TimedTextObject data;
    private Caption shown;
    private int basePosition;
    private long baseTime;
    private boolean running;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            update();
            if (running) {
                postDelayed(this, TICK_MS);
            }
        }
    };

    public SubtitleView(Context context) {
        super(context);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubtitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the captions to show, or clears them with null. */
    public void setData(TimedTextObject data) {
        this.data = data;
        update();
    }

    /** Moves to the playback position in milliseconds and keeps the clock running from there. */
    public void seekTo(int position) {
        basePosition = position;
        baseTime = SystemClock.elapsedRealtime();
        if (!running) {
            running = true;
            post(ticker);
        }
        update();
    }

    /** Stops the clock and hides the caption on screen. */
    public void setStop() {
        running = false;
        removeCallbacks(ticker);
        shown = null;
        setText("");
    }

    public void setTextSizePx(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /** The playback position the clock stands at. */
    private int getPosition() {
        return running ? basePosition + (int) (SystemClock.elapsedRealtime() - baseTime) : basePosition;
    }

    private void update() {
        Caption caption = data == null ? null : data.captionAt(getPosition());
        if (caption != shown) {
            shown = caption;
            setText(caption == null ? "" : Html.fromHtml(caption.content, Html.FROM_HTML_MODE_LEGACY));
        }
    }
}
