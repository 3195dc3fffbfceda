package xyz.zenvevik.feature.vod.player;

import callback.PlayerEventCallback;
import app.ui.binding.ActivityPlayerBinding;
import databinding.ActivityVideoDetailBinding;
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import xyz.zenvevik.mobile.player.VideoPlayerController;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.utils.EventExecutor;
import xyz.dortavo.utils.FrameEventTask;
import xyz.dortavo.view.base.BaseActivity;

/**
 * Routes player callbacks by kind: 0 expects a PlayerActivity, any other value a
 * VideoDetailActivity; a mismatched activity fails with ClassCastException.
 */
public final class PlayerCallbackAdapter implements PlayerEventCallback {
    public final int kind;
    public final BaseActivity activity;

    public PlayerCallbackAdapter(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onMessage(String text) {
        BaseActivity activity = this.activity;

        switch (kind) {
            case 0 -> {
                PlayerActivity playerActivity = (PlayerActivity) activity;

                // The text update is posted to the UI thread because this callback may arrive off
                // the main thread.
                playerActivity.runOnUiThread(new PlayerTitleTask(playerActivity, text, 0));
            }
            default -> {
                VideoDetailActivity videoDetailActivity = (VideoDetailActivity) activity;

                // 检查Activity状态，避免在Activity已销毁时更新UI
                if (videoDetailActivity.isFinishing() || videoDetailActivity.isDestroyed()) {
                    return;
                }

                // Unlike kind 0, this branch sets the text directly without posting, so it assumes
                // the call already comes on the UI thread.
                ActivityVideoDetailBinding binding = (ActivityVideoDetailBinding) videoDetailActivity.binding;
                binding.infoText.setText(text);
            }
        }
    }

    @Override
    public final void onAction() {
        switch (kind) {
            case 0 -> PlayerActivity.onControllerAction((PlayerActivity) activity);
            default -> VideoDetailActivity.onControllerAction((VideoDetailActivity) activity);
        }
    }

    @Override
    public final void onReport() {
        switch (kind) {
            case 0 -> {
                PlayerActivity playerActivity = (PlayerActivity) activity;
                VodPlayerController vodPlayerController = playerActivity.playerController;

                // Falls back to an empty IMDb id when no controller or video info is loaded yet,
                // so the report is still sent.
                String imdbId = "";
                if (vodPlayerController != null) {
                    VideoInfoEntity videoInfo = vodPlayerController.videoInfo;

                    if (videoInfo != null) {
                        imdbId = videoInfo.getImdbId();
                    }
                }

                int videoId = playerActivity.videoId;
                ActivityPlayerBinding binding = (ActivityPlayerBinding) playerActivity.binding;

                FrameEventTask frameEventTask = new FrameEventTask(imdbId,
                        binding.controller.getTitleView()
                                .getText()
                                .toString(),
                        playerActivity.startTimeText,
                        videoId);

                // The report task runs on the shared background executor, keeping any work it does
                // off the calling thread.
                EventExecutor.executor.execute(frameEventTask);
            }
            default -> {
                VideoDetailActivity videoDetailActivity = (VideoDetailActivity) activity;

                // No report is sent until a display id is set, and also when controller or video
                // info is still null.
                if (videoDetailActivity.displayId != null) {
                    VideoPlayerController playerController = videoDetailActivity.playerController;

                    if (playerController != null) {
                        VideoInfoEntity videoInfo = playerController.videoInfo;

                        if (videoInfo != null) {
                            int id = videoInfo.getId();
                            String imdbId = playerController.videoInfo.getImdbId();
                            ActivityVideoDetailBinding binding = (ActivityVideoDetailBinding) videoDetailActivity.binding;

                            String title = binding.videoPlayerView.getTitle()
                                    .getText()
                                    .toString();

                            FrameEventTask frameEventTask = new FrameEventTask(imdbId,
                                    title,
                                    videoDetailActivity.startTimeText,
                                    id);

                            EventExecutor.executor.execute(frameEventTask);
                        }
                    }
                }
            }
        }
    }
}
