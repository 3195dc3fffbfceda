/*
 * One click listener serves many detail-screen buttons, and the mode chosen at construction
 * decides the action. The actions are: running the activity's main action, sharing a fixed text
 * link, starting or pausing a download, closing the screen, entering picture-in-picture, showing
 * an info dialog, dismissing the embed overlay, opening the guide or feedback screens, or toggling
 * the item in My List. Modes 0 and 4 behave alike, as do mode 3 and any value not listed. Most
 * modes read fields of the activity or its playerController, so those must be set before a click
 * arrives.
 */
package xyz.zenvevik.mobile.player;

import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

import org.drive_hunter.R;

import account.DialogActionListener;
import app.ui.binding.LayoutDialogErrorBinding;
import app.sports.DismissClickListener;

import xyz.zenvevik.mobile.player.view.AirplayGuideActivity;
import xyz.zenvevik.mobile.player.view.FeedbackPopActivity;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.view.UiUtils;

public final class VideoDetailClickListener implements View.OnClickListener {

    public final int mode;
    public final VideoDetailActivity activity;

    public VideoDetailClickListener(final VideoDetailActivity videoDetailActivity,
                                    final int from) {
        this.mode = from;
        this.activity = videoDetailActivity;
    }

    @Override
    public final void onClick(final View v) {
        if (mode == 0) {
            // Mode 4 below calls the same method.
            activity.handleActionClick();
        } else if (mode == 1) {
            final Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", "https://videoapp.example");
            // A null chooser title lets the system pick the heading.
            activity.startActivity(Intent.createChooser(intent, null), null);
        } else if (mode == 2) {
            final VideoPlayerController controller = activity.playerController;
            // Status 45 starts the download through the controller; any other status pauses the
            // task identified by the controller's downloadTaskId.
            if (controller.downloadStatus == 45) {
                controller.onDownloadButtonClicked();
            } else {
                DownloadManager.getInstance().pauseDownloadTask(controller.downloadTaskId);
            }
        } else if (mode == 3) {
            activity.finish();
        } else if (mode == 4) {
            activity.handleActionClick();
        } else if (mode == 5) {
            // Picture-in-picture needs API 26, so on older versions this click does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.enterPipMode();
            }
        } else if (mode == 6) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Toggles full screen first, then enters picture-in-picture 300 ms later through
                // VideoDetailTask mode 2, after the layout change has had time to apply.
                activity.playerController.toggleFullScreen();
                activity.contentRoot.postDelayed(new VideoDetailTask(activity, 2), 300L);
            }
        } else if (mode == 7) {
            // The dialog is built only while the activity can still show windows.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                final LayoutDialogErrorBinding dialogBinding =
                        LayoutDialogErrorBinding.inflate(LayoutInflater.from(activity), null, false);
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialogWhite);
                builder.setView(dialogBinding.root);
                builder.setCancelable(true);
                final AlertDialog dialog = builder.create();
                // Padding, size, background and system UI flags are set after show(), on the live
                // dialog window.
                dialog.show();
                if (dialog.getWindow() != null) {
                    dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                    final Window window = dialog.getWindow();
                    Objects.requireNonNull(window);
                    final WindowManager.LayoutParams attributes = window.getAttributes();
                    // Fixed size of 680 x 460 dp, converted to pixels for the current screen
                    // density.
                    attributes.width = UiUtils.dp2px(680.0F);
                    attributes.height = UiUtils.dp2px(460.0F);
                    dialog.getWindow().setAttributes(attributes);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().getDecorView().setSystemUiVisibility(6);
                    final View root = dialogBinding.confirmLayout;
                    // The confirm layout is hidden and made unfocusable, leaving the close and
                    // help buttons as the dialog's controls.
                    root.setVisibility(View.GONE);
                    final String feedContent = activity.getString(R.string.feed_content);
                    dialogBinding.dialogContent.setText(feedContent);
                    final DismissClickListener closeListener = new DismissClickListener(dialog, 5);
                    dialogBinding.closeButton.setOnClickListener(closeListener);
                    UiUtils.setUnFocusable(root);
                    final DialogActionListener helpListener = new DialogActionListener(dialog, activity, 1);
                    dialogBinding.helpButton.setOnClickListener(helpListener);
                    root.requestFocus();
                }
            }
        } else if (mode == 8) {
            VideoPlayerController controller = activity.playerController;
            // Hides the embed overlay, clears the embedded flag and re-enables the control panel
            // before toggling controls, so the player controls respond again.
            controller.playerBinding.embedOverlay.setVisibility(View.GONE);
            controller.isPlaybackEmbedded = false;
            controller.playerBinding.controlPanel.setEnable(true);
            controller.toggleControls();
        } else if (mode == 9) {
            activity.startActivity(new Intent(activity, AirplayGuideActivity.class));
        } else if (mode == 10) {
            final Intent intent = new Intent(activity, FeedbackPopActivity.class);
            final VideoPlayerController controller = activity.playerController;
            // Without video info the click does nothing.
            if (controller.videoInfo != null) {
                // The ID comes from the launching intent's "id" extra, 0 if absent, and is sent as
                // a string. Title example: "Foo" with sourceType 1, season 3, episode 4 gives "Foo
                // S3E4".
                intent.putExtra("id", String.valueOf(activity.getIntent().
                        getIntExtra("id", 0)));
                // Source type 2 uses the title alone; other types add season and episode when
                // series is set.
                intent.putExtra("title", controller.videoInfo.getTitle() +
                        (controller.sourceType == 2 || controller.series == null ? "" : " S" +
                                controller.series.getSeasonNumber() +
                                "E" + controller.series.getEpisodeNumber()));
                intent.putExtra("imdbId", controller.videoInfo.getImdbId());
                activity.startActivity(intent);
            }
        } else if (mode == 11) {
            VideoPlayerController controller = activity.playerController;
            // My List is toggled only when a video is loaded and requireLogin returns true.
            if (controller.videoInfo != null && com.bumptech.glide.MobileNavHelpers.requireLogin(activity)) {
                activity.myListViewModel.toggle(controller.videoInfo);
            }
        } else {
            activity.finish();
        }
    }

}
