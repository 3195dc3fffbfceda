/*
 * Handles taps in the video settings popup, with the action code choosing the control. Action 0
 * flips the hardware-decode switch and, when a listener is present, restarts the detail activity's
 * player. Actions 1 and 2 shift the subtitle delay by 0.1, and 3 to 8 save and apply one of three
 * subtitle sizes, two codes per size. Any other code toggles the subtitle background. Sizes and
 * background go to the shared PreferenceStore, while the delay and decode switch are kept on
 * controller fields.
 */
package xyz.zenvevik.mobile.player;

import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import java.util.Locale;

import org.drive_hunter.R;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

import app.ui.binding.PopupVideoSettingBinding;

import xyz.dortavo.api.state.ItemAndDialogListener;
import xyz.dortavo.utils.PreferenceStore;

public final class SubtitleClickListener implements View.OnClickListener {
		public final int action;
		public final VideoPlayerController presenter;
		public final PopupVideoSettingBinding binding;

    public SubtitleClickListener(final VideoPlayerController presenter, final PopupVideoSettingBinding binding, final int action) {
		this.action = action;
        this.presenter = presenter;
		this.binding = binding;
    }

	@Override
	public void onClick(View v) {
		switch (this.action) {
			case 0: {
				VideoPlayerController controller = presenter;
				IjkVideoView videoView;

				// A value of 1 means hardware decoding is on; it toggles between 0 and 1, and the
				// icon mirrors it.
				controller.seasonSwitchIndex = ((controller.seasonSwitchIndex == 1) ? 0 : 1);

				ImageView imageView = binding.ivHardwareAcceleration;
				if (controller.seasonSwitchIndex == 1) {
					imageView.setImageResource(R.mipmap.switch_on);
				}
				else {
					imageView.setImageResource(R.mipmap.switch_off);
				}
				ItemAndDialogListener iptvDao = controller.playbackStateListener;
				if (iptvDao != null) {
					// The listener's target is cast to VideoDetailActivity; only when it has a
					// player is that player stopped, released and prepared again, so the new
					// decode setting takes effect.
					VideoDetailActivity detailActivity = (VideoDetailActivity) iptvDao.target;
					videoView = detailActivity.playerView;
					if (videoView != null) {
						videoView.stop();
						detailActivity.playerView.release();
						detailActivity.preparePlayer(false);
					}
				}
				break;
			}
			case 1: {
				final VideoPlayerController subDelaySub = this.presenter;
				Double subtitleOffset = subDelaySub.subtitleOffset;
				if (subtitleOffset != null) {
					// Rounding through a one-decimal string keeps the steps exact, e.g. 0.3 - 0.1
					// = 0.19999999999999998 becomes 0.2; a null delay counts as 0 and gives -0.1.
					subDelaySub.subtitleOffset = Double.valueOf(String.format(Locale.US, "%.1f", subtitleOffset.doubleValue() - 0.1));
				} else {
					subDelaySub.subtitleOffset = Double.valueOf(String.format(Locale.US, "%.1f", 0.0 - 0.1));
				}

				this.presenter.updateSubtitleOffsetText(this.binding.tvDelay);
				break;
			}
			case 2: {
				final VideoPlayerController subDelayAdd = this.presenter;
				Double subtitleOffset = subDelayAdd.subtitleOffset;
				if (subtitleOffset != null) {
					// Same rounding as the decrease step; a null delay starts from 0 and gives
					// 0.1.
					subDelayAdd.subtitleOffset = Double.valueOf(String.format(Locale.US, "%.1f", subtitleOffset.doubleValue() + 0.1));
				} else {
					subDelayAdd.subtitleOffset = Double.valueOf(String.format(Locale.US, "%.1f", 0.0 + 0.1));
				}

				this.presenter.updateSubtitleOffsetText(this.binding.tvDelay);
				break;
			}
			case 3: {
				final VideoPlayerController presenter = this.presenter;
				// The size is stored as its string form, e.g. "0.041", before the mode view and
				// the player are updated.
				PreferenceStore.getInstance().putString("flutter.subtitleSize2", String.valueOf(0.041F));
				presenter.updateSubtitleSizeMode(this.binding);
				presenter.applySubtitleSize(0.041F);
				return;
			}
			case 4: {
				final VideoPlayerController presenter = this.presenter;
				PreferenceStore.getInstance().putString("flutter.subtitleSize2", String.valueOf(0.041F));

				presenter.updateSubtitleSizeMode(this.binding);
				presenter.applySubtitleSize(0.041F);
				return;
			}
			case 5: {
				final VideoPlayerController presenter = this.presenter;
				PreferenceStore.getInstance().putString("flutter.subtitleSize2", String.valueOf(0.054F));
				presenter.updateSubtitleSizeMode(this.binding);
				presenter.applySubtitleSize(0.054F);
				return;
			}
			case 6: {
				final VideoPlayerController presenter = this.presenter;
				PreferenceStore.getInstance().putString("flutter.subtitleSize2", String.valueOf(0.054F));

				presenter.updateSubtitleSizeMode(this.binding);
				presenter.applySubtitleSize(0.054F);
				return;
			}
			case 7: {
				final VideoPlayerController presenter = this.presenter;
				PreferenceStore.getInstance().putString("flutter.subtitleSize2", String.valueOf(0.068F));
				presenter.updateSubtitleSizeMode(this.binding);
				presenter.applySubtitleSize(0.068F);
				return;
			}
			case 8: {
				final VideoPlayerController presenter = this.presenter;
				PreferenceStore.getInstance().putString("flutter.subtitleSize2", String.valueOf(0.068F));

				presenter.updateSubtitleSizeMode(this.binding);
				presenter.applySubtitleSize(0.068F);
				break;
			}
			default: {
				final VideoPlayerController presenter = this.presenter;
				PreferenceStore preferenceStore = PreferenceStore.getInstance();
				Boolean disabled = Boolean.FALSE;
				// Reads the current flag straight from SharedPreferences, treating a missing store
				// as off, then writes the opposite value.
				SharedPreferences preferences = (SharedPreferences) preferenceStore.preferences;
				boolean enabled = preferences == null ? false : preferences.getBoolean("flutter.subtitleBackground", false);
				boolean booleanValue;
				// Turning it off makes the vertical subtitle view transparent, and turning it on
				// uses the subtitle_bg color; the player view gets the same flag either way.
				if (enabled) {
					PreferenceStore.getInstance().putBoolean("flutter.subtitleBackground", disabled);
					booleanValue = false;
					this.binding.ivSubtitleBg.setImageResource(R.mipmap.switch_off);
					presenter.playerBinding.subtitleViewVer.setBackgroundColor(presenter.activity.getColor(android.R.color.transparent));
					presenter.playerView.setSubtitleBgEnable(booleanValue);
				}
				else {
					PreferenceStore.getInstance().putBoolean("flutter.subtitleBackground", Boolean.TRUE);
					booleanValue = true;

					presenter.playerBinding.subtitleViewVer.setBackgroundColor(presenter.activity.getColor(R.color.subtitle_bg));
					this.binding.ivSubtitleBg.setImageResource(R.mipmap.switch_on);
					presenter.playerView.setSubtitleBgEnable(booleanValue);
				}
			}
		}
	}
}
