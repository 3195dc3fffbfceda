package androidx.media3.exoplayer.audio;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

import org.drive_hunter.R;

import app.dialog.DialogBindingDispatcher;
import app.dialog.IptvAuthDialogSetup;
import app.iptv.AuthorizationRequest;
import app.iptv.ui.IptvListFragment;
import app.live2.ActionTask;
import app.live2.ClockUpdateTask;
import app.live2.LivePlaybackController;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.download.DownloadManager;
import xyz.zenvevik.core.player.SubtitleManager;
import xyz.zenvevik.core.player.SubtitleRequestTask;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import app.detail.adapter.VideoCardAdapter;
import xyz.zenvevik.feature.vod.mobile.VideoDetailPresenter;
import xyz.zenvevik.feature.vod.mobile.VideoListCallback;

/**
 * The app's four-capture Runnable; kind picks what it runs with the captures.
 */
public final class FourArgTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;

    public FourArgTask(Object owner, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
            case 7:
            case 8: {
                // Queues the movie's download from its default source, with the title as the
                // file name and the selected roles.
                VideoInfoEntity info = this.kind == 8 ? ((VideoDetailPresenter) this.owner).videoInfo : ((VodInfoActivity) this.owner).videoInfo;
                DownloadManager.getInstance().startDownload(info.getId(), info.getSourceType(), info.getTitle(), info.getBackdropPath(),
                        null, info.getVideoPic(), null, info.getRuntime(), (String) this.first, null, (String) this.second, (String) this.third);
                return;
            }
            case 3: {
                // A subtitle file already in the captions folder is parsed at once; otherwise it
                // is downloaded first.
                SubtitleManager manager = (SubtitleManager) this.owner;
                String type = (String) this.first;
                String name = (String) this.second;
                String fileName = SubtitleManager.ensureExtension(type, name);
                File file = new File(manager.captionsDir + File.separator + fileName);
                if (file.exists() && file.length() > 0) {
                    new SubtitleRequestTask(manager, manager.selectedIndex, file, fileName, 1).run();
                } else {
                    manager.downloadSubtitle(manager.selectedIndex, (String) this.third, type, name);
                }
                return;
            }
            case 4: {
                // A TV IPTV server answered 401 (IptvListFragment.onAuthRequired): the auth dialog
                // asks for credentials and its confirm fetches the playlist again with them.
                IptvListFragment fragment = (IptvListFragment) this.owner;
                FragmentActivity activity = fragment.requireActivity();
                BindingDialogBuilder.with(activity, new DialogBindingDispatcher(15)).theme(R.style.CustomDialogWhite)
                        .setup(new IptvAuthDialogSetup(activity, null, null,
                                new AuthorizationRequest((Integer) this.second, (String) this.third, (String) this.first, fragment)))
                        .width(680).maskOwner(activity).show();
                return;
            }
            case 5: {
                // The live controls' clock (LivePlaybackController.bind): ClockUpdateTask advances
                // it each second in the time view; the week view gets the day's name.
                LivePlaybackController controller = (LivePlaybackController) this.owner;
                controller.lastUpdateTime = new Date();
                // The tablet player binds without clock views.
                if (this.first == null || this.second == null) return;
                new Handler(Looper.getMainLooper()).post(new ActionTask(1, this.first,
                        new SimpleDateFormat("EEEE", Locale.getDefault()).format(controller.lastUpdateTime)));
                // One clock per bind: the one of the previous channel stops (release() stops the last).
                if (controller.hideTimer != null) controller.hideTimer.cancel();
                controller.hideTimer = new Timer();
                controller.hideTimer.schedule(new ClockUpdateTask(controller, (TextView) this.second), 0L, 1000L);
                return;
            }
            case 9: {
                // The phone detail screen's other videos: a by-name search when the screen was
                // opened with a search name, else the video's tags or the stored id filter.
                VideoDetailPresenter presenter = (VideoDetailPresenter) this.owner;
                VideoDetailPresenter.fetchEpisodeList(presenter, (String) this.first,
                        new VideoListCallback(presenter, (VideoCardAdapter) this.second, 0), (String) this.third);
                return;
            }
            default:
                // Kind 1 is not written yet.
                return;
        }
    }
}
