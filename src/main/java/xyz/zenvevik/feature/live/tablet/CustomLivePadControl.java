/*
 * Tablet live-playback overlay made of a top bar, a bottom bar, previous and next arrows and a row
 * of option buttons from an inflated binding. The bars and arrows start invisible. showControls
 * and hideControls toggle the bars directly and hand the arrows to posted ControlAnimator tasks,
 * after cancelling any running arrow animation. Setters update the like state and the audio,
 * quality and subtitle labels, and getters expose the buttons to outside code.
 */
package xyz.zenvevik.feature.live.tablet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import databinding.CustomLivePadBinding;

import androidx.appcompat.content.res.AppCompatResources;

import app.live.ui.ControlAnimator;

import org.drive_hunter.R;

import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.UiUtils;

public class CustomLivePadControl extends FrameLayout {

    public final CustomLivePadBinding binding;

    public CustomLivePadControl(Context context) {
        this(context, null);
    }

    public CustomLivePadControl(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLivePadControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attached directly to this FrameLayout, so no addView call follows.
        binding = CustomLivePadBinding.inflate(LayoutInflater.from(context), this, true);
        // These start hidden but still take their layout space until showControls reveals them.
        binding.topBar.setVisibility(INVISIBLE);
        binding.bottomBar.setVisibility(INVISIBLE);
        binding.previewView.setVisibility(INVISIBLE);
        binding.nextView.setVisibility(INVISIBLE);

        // For language tags containing "ar", the back and arrow icons are mirrored horizontally to
        // point the right-to-left way.
        if (AppState.getInstance().getLanguageTag().contains("ar")) {
            binding.ivBack.setScaleX(-1.0F);
            binding.nextView.setScaleX(-1.0F);
            binding.previewView.setScaleX(-1.0F);
        }

        // These option buttons never take focus, so key navigation skips them.
        UiUtils.setUnFocusable(getBtnLike());
        UiUtils.setUnFocusable(getBtnAudio());
        UiUtils.setUnFocusable(getBtnQuality());
        UiUtils.setUnFocusable(getBtnEpg());
        UiUtils.setUnFocusable(getBtnSubtitle());
        UiUtils.setUnFocusable(getBtnMenu());
        UiUtils.setUnFocusable(getRatio());

        // Menu and ratio are forced visible whatever the layout's default is.
        getBtnMenu().setVisibility(VISIBLE);
        getRatio().setVisibility(VISIBLE);
    }

    public ImageView getBtnPreview() {
        return binding.previewView;
    }

    public ImageView getBtnNext() {
        return binding.nextView;
    }

    public final void showControls() {
        // Cancelling first stops a half-finished arrow animation from competing with the tasks
        // posted below.
        binding.previewView.animate().cancel();
        binding.nextView.animate().cancel();
        binding.topBar.setVisibility(VISIBLE);
        binding.bottomBar.setVisibility(VISIBLE);
        // Posted rather than run now, so the animators start after this call returns, from the
        // view's message queue.
        binding.previewView.post(new ControlAnimator(this, 2));
        binding.nextView.post(new ControlAnimator(this, 3));
    }

    public final void hideControls() {
        // Hidden bars become GONE here, not INVISIBLE as at construction, so they give up their
        // layout space.
        binding.topBar.setVisibility(GONE);
        binding.bottomBar.setVisibility(GONE);
        binding.previewView.animate().cancel();
        binding.nextView.animate().cancel();
        binding.previewView.post(new ControlAnimator(this, 0));
        binding.nextView.post(new ControlAnimator(this, 1));
    }

    /**
     * Sets the like icon from isLiked and puts category in the like label; any exception is logged
     * with its message instead of being thrown.
     */
    public void setData(String category, String favoriteCount, boolean isLiked) {
        try {
            if (isLiked) {
                binding.likeIcon.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.like));
            } else {
                binding.likeIcon.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.like_no));
            }
            binding.likeText.setText(category);
        } catch (Exception e) {
            ApkInstaller.logWarning(e.getMessage());
        }
    }

    public LinearLayout getBtnAudio() {
        return binding.btnAudio;
    }

    public LinearLayout getBtnEpg() {
        return binding.btnEpg;
    }

    public ImageView getBtnFeedback() {
        return binding.btnFeedback;
    }

    public LinearLayout getBtnLike() {
        return binding.btnLike;
    }

    public LinearLayout getBtnMenu() {
        return binding.btnMenu;
    }

    public LinearLayout getBtnQuality() {
        return binding.btnQuality;
    }

    public LinearLayout getRatio() {
        return binding.ratio;
    }

    public LinearLayout getBtnSubtitle() {
        return binding.btnSubtitle;
    }

    public ImageView getIvBack() {
        return binding.ivBack;
    }

    public TextView getRatioText() {
        return binding.ratioText;
    }

    /**
     * Null or empty text is ignored and the previous label stays; the quality and subtitle setters
     * follow the same rule.
     */
    public void setAudioText(String audioText) {
        if (audioText == null || audioText.isEmpty()) {
            return;
        }
        binding.audioText.setText(audioText);
    }

    /**
     * Unlike setData, only the icon changes and the label is left untouched.
     */
    public void setLiked(boolean liked) {
        binding.likeIcon.setImageDrawable(AppCompatResources.getDrawable(getContext(), liked ? R.drawable.like : R.drawable.like_no));
    }

    public void setQualityText(String qualityText) {
        if (qualityText == null || qualityText.isEmpty()) {
            return;
        }
        binding.qualityText.setText(qualityText);
    }

    public void setSubtitleText(String subtitleText) {
        if (subtitleText == null || subtitleText.isEmpty()) {
            return;
        }
        binding.subtitleText.setText(subtitleText);
    }
}
