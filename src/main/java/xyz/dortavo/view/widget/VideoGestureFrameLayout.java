/*
 * Turns touches over a video area into playback controls: vertical drags on the left half change
 * the music stream volume, vertical drags on the right half change this window's brightness,
 * horizontal drags in the middle area move a percentage seek position, and taps go to a listener.
 * Holding still for the platform long-press timeout starts a 3x speed boost, either through the
 * listener or by calling setSpeed(float) reflectively on a descendant view. The touch listener
 * installed in initGestureDetection runs its own long-press timer and then hands every event to a
 * GestureDetector whose inner listener handles taps and scrolls. Per-gesture state (gestureMode,
 * startVolume, startBrightness) is reset in onDown, and resetGestureState undoes any boost on
 * release, cancel, drift, detach or disable. initView must run before drag gestures, because
 * onDown reads windowParams and brightnessHelper. setSeekGestureState must supply a positive
 * duration before seeking or the speed boost can work.
 */
package xyz.dortavo.view.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;

import xyz.dortavo.view.R;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.autosize.utils.AutoSizeUtils;

/**
 * 视频播放器手势控制的布局容器
 * 支持：亮度调节、音量调节、快进快退、单击/双击回调、长按倍速
 */
public class VideoGestureFrameLayout extends FrameLayout {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScrollMode {
    }

    /**
     * Equal to the value 0 that gestureMode holds before onScroll picks a direction.
     */
    public static final int SCROLL_MODE_NONE = 0x0;

    // 手势检测器
    public GestureDetector gestureDetector;
    
    // 自定义手势监听器接口
    public interface VideoGestureListener {
        /** 单击回调 */
        void onSingleTapGesture(MotionEvent e);
        
        /** 双击回调 */
        void onDoubleTapGesture(MotionEvent e);

        /**
         * Return true to take over the speed change; the layout then skips its reflective setSpeed
         * fallback and later calls onLongPressSpeedEnd.
         */
        default boolean onLongPressSpeedStart(float targetSpeed) {
            return false;
        }

        /**
         * Called by resetGestureState, and only when onLongPressSpeedStart returned true for the
         * current boost.
         */
        default void onLongPressSpeedEnd() {
        }

        default void onSeekGestureCommit(long targetMillis) {
        }
    }

    // 手势控制模式
    public int gestureMode = 0;            // 手势检测方向模式
    /**
     * Cleared in onDown and set only by the seek branch of onScroll.
     */
    public boolean gestureConsumed = false;// 当前手势是否已被消费
    
    // 各功能滚动开关&状态
    public boolean scrollEnabled = true;  // 总开关：是否允许任何类型滚动
    
    // 音量相关状态
    public int maxVolume = 0;              // 最大音量
    /**
     * Baseline captured in onDown; each scroll step adds the total drag offset to it instead of
     * accumulating steps.
     */
    public int startVolume = 0;            // 起始音量值
    
    // 快退/快进相关状态
    public int seekProgress = 0;           // 当前 seek 进度（百分比）
    /**
     * Set by setSeekGestureState; seek scrolls offset from this value, never from the previous
     * step.
     */
    public int seekStartProgress = 0;      // 起始 seek 进度（百分比）
    /**
     * Clamped to at least zero; zero disables both seeking and the long-press speed boost.
     */
    public long seekDuration = 0L;         // 当前媒体时长
    /**
     * True only when the caller marks the media seekable and the duration is positive.
     */
    public boolean seekable = false;       // 当前媒体是否支持 seek

    // 亮度相关状态
    public Window window;                  //  当前窗口
    public WindowManager.LayoutParams windowParams; // 窗口参数
    /**
     * Either 0 to 1, or -1 when the window follows the system setting; onDown swaps -1 for the
     * helper's reading.
     */
    public float startBrightness = 1.0f;   // 起始亮度
    public BrightnessHelper brightnessHelper; // 亮度控制工具类

    // 各控制功能开关
    public boolean gestureEnabled = true;  // 总开关：是否启用手势控制,终止全部
    
    // 敏感度配置：控制音量、亮度和快进快退的敏感程度
    public float volumeSensitivity = 0.35f;    // 音量控制敏感度
    /**
     * Multiplies the drag offset; setGestureSensitivity keeps all three values between 0.1 and
     * 2.0.
     */
    public float brightnessSensitivity = 0.35f; // 亮度控制敏感度
    public float seekSensitivity = 0.4f;      // 快进快退控制敏感度

    // 系统音量管理器
    public AudioManager audioManager;
    
    // 自定义音量，亮度，快进快退的展示自定义 UI
    public ShowChangeLayout volumeLayout;      // 音量调节展示
    public ShowChangeLayout brightnessLayout;  // 亮度调节展示
    public ShowChangeLayout seekLayout;        // 快进快退展示
    /**
     * Built by initView or lazily by startLongPressSpeed; it is attached as a child only while a
     * boost is running.
     */
    public LongPressSpeedLayout longPressSpeedLayout;

    /**
     * Also the drift limit that cancels a pending or active long press; at density 3 the default
     * 12dp is 36 pixels.
     */
    public int gestureTriggerSlop; // 触发滑动手势所需的最小滑动距离（像素）
    /**
     * Recorded on ACTION_DOWN so ACTION_MOVE can measure drift from the initial touch.
     */
    public float touchStartX;
    public float touchStartY;
    /**
     * Speed read from the target before boosting, restored on reset and then put back to 1.
     */
    public float originalSpeed = 1f;

    public boolean longPressSpeedEnabled = true;
    /**
     * Armed on ACTION_DOWN; cleared when the timer fires, the finger drifts or the gesture ends.
     */
    public boolean longPressPending = false;
    /**
     * True from a successful boost start until resetGestureState runs.
     */
    public boolean speedBoostActive = false;
    public boolean speedBoosting = false;
    /**
     * Decides whether resetGestureState must notify the listener that the boost ended.
     */
    public boolean speedHandledByListener = false;
    /**
     * Decides whether resetGestureState must restore originalSpeed on speedTarget.
     */
    public boolean speedAppliedLocally = false;
    /**
     * Created once and reused, so removeCallbacks with the same instance cancels the queued post.
     */
    public Runnable longPressRunnable;
    public VideoGestureListener gestureListener;
    /**
     * Kept so the restore call reaches the same object whose speed was raised.
     */
    public Object speedTarget;

    /**
     * Construct the gesture container.
     */
    public VideoGestureFrameLayout(@NonNull Context context) {
        super(context);
        // Only touch handling is set up here; overlays, audio and brightness wait for initView.
        initGestureDetection(context);
    }

    /**
     * Construct the gesture container.
     */
    public VideoGestureFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initGestureDetection(context);
    }

    /**
     * Run by the delayed runnable once the long-press timeout expires. It checks every condition
     * again, because a drag, setEnable(false) or new media may have changed things since
     * ACTION_DOWN. The listener gets the first chance; the reflective setSpeed path is used only
     * when the listener declines.
     */
    public static void startLongPressSpeed(VideoGestureFrameLayout layout) {
        if (!layout.longPressPending) {
            return;
        }
        // A non-zero mode means onScroll already classified this touch as a drag, so the hold is
        // not a long press.
        if (layout.gestureMode != 0 || !layout.gestureEnabled) {
            return;
        }
        if (!layout.longPressSpeedEnabled) {
            return;
        }
        if (!layout.seekable || layout.seekDuration <= 0) {
            return;
        }

        // The timer has fired, so resetGestureState has nothing left to remove for it.
        layout.longPressPending = false;
        layout.speedBoostActive = true;
        layout.speedBoosting = true;
        // 3.0f matches the fixed "3.0x" label in LongPressSpeedLayout.
        boolean handled = layout.gestureListener != null && layout.gestureListener.onLongPressSpeedStart(3.0f);
        layout.speedHandledByListener = handled;

        boolean applied = false;
        if (!handled) {
            // The search includes this layout itself, but children are checked before it.
            layout.speedTarget = findSpeedController(layout);
            if (layout.speedTarget != null) {
                float currentSpeed;
                try {
                    // A missing getSpeed, a non-number result, or NaN, infinite or non-positive
                    // values all fall back to 1, so the later restore always sets a usable speed.
                    Object value = layout.speedTarget.getClass().getMethod("getSpeed").invoke(layout.speedTarget);
                    if (value instanceof Number) {
                        currentSpeed = ((Number) value).floatValue();
                        if (Float.isNaN(currentSpeed) || Float.isInfinite(currentSpeed) || currentSpeed <= 0) {
                            currentSpeed = 1f;
                        }
                    } else {
                        currentSpeed = 1f;
                    }
                } catch (Exception e) {
                    currentSpeed = 1f;
                }
                layout.originalSpeed = currentSpeed;
                // Stays false if setSpeed cannot be found or throws.
                applied = applySpeed(layout.speedTarget, 3.0f);
            }
        }
        layout.speedAppliedLocally = applied;

        // Neither path took effect, so the flags are rolled back and no overlay is shown; a later
        // reset then has nothing to undo.
        if (!handled && !applied) {
            layout.speedBoostActive = false;
            layout.speedBoosting = false;
            return;
        }

        // Covers the case where initView was never called.
        if (layout.longPressSpeedLayout == null) {
            layout.longPressSpeedLayout = new LongPressSpeedLayout(layout.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            layout.longPressSpeedLayout.setLayoutParams(params);
        }
        if (layout.longPressSpeedLayout != null) {
            if (layout.indexOfChild(layout.longPressSpeedLayout) == -1) {
                layout.addView(layout.longPressSpeedLayout);
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.longPressSpeedLayout.getLayoutParams();
            // Gravity changes from CENTER to top-centre so that topMargin alone sets the vertical
            // position.
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            // Centres the overlay on a point one fifth down the layout: height 1000 and overlay 80
            // give anchorY 200 and topMargin 160; the margin never goes below 0.
            int anchorY = layout.getHeight() / 5;
            int layoutHeight = layout.longPressSpeedLayout.getMeasuredHeight();
            // A view added in this same call has not been laid out yet, so it is measured
            // unconstrained to get its natural height.
            if (layoutHeight <= 0) {
                layout.longPressSpeedLayout.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                layoutHeight = layout.longPressSpeedLayout.getMeasuredHeight();
            }
            params.topMargin = Math.max(0, anchorY - (layoutHeight / 2));
            layout.longPressSpeedLayout.setLayoutParams(params);
            layout.longPressSpeedLayout.setVisibility(View.VISIBLE);
            TriangleStripView triangleStrip = layout.longPressSpeedLayout.triangleStrip;
            triangleStrip.animating = true;
            triangleStrip.stripIndex = 0;
            // Removing a queued step first keeps two runnable chains from running at once and
            // doubling the animation rate.
            triangleStrip.removeCallbacks(triangleStrip.animationRunnable);
            triangleStrip.invalidate();
            triangleStrip.postDelayed(triangleStrip.animationRunnable, 160);
            // Moves the overlay above the other children, such as the video view, so it draws on
            // top.
            layout.longPressSpeedLayout.bringToFront();
        }
    }

    // 查找第一个带有 setSpeed(float) 方法的视图（子视图优先）
    public static Object findSpeedController(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Object found = findSpeedController(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        try {
            view.getClass().getMethod("setSpeed", float.class);
            return view;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * Any failure returns false, including a missing method, denied access, or an exception thrown
     * inside setSpeed.
     */
    public static boolean applySpeed(Object controller, float speed) {
        try {
            Method setSpeed = controller.getClass().getMethod("setSpeed", float.class);
            setSpeed.invoke(controller, speed);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Can be called repeatedly, as it does nothing when no long press is pending and no boost is
     * active. It runs on release, cancel, drift past the slop, detach, and when the speed boost is
     * disabled. It cancels the pending timer, stops and removes the overlay, then notifies the
     * listener or restores the speed, depending on which path started the boost.
     */
    public final void resetGestureState() {
        if (longPressPending) {
            longPressPending = false;
            if (longPressRunnable != null) {
                removeCallbacks(longPressRunnable);
            }
        }
        if (speedBoostActive) {
            speedBoostActive = false;
            if (longPressSpeedLayout != null) {
                TriangleStripView triangleStrip = longPressSpeedLayout.triangleStrip;
                triangleStrip.animating = false;
                triangleStrip.removeCallbacks(triangleStrip.animationRunnable);
                triangleStrip.stripIndex = 0;
                triangleStrip.invalidate();
                longPressSpeedLayout.setVisibility(View.GONE);
                if (indexOfChild(longPressSpeedLayout) != -1) {
                    removeView(longPressSpeedLayout);
                }
            }
            // Each undo step matches the path that started the boost, so a listener never gets an
            // end call for a boost it did not accept.
            if (speedHandledByListener && gestureListener != null) {
                gestureListener.onLongPressSpeedEnd();
            }
            if (speedAppliedLocally && speedTarget != null) {
                applySpeed(speedTarget, originalSpeed);
            }
            speedHandledByListener = false;
            speedAppliedLocally = false;
            speedTarget = null;
            originalSpeed = 1f;
        }
    }

    /**
     * Initialize gesture detection and listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initGestureDetection(@NonNull Context context) {
        // Haptic feedback is turned off for this view.
        setHapticFeedbackEnabled(false);
        // Together with the performLongClick overrides, this keeps the platform long click from
        // doing anything; the hold is timed by the touch listener instead.
        setOnLongClickListener(new ConsumeLongClickListener());
        // 12dp converted to pixels and truncated, e.g. 33 at density 2.75.
        gestureTriggerSlop = (int) (12 * context.getResources().getDisplayMetrics().density);
        // 1、初始自定义手势监听器
        VideoPlayerOnGestureListener onGestureListener = new VideoPlayerOnGestureListener();
        // 2、初始手势检测器并且关闭长按判断
        gestureDetector = new GestureDetector(context, onGestureListener);
        // The detector's own long press is off, so the touch listener's timer alone controls when
        // the boost starts and can cancel it on drift.
        gestureDetector.setIsLongpressEnabled(false);
        // 3、设置触摸监听，处理长按倍速并将事件交给手势检测器
        this.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = event.getX();
                    touchStartY = event.getY();
                    // Arms the timer only when startLongPressSpeed's entry checks already hold.
                    longPressPending = longPressSpeedEnabled && gestureMode == 0 && gestureEnabled && seekable && seekDuration > 0;
                    if (longPressPending) {
                        if (longPressRunnable == null) {
                            longPressRunnable = () -> startLongPressSpeed(this);
                        }
                        // Uses the platform long-press delay, so the boost begins when a normal
                        // long press would.
                        postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moving more than the slop on either axis turns the hold into a drag: with a
                    // 36px slop, a 40px sideways move cancels the timer and ends any active boost.
                    if (longPressPending || speedBoostActive) {
                        float dx = Math.abs(event.getX() - touchStartX);
                        float dy = Math.abs(event.getY() - touchStartY);
                        if (dx > gestureTriggerSlop || dy > gestureTriggerSlop) {
                            if (longPressPending) {
                                longPressPending = false;
                                if (longPressRunnable != null) {
                                    removeCallbacks(longPressRunnable);
                                }
                            }
                            if (speedBoostActive) {
                                resetGestureState();
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Every release or cancel ends the boost, so the 3x speed lasts only while the
                    // finger is down.
                    resetGestureState();
                    break;
            }
            // 只要手势在动（如按住拖动），就不会执行长按事件
            return gestureDetector.onTouchEvent(event);
        });
    }

    /**
     * Initialize gesture UI, sensors, and layout.
     */
    public void initView(@NonNull Activity activity) {
        // The overlays are created here but not attached; onScroll adds each one the first time it
        // is needed.
        volumeLayout = new ShowChangeLayout(activity);
        FrameLayout.LayoutParams volumeLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        volumeLayoutParams.setMargins(AutoSizeUtils.dp2px(activity, 30), 0, 0, 0);
        volumeLayoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        volumeLayout.setLayoutParams(volumeLayoutParams);

        brightnessLayout = new ShowChangeLayout(activity);
        FrameLayout.LayoutParams brightnessLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        brightnessLayoutParams.setMargins(0, 0, AutoSizeUtils.dp2px(activity, 30), 0);
        brightnessLayoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        brightnessLayout.setLayoutParams(brightnessLayoutParams);

        seekLayout = new ShowChangeLayout(activity);
        FrameLayout.LayoutParams seekLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // 位于顶部中央
        seekLayoutParams.setMargins(0, AutoSizeUtils.dp2px(activity, 100), 0, 0);
        seekLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        seekLayout.setLayoutParams(seekLayoutParams);

        longPressSpeedLayout = new LongPressSpeedLayout(activity);
        FrameLayout.LayoutParams longPressSpeedLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        longPressSpeedLayoutParams.gravity = Gravity.CENTER;
        longPressSpeedLayout.setLayoutParams(longPressSpeedLayoutParams);

        // 获取系统音量管理器
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }

        // 获取最大音量
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // 初始化亮度控制
        brightnessHelper = new BrightnessHelper(activity);
        window = activity.getWindow();
        windowParams = window.getAttributes();
        // -1 is the platform's value for following the system brightness setting; onDown handles
        // it.
        startBrightness = windowParams.screenBrightness;

        setEnable(true);
    }

    @Override
    public void onDetachedFromWindow() {
        // Undoes an active boost and removes queued callbacks before the view leaves the window.
        resetGestureState();
        super.onDetachedFromWindow();
    }

    /**
     * 设置自定义手势监听和回调
     */
    public void setVideoGestureListener(@NonNull VideoGestureListener listener) {
        this.gestureListener = listener;
    }

    /**
     * 启用或禁用滑动调节（音量、亮度、快进快退）与长按倍速手势
     */
    public void setEnable(boolean enable) {
        this.gestureEnabled = enable;
    }

    /**
     * 设置是否允许手势滚动（如 swipe 操作）
     */
    public void setScrollEnable(boolean enable) {
        this.scrollEnabled = enable;
    }

    /**
     * 设置控制敏感度
     * @param volume 音量敏感度（0.1-2.0）
     * @param brightness 亮度敏感度（0.1-2.0）
     * @param seek 快进快退敏感度（0.1-2.0）
     */
    public void setGestureSensitivity(float volume, float brightness, float seek) {
        // Out-of-range values are clamped, e.g. 5 becomes 2.0 and 0 becomes 0.1.
        this.volumeSensitivity = Math.max(0.1f, Math.min(2.0f, volume));
        this.brightnessSensitivity = Math.max(0.1f, Math.min(2.0f, brightness));
        this.seekSensitivity = Math.max(0.1f, Math.min(2.0f, seek));
    }

    /**
     * The argument is multiplied by density, so it is read as dp: 10 at density 2.75 gives 27
     * pixels. Values of zero or below are ignored.
     */
    public void setGestureTriggerSlopDp(int px) {
        if (px <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        gestureTriggerSlop = (int) (px * density);
    }

    /**
     * Turning the feature off also ends any pending or active boost at once.
     */
    public void setLongPressSpeedEnabled(boolean enable) {
        this.longPressSpeedEnabled = enable;
        if (!enable) {
            resetGestureState();
        }
    }

    /**
     * Converts the position into a percentage used as the seek baseline: 30000 ms of 120000 ms
     * gives 25. Values are clamped to 0–100, so a position past the end gives 100. A zero or
     * negative duration disables seeking and zeroes both progress fields.
     */
    public void setSeekGestureState(long currentPositionMs, long durationMs, boolean isSeekable) {
        this.seekDuration = Math.max(durationMs, 0L);
        this.seekable = isSeekable && this.seekDuration > 0L;
        if (this.seekDuration <= 0L) {
            this.seekStartProgress = 0;
            this.seekProgress = 0;
            return;
        }
        int progress = (int) Math.max(0L, Math.min(100L, currentPositionMs * 100L / this.seekDuration));
        this.seekStartProgress = progress;
        this.seekProgress = progress;
    }

    /**
     * 自定义手势事件处理器
     * 处理：单击、双击、水平滑动（快进快退）、左右垂直滑动（调音量亮度）
     */
    public class VideoPlayerOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true is what makes GestureDetector deliver the later scroll and tap callbacks
         * for this touch.
         */
        @Override
        public boolean onDown(@NonNull MotionEvent e) {
            gestureConsumed = false;
            gestureMode = 0;

            if (audioManager != null) {
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }

            startBrightness = windowParams.screenBrightness;
            if (startBrightness == -1) {
                // Scaled by 1/255 into the window's 0–1 brightness range.
                startBrightness = brightnessHelper.getBrightness() / 255f;
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(@NonNull MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public void onLongPress(@NonNull MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
            // With scrolling disabled, no drag is classified or applied.
            if (!scrollEnabled) {
                return false;
            }

            // Mode 0 means undecided, 1 volume, 2 brightness and 3 seek; the mode is fixed once
            // chosen and reset only by onDown.
            switch (gestureMode) {
                case 0:
                    // Uses the total distance from the down event, not the per-step distance
                    // arguments.
                    float xDistance = Math.abs(e2.getX() - e1.getX());
                    float yDistance = Math.abs(e2.getY() - e1.getY());
                    // Below the slop the mode stays 0, and the next move is checked again.
                    if (xDistance < gestureTriggerSlop && yDistance < gestureTriggerSlop) {
                        return true;
                    }
                    // Ties go to the vertical branch, because the comparison is strict.
                    if (xDistance > yDistance) {
                        float startX = e1.getX();
                        int width = getWidth();
                        if (width <= 0) {
                            return true;
                        }
                        // Horizontal drags that start in the outer fifth on either side are
                        // ignored: at width 1080, seeking must start between 216 and 864.
                        if (startX < width * 0.2f || startX > width * 0.8f) {
                            return true;
                        }
                        gestureMode = 3;
                    } else if (e1.getY() < getHeight() / 7f || e1.getY() > getHeight() * 6 / 7f) {
                        return true;
                    } else {
                        if (e1.getX() < getWidth() / 2f) {
                            gestureMode = 1;
                        } else {
                            gestureMode = 2;
                        }
                    }
                    // The move that picks the mode changes nothing; adjustment begins with the
                    // next move.
                    break;
                case 1: // 音量调节
                    if (!gestureEnabled) {
                        return true;
                    }
                    if (volumeLayout == null || audioManager == null) {
                        return true;
                    }
                    if (indexOfChild(volumeLayout) == -1) {
                        addView(volumeLayout);
                    }
                    int maxVolume = VideoGestureFrameLayout.this.maxVolume;
                    if (maxVolume <= 0) {
                        return true;
                    }
                    // Pixels per volume step; at height 900 and max 15 that is 60. Dragging up
                    // 300px at 0.35 from volume 5 gives 300/60*0.35+5 = 6.75, truncated to 6.
                    float deltaPerVolume = getHeight() / (float) maxVolume;
                    int newVolume = (int) ((e1.getY() - e2.getY()) / deltaPerVolume * volumeSensitivity + startVolume);

                    if (newVolume < 0) {
                        newVolume = 0;
                    } else if (newVolume > maxVolume) {
                        newVolume = maxVolume;
                    }
                    // FLAG_PLAY_SOUND plays the system feedback tone on each change.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, AudioManager.FLAG_PLAY_SOUND);
                    // Percentage used to pick the icon, e.g. 6 of 15 gives 40 and the lower-volume
                    // icon.
                    int progressVolume = (int) (((float) newVolume / maxVolume) * 100);

                    if (progressVolume >= 50) {
                        volumeLayout.setImageResource(R.drawable.volume_higher_w);
                    } else if (progressVolume > 0) {
                        volumeLayout.setImageResource(R.drawable.volume_lower_w);
                    } else {
                        volumeLayout.setImageResource(R.drawable.volume_off_w);
                    }

                    volumeLayout.setProgress(progressVolume);
                    volumeLayout.setProgressText("");
                    volumeLayout.show(1);
                    break;
                case 2: // 亮度调节
                    if (!gestureEnabled) {
                        return true;
                    }

                    if (brightnessLayout == null) {
                        return true;
                    }

                    if (indexOfChild(brightnessLayout) == -1) {
                        addView(brightnessLayout);
                    }
                    // The drag is taken as a fraction of the layout height: dragging up 500 of
                    // 1000px at 0.35 adds 0.175.
                    float offsetBrightness = (e1.getY() - e2.getY()) / getHeight() * brightnessSensitivity;
                    float newBrightness = startBrightness + offsetBrightness;

                    if (newBrightness < 0.0f) {
                        newBrightness = 0;
                    } else if (newBrightness > 1) {
                        newBrightness = 1;
                    }
                    // Changes only this window's brightness, not the system setting.
                    windowParams.screenBrightness = newBrightness;
                    window.setAttributes(windowParams);

                    int progressBrightness = (int) (newBrightness * 100);
                    brightnessLayout.setProgress(progressBrightness);
                    brightnessLayout.setProgressText("");
                    brightnessLayout.setImageResource(R.drawable.brightness_w);
                    brightnessLayout.show(1);
                    break;
                case 3:
                    if (!gestureEnabled) {
                        return true;
                    }

                    if (seekLayout == null) {
                        return true;
                    }
                    if (!seekable) {
                        return true;
                    }
                    if (seekDuration <= 0L) {
                        return true;
                    }
                    if (indexOfChild(seekLayout) == -1) {
                        addView(seekLayout);
                    }
                    // A rightward drag moves forward. At width 1000, dragging 250px at 0.4 from 25
                    // gives 25 + 0.25*100*0.4 = 35. Because the start lies in 0–100, each branch
                    // needs only one bound.
                    if (e2.getX() - e1.getX() > 0) {
                        seekLayout.setImageResource(R.drawable.ff);
                        float deltaProgressR = e2.getX() - e1.getX();
                        seekProgress = (int) (seekStartProgress + (deltaProgressR / getWidth()) * 100 * seekSensitivity);

                        if (seekProgress > 100) {
                            seekProgress = 100;
                        }
                    } else {
                        seekLayout.setImageResource(R.drawable.fr);
                        float deltaProgressL = e2.getX() - e1.getX();
                        seekProgress = (int) (seekStartProgress + (deltaProgressL / getWidth()) * 100 * seekSensitivity);
                        if (seekProgress < 0) {
                            seekProgress = 0;
                        }
                    }

                    seekLayout.setProgress(seekProgress);
                    // Converts the percentage back to milliseconds, e.g. 120000 × 35 / 100 =
                    // 42000; the resolution is 1% of the duration.
                    long currentTime = seekDuration * seekProgress / 100;
                    seekLayout.setProgressText(UiUtils.stringToTime(currentTime) + " / " + UiUtils.stringToTime(seekDuration));
                    seekLayout.show(0);
                    gestureConsumed = true;
                    break;
            }
            return true;
        }

        @Override
        public void onShowPress(@NonNull MotionEvent e) {
            super.onShowPress(e);
        }

        /**
         * Fires only after the double-tap timeout passes with no second tap, so single taps arrive
         * later than double taps.
         */
        @Override
        public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
            if (gestureListener != null) {
                gestureListener.onSingleTapGesture(e);
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(@NonNull MotionEvent e) {
            // Fires on the second tap's down event.
            if (gestureListener != null) {
                gestureListener.onDoubleTapGesture(e);
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(@NonNull MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onContextClick(@NonNull MotionEvent e) {
            return true;
        }
    }

    /**
     * Along with the context-menu overrides below, this reports long clicks as handled and refuses
     * context menus, so none can appear over the player.
     */
    @Override
    public boolean performLongClick() {
        return true;
    }

    @Override
    public boolean showContextMenu() {
        return false;
    }

    @Override
    public boolean performLongClick(float x, float y) {
        return true;
    }

    @Override
    public boolean showContextMenu(float x, float y) {
        return false;
    }

    /**
     * Rounded, semi-transparent pill with the animated triangles and a fixed "3.0x" label. It
     * starts GONE and is neither focusable nor clickable, so it never takes touches from the
     * parent.
     */
    public static class LongPressSpeedLayout extends LinearLayout {
        public final TriangleStripView triangleStrip;

        public LongPressSpeedLayout(@NonNull Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setOrientation(HORIZONTAL);
            setVisibility(GONE);
            setFocusable(false);
            setClickable(false);
            int padding = AutoSizeUtils.dp2px(context, 20);
            int paddingVertical = AutoSizeUtils.dp2px(context, 12);
            setPadding(padding, paddingVertical, padding, paddingVertical);

            GradientDrawable background = new GradientDrawable();
            background.setColor(0x66000000);
            background.setCornerRadius(AutoSizeUtils.dp2px(context, 28));
            setBackground(background);

            triangleStrip = new TriangleStripView(context);
            addView(triangleStrip, new LinearLayout.LayoutParams(
                    AutoSizeUtils.dp2px(context, 72),
                    AutoSizeUtils.dp2px(context, 24)));

            TextView label = new TextView(context);
            label.setText("3.0x");
            label.setTextColor(Color.WHITE);
            // A size with no unit is taken in sp.
            label.setTextSize(32);
            label.setTypeface(Typeface.DEFAULT_BOLD);
            label.setIncludeFontPadding(false);
            label.setGravity(Gravity.CENTER);
            label.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.setMargins(AutoSizeUtils.dp2px(context, 10), 0, 0, 0);
            addView(label, textParams);
        }
    }

    /**
     * Three right-pointing triangles; the one at stripIndex is fully opaque and the other two are
     * drawn at alpha 80. While animating, the highlight moves every 160 ms through 0, 1, 2 and
     * back to 0.
     */
    public static class TriangleStripView extends View {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Path path = new Path();
        public final Runnable animationRunnable = new Runnable() {
            @Override
            public void run() {
                // A step that was already queued stops the chain once animating is false.
                if (!animating) {
                    return;
                }
                stripIndex = (stripIndex + 1) % 3;
                invalidate();
                postDelayed(this, 160);
            }
        };
        public int stripIndex = 0;
        public boolean animating = false;

        public TriangleStripView(@NonNull Context context) {
            super(context);
            paint.setColor(Color.WHITE);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float gap = AutoSizeUtils.dp2px(getContext(), 4);
            // The width minus two gaps is split three ways: 72dp wide with 4dp gaps gives
            // triangles about 21.3dp wide.
            float triangleWidth = (getWidth() - gap * 2) / 3f;
            float height = getHeight();
            for (int i = 0; i < 3; i++) {
                float left = i * (triangleWidth + gap);
                path.reset();
                path.moveTo(left, 0f);
                path.lineTo(left, height);
                path.lineTo(left + triangleWidth, height / 2f);
                path.close();
                paint.setAlpha(i == stripIndex ? 255 : 80);
                canvas.drawPath(path, paint);
            }
        }
    }
}
