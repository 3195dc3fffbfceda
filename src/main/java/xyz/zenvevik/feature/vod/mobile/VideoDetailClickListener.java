/*
 * Handles every clickable control of the video detail screen in one class, choosing the behaviour
 * by the action code fixed at construction. The codes cover orientation, sharing, starting or
 * pausing the download, closing, picture-in-picture, a feedback dialog and unlocking the control
 * panel. They also cover AirplayGuideActivity, the feedback page, and adding or removing the title
 * from My List through the MobilePlugin channel. Any code outside 0 to 11 closes the activity like
 * code 3. Each branch reads the activity's presenter and binding at click time, so these must be
 * set before the listener fires.
 */
package xyz.zenvevik.feature.vod.mobile;

import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.internal.pal.CommonHelpers;

import java.util.HashMap;
import java.util.Objects;

import databinding.DialogFeedbackBinding;
import androidx.appcompat.app.AlertDialog;
import app.dialog.AppDialogs;
import app.dialog.DialogDismissClick;

import org.drive_hunter.R;

import xyz.zenvevik.bridge.flutter.MobilePlugin;
import xyz.zenvevik.feature.vod.mobile.view.AirplayGuideActivity;
import xyz.zenvevik.feature.vod.mobile.view.FeedbackPopActivity;
import xyz.zenvevik.feature.vod.mobile.view.LogClickListener;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.view.UiUtils;

public final class VideoDetailClickListener implements View.OnClickListener {
    public final VideoDetailActivity activity;
    /**
     * Codes 0 and 4 behave the same; both toggle orientation.
     */
    public final int action; // 用于区分不同的 listener 任务

    public VideoDetailClickListener(VideoDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.toggleOrientation();
                break;
            case 1:
                activity.getClass();
                // Shares a fixed plain-text link through the system chooser with no title.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://app-share.example");
                activity.startActivity(Intent.createChooser(shareIntent, null), null);
                break;
            case 2:
                VideoDetailPresenter videoController = activity.videoController;
                // Status 45 starts the download through the presenter; any other status pauses the
                // DownloadManager task for downloadId.
                if (videoController.downloadStatus == 45) {
                    videoController.startDownload();
                } else {
                    DownloadManager.getInstance().pauseDownloadTask(videoController.downloadId);
                }
                break;
            case 3:
                activity.finish();
                break;
            case 4:
                activity.toggleOrientation();
                break;
            case 5:
                // Picture-in-picture needs API 26; on older devices the click does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.enterPipMode();
                } else {
                    activity.getClass();
                }
                break;
            case 6:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // VideoDetailRunnable action 5 calls enterPipMode 300 ms after the fullscreen
                    // toggle, through the activity's handler.
                    activity.videoController.toggleFullscreen();
                    activity.handler.postDelayed(new VideoDetailRunnable(activity, 5), 300L);
                } else {
                    activity.getClass();
                }
                break;
            case 7:
                // Showing a dialog from a finishing or destroyed activity throws, so the click is
                // ignored in that state.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    DialogFeedbackBinding inflate = DialogFeedbackBinding.inflate(LayoutInflater.from(activity), null,
                            false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialogWhite);
                    builder.setView(inflate.rootView);
                    builder.setCancelable(true);
                    AlertDialog create = builder.create();
                    create.show();
                    // Window changes are made only after show() and only when a window exists; 680
                    // by 460 dp are converted to pixels through dp2px.
                    if (create.getWindow() != null) {
                        create.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                        android.view.WindowManager.LayoutParams layoutParams = Objects
                                .requireNonNull(create.getWindow())
                                .getAttributes();
                        layoutParams.width = UiUtils.dp2px(680.0f);
                        layoutParams.height = UiUtils.dp2px(460.0f);
                        create.getWindow().setAttributes(layoutParams);
                        create.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        // 隐藏底部虚拟物理按晚
                        create.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN);
                        inflate.focusView.setVisibility(View.GONE);
                        String feedback = activity.getString(R.string.feed_content);
                        inflate.contentText.setText(feedback);
                        // The close button dismisses the dialog; the log button hands the activity
                        // to LogClickListener action 0.
                        inflate.closeButton.setOnClickListener(new DialogDismissClick(create, 5));
                        UiUtils.setUnFocusable(inflate.focusView);
                        inflate.logButton.setOnClickListener(new LogClickListener(activity, 0));
                        inflate.focusView.requestFocus();
                    }
                }
                break;
            case 8:
                VideoDetailPresenter videoController2 = activity.videoController;
                // Unlocking hides the lock overlay, leaves panel mode and re-enables the video
                // container before toggling the controls.
                videoController2.binding.frameLocked.setVisibility(View.GONE);
                videoController2.isPanelMode = false;
                videoController2.binding.videoContainer.setEnable(true);
                videoController2.toggleControls();
                break;
            case 9:
                activity.getClass();
                activity.startActivity(new Intent(activity, AirplayGuideActivity.class));
                break;
            case 10:
                activity.getClass();
                // The id extra is the launch intent's int "id" as a string, or "0" if absent. For
                // source types other than 2, the title gets a suffix such as " S1E3" once
                // currentEpisode is set.
                if (activity.videoController.videoInfo != null) {
                    // Feedback opens only once videoInfo is loaded.
                    activity.startActivity(new Intent(activity, FeedbackPopActivity.class)
                            .putExtra("id", String.valueOf(this.activity.getIntent().getIntExtra("id", 0)))
                            .putExtra("title", activity.videoController.videoInfo.getTitle()
                                    + (activity.videoController.videoType == 2 || activity.videoController.currentEpisode == null ? ""
                                            : (" S" + activity.videoController.currentEpisode.getSeasonNumber()
                                                    + "E" + activity.videoController.currentEpisode.getEpisodeNumber())))
                            .putExtra("imdbId", activity.videoController.videoInfo.getImdbId()));
                }
                break;
            case 11:
                VideoDetailPresenter videoController3 = activity.videoController;
                // My List changes need videoInfo; without it the click does nothing, and the icon
                // does not change either.
                if (videoController3.videoInfo == null)
                    break;
                // inMyList picks the channel method. Removal sends a map built by
                // CommonHelpers.putBoth from id and sourceType. Addition first shows a tip, then
                // sends id, source path, artwork, sourceType and title.
                if (activity.inMyList) {
                    MobilePlugin plugin = MobilePlugin.getInstance();
                    int id = videoController3.videoInfo.getId();
                    int sourceType = videoController3.videoType;
                    HashMap<String, Object> removeParams = new HashMap<>();
                    CommonHelpers.putBoth(id, removeParams, "id", sourceType, "sourceType");
                    plugin.channel.invokeMethod("removeMyList", removeParams);
                } else {
                    AppDialogs.showTipDialog(activity, activity.getString(R.string.add_to_favorite));
                    MobilePlugin plugin = MobilePlugin.getInstance();
                    int id = videoController3.videoInfo.getId();
                    HashMap<String, Object> addParams = new HashMap<>();
                    addParams.put("id", id);
                    addParams.put("videoUrl", activity.sourcePath);
                    addParams.put("videoPic", videoController3.videoInfo.getVideoPic());
                    addParams.put("backdropPath", videoController3.videoInfo.getBackdropPath());
                    addParams.put("sourceType", videoController3.videoType);
                    addParams.put("title", videoController3.videoInfo.getTitle());
                    plugin.channel.invokeMethod("addMyList", addParams);
                }
                // The flag and icon flip right after invokeMethod without waiting for a reply, so
                // they show the requested state rather than a confirmed one.
                activity.inMyList = !activity.inMyList;
                activity.binding.ivMyList.setImageResource(activity.inMyList
                        ? R.mipmap.icon_my_list_remove
                        : R.mipmap.icon_my_list_add);
                break;
            default:
                activity.finish();
        }
    }
}
