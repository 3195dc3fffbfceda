/*
 * Adapts live-view playback callbacks to one of two screens chosen by a kind code: kind 0 casts
 * the stored activity to PlayerActivity, and any other kind casts it to VideoDetailActivity, on
 * every call. Titles go to a UI-thread task on the player, or straight into the detail screen's
 * loading text. Position saves go to each activity's static save method. Playback reports collect
 * an IMDb id, the shown title, a time or source string and a numeric id into a FrameEventTask
 * handed to the shared EventExecutor.
 */
package xyz.zenvevik.feature.vod.player;

import app.binding.VideoDetailBinding;
import app.playback.LiveViewCallbacks;
import app.ui.binding.ActivityPlayerBinding;
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import xyz.zenvevik.feature.vod.mobile.VideoDetailPresenter;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.utils.EventExecutor;
import xyz.dortavo.utils.FrameEventTask;
import xyz.dortavo.view.base.BaseActivity;

public final class PlayerCallbackAdapter implements LiveViewCallbacks {
    public final int kind;
    /**
     * Cast on each call according to kind, so it must be a PlayerActivity for kind 0 and a
     * VideoDetailActivity otherwise, or the cast throws.
     */
    public final BaseActivity activity;

    public PlayerCallbackAdapter(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void setTitle(String text) {
        BaseActivity activity = this.activity;

        switch (kind) {
            case 0 -> {
                PlayerActivity playerActivity = (PlayerActivity) activity;

                // The player branch does no finishing or destroyed check and leaves the view
                // update to PlayerTitleTask on the UI thread.
                playerActivity.runOnUiThread(new PlayerTitleTask(playerActivity, text, 0));
            }
            default -> {
                VideoDetailActivity videoDetailActivity = (VideoDetailActivity) activity;

                // 检查Activity状态，避免在Activity已销毁时更新UI
                if (videoDetailActivity.isFinishing() || videoDetailActivity.isDestroyed()) {
                    return;
                }

                VideoDetailBinding binding = videoDetailActivity.binding;
                // Writes the view directly, so this branch has to be called on the UI thread.
                binding.loadingText.setText(text);
            }
        }
    }

    @Override
    public final void onSavePosition() {
        switch (kind) {
            case 0 -> PlayerActivity.saveProgress((PlayerActivity) activity);
            default -> VideoDetailActivity.syncProgress((VideoDetailActivity) activity);
        }
    }

    @Override
    public final void reportPlayback() {
        switch (kind) {
            case 0 -> {
                PlayerActivity playerActivity = (PlayerActivity) activity;
                VodPlayerController vodPlayerController = playerActivity.playerController;

                // Starts empty so the player still sends a report when the controller or its video
                // info is null, unlike the detail branch below.
                String imdbId = "";
                if (vodPlayerController != null) {
                    VideoInfoEntity videoInfo = vodPlayerController.videoInfo;

                    if (videoInfo != null) {
                        imdbId = videoInfo.getImdbId();
                    }
                }

                // Taken from the activity, so it reflects the id that PlayerLoadTask writes when
                // it switches episodes.
                int videoId = playerActivity.videoId;
                ActivityPlayerBinding binding = playerActivity.binding;

                // Arguments are IMDb id, title, then the activity's startTimeText, in the slot
                // where the detail branch passes sourceName.
                FrameEventTask frameEventTask = new FrameEventTask(imdbId,
                        binding.controller.getTitleView()
                                .getText()
                                .toString(),
                        playerActivity.startTimeText,
                        videoId);

                EventExecutor.executor.execute(frameEventTask);
            }
            default -> {
                VideoDetailActivity videoDetailActivity = (VideoDetailActivity) activity;

                // No report is sent until the start time is set, and also when controller or video
                // info is still null.
                if (videoDetailActivity.sourceName != null) {
                    VideoDetailPresenter playerController = videoDetailActivity.videoController;

                    if (playerController != null) {
                        VideoInfoEntity videoInfo = playerController.videoInfo;

                        if (videoInfo != null) {
                            // The id here comes from the video info, not from an activity field.
                            int id = videoInfo.getId();
                            String imdbId = playerController.videoInfo.getImdbId();
                            VideoDetailBinding binding = videoDetailActivity.binding;

                            String title = binding.controllerFull.getTitle()
                                    .getText()
                                    .toString();

                            FrameEventTask frameEventTask = new FrameEventTask(imdbId,
                                    title,
                                    videoDetailActivity.sourceName,
                                    id);

                            EventExecutor.executor.execute(frameEventTask);
                        }
                    }
                }
            }
        }
    }
}
