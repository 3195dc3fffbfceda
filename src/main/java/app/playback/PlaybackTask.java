package app.playback;

import android.view.View;

import app.ui.binding.PlayBackActivityBinding;

import xyz.zenvevik.feature.live.playback.PlaybackActivity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.UiUtils;

/**
 * Runs one deferred action on a PlaybackActivity, chosen by actionId. Ids 0, 1 and any unlisted id
 * start playback. Id 2 hides the back-press overlay and resets the back-press count, and id 3
 * mirrors the back button and time bar. As a Runnable, it can be passed wherever a Runnable is
 * accepted.
 */
public final class PlaybackTask implements Runnable {
  public final int actionId;
  public final PlaybackActivity activity;

  public PlaybackTask(PlaybackActivity activity,int actionId) {
    this.actionId = actionId;
    this.activity = activity;
  }

  @Override public final void run() {
    int actionId = this.actionId;
    PlaybackActivity activity = this.activity;
    switch (actionId) {
      case 0:
        {
          activity.startPlayback();
          break;
        }
      case 1:
        {
          activity.startPlayback();
          break;
        }
      case 2:
        {
          ((PlayBackActivityBinding) activity.binding).backOverlay.root.setVisibility(View.GONE);
          // Clears the count together with hiding the overlay, so the next back press starts
          // counting from zero.
          activity.setBackPressCount(0);
          break;
        }
      case 3:
        {
          activity.getClass();
          // Mirror the back button and time bar for Arabic.
          if (AppState.getInstance().getLanguageTag().contains("ar")) {
            ((PlayBackActivityBinding) activity.binding).controller.getIvBack().setScaleX(-1.0f);
            View timeBar = ((PlayBackActivityBinding) activity.binding).controller.getTimeBar();
            timeBar.setScaleX(-1.0f);
            UiUtils.setViewRtl(((PlayBackActivityBinding) activity.binding).rootLayout, timeBar);
          }
          break;
        }
      default:
        {
          activity.startPlayback();
          break;
        }
    }
  }
}
