package xyz.zenvevik.feature.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;


import org.drive_hunter.R;

/**
 * Play and mute overlay for native video ads. It stays hidden until bindAd finds a video.
 */
public class CustomControlsView extends LinearLayout {

    public ImageButton playButton;
    public ImageButton muteButton;
    public View controls;
    public boolean playing = false;

    public CustomControlsView(Context context) {
        super(context);
        initViews(context);
    }

    public CustomControlsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CustomControlsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public static void updateMuteImage(CustomControlsView view, boolean muted) {
        view.setMuteImage(muted);
    }

    // Shows the muted or unmuted icon on the mute button
    private void setMuteImage(boolean muted) {
        Drawable drawable = muted ? getContext().getDrawable(R.drawable.video_mute) : getContext().getDrawable(R.drawable.video_unmute);
        muteButton.setImageDrawable(drawable);
    }

    public final void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_video_controls, this, true);

        playButton = findViewById(R.id.btn_play);
        muteButton = findViewById(R.id.btn_mute);
        controls = findViewById(R.id.video_controls);

        // The controls start hidden, so ads without video never show them.
        controls.setVisibility(GONE);

        // Listeners are set up in bindAd() once a video controller is available
    }

    public final void bindAd(MediaContent mediaContent) {

        // Hiding first on every bind clears the state left by any previously bound ad.
        controls.setVisibility(GONE);

        // Show custom controls if the ad has video
        if (mediaContent != null && mediaContent.hasVideoContent()) {
            VideoController videoController = mediaContent.getVideoController();

            // Controls become visible only when the ad's media has a video.
            controls.setVisibility(VISIBLE);

            // Setup Listeners
            muteButton.setOnClickListener(new MuteToggleListener(videoController));
            playButton.setOnClickListener(new PlayPauseClickListener(this, videoController));

            // Set initial state and video lifecycle callback
            videoController.setVideoLifecycleCallbacks(new ControlsPlaybackCallback(this, videoController));

            // The icon is reset to unmuted for each new ad, regardless of the player's mute state.
            setMuteImage(false);
        }
    }
}
