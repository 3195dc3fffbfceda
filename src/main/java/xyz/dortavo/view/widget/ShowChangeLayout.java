/*
 * Inflates a panel with a centre image, horizontal and vertical progress bars and a text label,
 * starts hidden, and hides itself again showDuration milliseconds after each show call. Both show
 * methods cancel any pending HideRunnable before posting a new one, so repeated calls keep
 * extending the visible time. The orientation field, set by show(int), decides which progress bar
 * setProgress updates.
 */
package xyz.dortavo.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import xyz.dortavo.view.R;

/**
 * 带图标、进度条和文字的提示布局，显示一段时间后自动隐藏
 */
public class ShowChangeLayout extends RelativeLayout {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public ImageView centerImage;

    // 滑动条
    public ProgressBar horizontalProgress;
    public ProgressBar verticalProgress;
    // 进度显示
    public TextView progressText;

    /**
     * Delay in milliseconds before HideRunnable hides the layout; setDuration changes it only for
     * later show calls, not for a hide already posted.
     */
    public int showDuration = 1000;
    public HideRunnable hideRunnable;
    public int orientation = HORIZONTAL;
    public ShowChangeLayout(Context context) {
        super(context);
        initViews(context);
    }
    public ShowChangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
    /**
     * Called from both constructors; the child fields come from the inflated layout, so they are
     * set before any show or setter can run.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.show_change_layout, this);
        centerImage = findViewById(R.id.iv_center);
        horizontalProgress = findViewById(R.id.pb_horizontal);
        verticalProgress = findViewById(R.id.pb_vertical);
        progressText = findViewById(R.id.tv_progress);
        hideRunnable = new HideRunnable();
        setVisibility(View.GONE);
    }
    /**
     * 显示布局
     */
    public void show() {
        setVisibility(View.VISIBLE);
        // Removing the pending hide first restarts the timer: calls at 0 ms and 600 ms with the
        // default 1000 ms keep the layout visible until 1600 ms.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, showDuration);
        // Always shows the horizontal bar but leaves orientation unchanged, so setProgress keeps
        // targeting the bar chosen by the last show(int).
        horizontalProgress.setVisibility(View.VISIBLE);
        verticalProgress.setVisibility(View.GONE);
    }

    /**
     * 显示布局
     *
     * @param tag 进度条方向，HORIZONTAL 或 VERTICAL
     */
    public void show(int tag) {
        setVisibility(View.VISIBLE);
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, showDuration);
        orientation = tag;
        // Any value other than HORIZONTAL selects the vertical bar.
        if (tag == HORIZONTAL) {
            horizontalProgress.setVisibility(View.VISIBLE);
            verticalProgress.setVisibility(View.GONE);
        } else {
            horizontalProgress.setVisibility(View.GONE);
            verticalProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示时长
     *
     * @param duration 时长（毫秒）
     */
    public void setDuration(int duration) {
        showDuration = duration;
    }

    /**
     * 设置图片资源
     *
     * @param resId 图片资源 ID
     */
    public void setImageResource(int resId) {
        centerImage.setImageResource(resId);
    }

    /**
     * 设置进度
     *
     * @param progress 进度值
     */
    public void setProgress(int progress) {
        if (orientation == HORIZONTAL) {
            horizontalProgress.setProgress(progress);
        } else {
            verticalProgress.setProgress(progress);
        }
    }

    /**
     * 设置文字
     *
     * @param progress 进度文字，为空时隐藏
     */
    public void setProgressText(String progress) {
        // Null or empty text hides the label; any other text makes it visible again.
        if (progress == null || progress.isEmpty()) {
            progressText.setVisibility(View.GONE);
            return;
        }
        progressText.setVisibility(View.VISIBLE);
        progressText.setText(progress);
    }


    public class HideRunnable implements Runnable {
        @Override
        public void run() {
            // As an inner class, this hides the enclosing layout, not a child view.
            setVisibility(View.GONE);
        }
    }
}
