/*
 * Click listener for the subtitle settings panel, where kind picks the control. Kind 0 toggles the
 * presenter's loadingState and restarts playback. Kinds 1 and 2 step subtitleDelay down or up by
 * 0.1, and kinds 3 to 8 set one of three subtitle sizes. Any other kind toggles the subtitle
 * background. Each branch writes presenter state or a PreferenceStore key and then updates the
 * switch image or text in the given binding, so the panel matches the new value.
 */
package xyz.zenvevik.feature.vod.mobile;

import android.view.View;

import java.util.Locale;

import app.binding.SubtitleSizeBinding;

import org.drive_hunter.R;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;


import xyz.dortavo.utils.PreferenceStore;
public final class SubtitleSizeClickListener implements View.OnClickListener {

    public final VideoDetailPresenter controller;
    public final int kind;
    public final SubtitleSizeBinding binding;

    public SubtitleSizeClickListener(final VideoDetailPresenter controller, final SubtitleSizeBinding binding, final int kind) {
        this.kind = kind;
        this.controller = controller;
        this.binding = binding;
    }

    @Override
    public final void onClick(final View view) {
        final int currentKind = kind;
        final SubtitleSizeBinding sizeBinding = binding;
        final VideoDetailPresenter videoController = controller;
        switch (currentKind) {
            case 0: {
                final int loadingState;
                // Any value other than 1 becomes 1: 0 gives 1, 1 gives 0, 2 gives 1.
                if (videoController.loadingState == 1) {
                    loadingState = 0;
                } else {
                    loadingState = 1;
                }
                videoController.loadingState = loadingState;
                if (loadingState == 1) {
                    sizeBinding.loadingStateSwitch.setImageResource(R.mipmap.switch_on);
                } else {
                    sizeBinding.loadingStateSwitch.setImageResource(R.mipmap.switch_off);
                }
                // Playback restarts only when the presenter has an episode-select listener and
                // that activity's player view exists; otherwise only the field and the switch
                // image change.
                final EpisodeSelectListener episodeSelectListener = videoController.episodeSelectListener;
                if (episodeSelectListener != null) {
                    final VideoDetailActivity activity = episodeSelectListener.activity;
                    final IjkVideoView videoView = activity.playerView;
                    // Restart the player so the new state takes effect
                    if (videoView != null) {
                        // The old player is stopped and released before startPlayback(false)
                        // starts playback again.
                        videoView.stop();
                        activity.playerView.release();
                        activity.startPlayback(false);
                    }
                }
                break;
            }
            case 1: {
                // Formatting to one decimal and parsing back removes float drift: 0.3 - 0.1 is
                // 0.19999999999999998, formatted as "0.2". Locale.US keeps the dot that
                // Double.valueOf expects. A null delay counts as 0.0, so the first press stores
                // -0.1.
                videoController.subtitleDelay = Double.valueOf(String.format(Locale.US, "%.1f", ((videoController.subtitleDelay == null) ? 0.0 : videoController.subtitleDelay.doubleValue()) - 0.1));
                videoController.showSubtitleDelay(sizeBinding.subtitleDelayText);
                break;
            }
            case 2: {
                // Same rounding as above: 0.2 + 0.1 is 0.30000000000000004 and is stored as 0.3.
                videoController.subtitleDelay = Double.valueOf(String.format(Locale.US, "%.1f", ((videoController.subtitleDelay == null) ? 0.0 : videoController.subtitleDelay.doubleValue()) + 0.1));
                videoController.showSubtitleDelay(sizeBinding.subtitleDelayText);
                break;
            }
            case 3: {
                // The size is saved as a string under flutter.subtitleSize2 ("0.041" here), then
                // the panel buttons are updated and the size applied; kinds 3 and 4, 5 and 6, and
                // 7 and 8 each share one value.
                PreferenceStore.getInstance().putString("flutter.subtitleSize2", String.valueOf(0.041f));
                videoController.updateSubtitleSizeButtons(sizeBinding);
                videoController.applySubtitleSize(0.041f);
                break;
            }
            case 4: {
                PreferenceStore.getInstance().putString("flutter.subtitleSize2", String.valueOf(0.041f));
                videoController.updateSubtitleSizeButtons(sizeBinding);
                videoController.applySubtitleSize(0.041f);
                break;
            }
            case 5: {
                PreferenceStore.getInstance().putString("flutter.subtitleSize2", String.valueOf(0.054f));
                videoController.updateSubtitleSizeButtons(sizeBinding);
                videoController.applySubtitleSize(0.054f);
                break;
            }
            case 6: {
                PreferenceStore.getInstance().putString("flutter.subtitleSize2", String.valueOf(0.054f));
                videoController.updateSubtitleSizeButtons(sizeBinding);
                videoController.applySubtitleSize(0.054f);
                break;
            }
            case 7: {
                PreferenceStore.getInstance().putString("flutter.subtitleSize2", String.valueOf(0.068f));
                videoController.updateSubtitleSizeButtons(sizeBinding);
                videoController.applySubtitleSize(0.068f);
                break;
            }
            case 8: {
                PreferenceStore.getInstance().putString("flutter.subtitleSize2", String.valueOf(0.068f));
                videoController.updateSubtitleSizeButtons(sizeBinding);
                videoController.applySubtitleSize(0.068f);
                break;
            }
            default: {
                // The flag defaults to false when absent; the stored flag, the switch image, the
                // presenter's subtitleViewVer background and the video view's subtitle background
                // all change to the new state together.
                if (PreferenceStore.getInstance().getBoolean("flutter.subtitleBackground", false)) {
                    PreferenceStore.getInstance().putBoolean("flutter.subtitleBackground", false);
                    sizeBinding.subtitleBgSwitch.setImageResource(R.mipmap.switch_off);
                    videoController.binding.subtitleViewVer.setBackgroundColor(videoController.activity.getColor(android.R.color.transparent));
                    videoController.videoView.setSubtitleBgEnable(false);
                    break;
                }
                PreferenceStore.getInstance().putBoolean("flutter.subtitleBackground", true);
                videoController.binding.subtitleViewVer.setBackgroundColor(videoController.activity.getColor(R.color.subtitle_bg));
                sizeBinding.subtitleBgSwitch.setImageResource(R.mipmap.switch_on);
                videoController.videoView.setSubtitleBgEnable(true);
                break;
            }
        }
    }
}
