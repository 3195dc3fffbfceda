/*
 * Rebuilds a LiveChannelController's fullscreen player layout whenever its container gets a new
 * landscape size. It scales a context from the container size and inflates a fresh binding into
 * the container. It then re-attaches the player and stats view, sets text sizes and padding, and
 * wires every control and gesture handler. Finally it restores the controller's lock, panel,
 * control and switching state and refreshes the UI. The state it writes (screenWidth,
 * screenHeight, wrapperContext, binding, windowController) is held on the controller, so other
 * controller code sees the new views after each rebuild.
 */
package app.live;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.ui.binding.LiveFullscreenBinding;
import favorites.LiveSettings;

public final class PlayerLayoutListener implements View.OnLayoutChangeListener {
    public final LiveChannelController presenter;
    public final FrameLayout container;

    public PlayerLayoutListener(LiveChannelController presenter, FrameLayout container) {
        this.presenter = presenter;
        this.container = container;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        LiveChannelController presenter = this.presenter;
        presenter.getClass();
        FrameLayout container = this.container;
        // Measures the content box, which is the layout bounds minus the container padding; for
        // example, bounds 2400x1080 with no padding give 2400x1080.
        int width = right - left - container.getPaddingLeft() - container.getPaddingRight();
        int height = bottom - top - container.getPaddingTop() - container.getPaddingBottom();
        // Rebuild only for a new landscape size; scales are relative to a 1920x1080 reference.
        if (width > height && (width != presenter.screenWidth || height != presenter.screenHeight)) {
            presenter.screenWidth = width;
            presenter.screenHeight = height;
            // Gives the horizontal scale and the smaller of the two axis scales. For 2400x1080, xL
            // is 1.25, xL2 is 1.0 and minScale is 1.0.
            float xL = width / 1920f;
            float xL2 = height / 1080f;
            float minScale = Math.min(xL, xL2);
            FragmentActivity activity = presenter.activity;
            mobileui.ScaledResourcesContext wrapper = LiveSettings.createScaledContext(activity, xL, minScale);
            // Stored before inflating, so the new layout's resources come from the scaled context.
            // The padding code below also reads it.
            presenter.wrapperContext = wrapper;
            presenter.binding = LiveFullscreenBinding.inflate(LayoutInflater.from(wrapper), container, false);
            // Clears the container before adding the new root so that only one layout is ever
            // attached; otherwise each resize would stack another copy.
            container.removeAllViews();
            container.addView(presenter.binding.root);
            // A new window controller is made for each rebuilt root. It gets the current player
            // stats, and the player is moved onto the new videoHost, because the old views have
            // just been discarded.
            androidx.compose.ui.node.ScreenCallback windowController = new androidx.compose.ui.node.ScreenCallback(presenter.binding.root, 16);
            presenter.windowController = windowController;
            windowController.showStats(presenter.playerHost.getStats());
            presenter.playerHost.attachView(presenter.binding.videoHost);
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            // Pixel sizes are taken from the real display's scaledDensity rather than the scaled
            // context, e.g. 3.0 * 14 = 42 px.
            presenter.binding.channelNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.scaledDensity * 14.0f);
            presenter.binding.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.scaledDensity * 18.0f);
            presenter.binding.channelsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.scaledDensity * 14.0f);
            presenter.binding.favoriteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.scaledDensity * 14.0f);
            presenter.binding.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.scaledDensity * 14.0f);
            presenter.binding.audioText.setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.scaledDensity * 14.0f);
            presenter.binding.qualityText.setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.scaledDensity * 14.0f);
            presenter.binding.ratioText.setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.scaledDensity * 14.0f);
            presenter.binding.speed.setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.scaledDensity * 16.0f);
            presenter.binding.switching.setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.scaledDensity * 16.0f);
            presenter.binding.error.setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.scaledDensity * 16.0f);
            LiveSettings.applyTextSpacingRecursive(presenter.binding.root);
            // Horizontal padding is 50 dp in the scaled context's density, or the activity's when
            // no wrapper exists. Vertical padding is 50/1080 of the height: 1080 gives 50 px, and
            // 720 gives 33.33, which rounds to 33.
            Context padL = presenter.wrapperContext == null ? activity : presenter.wrapperContext;
            int s2 = Math.round(50.0f * padL.getResources().getDisplayMetrics().density);
            int padV = Math.round((height * 50.0f) / 1080.0f);
            View bottom2 = presenter.binding.bottom;
            Context padL2 = presenter.wrapperContext == null ? activity : presenter.wrapperContext;
            int s3 = Math.round(50.0f * padL2.getResources().getDisplayMetrics().density);
            bottom2.setPaddingRelative(s2, padV, s3, padV);
            // Each control gets a LiveControlClickListener whose second argument selects the
            // action it runs, wrapped in a HapticClickListener with mode 3. The listeners hold the
            // controller, so they act on its current state.
            presenter.binding.back.setOnClickListener(new app.listeners.HapticClickListener(new LiveControlClickListener(presenter, 6), 3));
            presenter.binding.lock.setOnClickListener(new app.listeners.HapticClickListener(new LiveControlClickListener(presenter, 8), 3));
            presenter.binding.lockedAction.setOnClickListener(new app.listeners.HapticClickListener(new LiveControlClickListener(presenter, 9), 3));
            // Sets up the gesture surface with initView first, then equal 0.25 sensitivity on all
            // three axes, an 18 dp trigger slop, a reset seek state and long-press speed off. The
            // controller's GestureListener is attached last.
            presenter.binding.gestureSurface.initView(activity);
            presenter.binding.gestureSurface.setGestureSensitivity(0.25f, 0.25f, 0.25f);
            presenter.binding.gestureSurface.setGestureTriggerSlopDp(18);
            presenter.binding.gestureSurface.setSeekGestureState(0L, 0L, false);
            presenter.binding.gestureSurface.setLongPressSpeedEnabled(false);
            presenter.binding.gestureSurface.setVideoGestureListener(new GestureListener(presenter));
            presenter.binding.previous.setOnClickListener(new app.listeners.HapticClickListener(new LiveControlClickListener(presenter, 10), 3));
            presenter.binding.next.setOnClickListener(new app.listeners.HapticClickListener(new LiveControlClickListener(presenter, 0), 3));
            presenter.binding.favoriteAction.setOnClickListener(new app.listeners.HapticClickListener(new LiveControlClickListener(presenter, 1), 3));
            presenter.binding.ratioAction.setOnClickListener(new app.listeners.HapticClickListener(new LiveControlClickListener(presenter, 2), 3));
            presenter.binding.subtitleAction.setOnClickListener(new app.listeners.HapticClickListener(new LiveControlClickListener(presenter, 3), 3));
            presenter.binding.audioAction.setOnClickListener(new app.listeners.HapticClickListener(new LiveControlClickListener(presenter, 4), 3));
            presenter.binding.qualityAction.setOnClickListener(new app.listeners.HapticClickListener(new LiveControlClickListener(presenter, 5), 3));
            presenter.binding.channelsAction.setOnClickListener(new app.listeners.HapticClickListener(new LiveControlClickListener(presenter, 7), 3));
            // With keepOrientation, channel list and previous/next buttons are hidden.
            presenter.binding.channelsAction.setVisibility(presenter.keepOrientation ? View.GONE : View.VISIBLE);
            presenter.binding.previous.setVisibility(presenter.keepOrientation ? View.GONE : View.VISIBLE);
            presenter.binding.next.setVisibility(presenter.keepOrientation ? View.GONE : View.VISIBLE);
            // A locked overlay turns off gestures and shows only lockedControls. The normal
            // controls start hidden, and the two setters below then apply the controller's
            // remembered panel and control state to the new views.
            presenter.binding.gestureSurface.setEnable(!presenter.overlayLocked);
            presenter.binding.controls.setVisibility(View.GONE);
            presenter.binding.lockedControls.setVisibility(presenter.overlayLocked ? View.VISIBLE : View.GONE);
            presenter.setPanelHidden(presenter.panelHidden);
            presenter.setControlsVisible(presenter.controlsVisible);
            // The switching indicator shows only while a track is selected.
            if (presenter.binding != null) {
                presenter.binding.switching.setVisibility(presenter.selectedTrack == null ? View.GONE : View.VISIBLE);
            }
            // Runs last so that the content is written into the fully configured new views.
            presenter.refreshUi();
        }
    }
}
