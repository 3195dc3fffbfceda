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
 * The app's four-capture Runnable (not media3); kind picks what it runs with the captures.
 */
public final class j_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;

    public j_2(Object a, Object b, Object c, Object d, int kind) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
            case 7:
            case 8: {
                // Queues the movie's download from its default source, with the title as the
                // file name and the selected roles.
                VideoInfoEntity info = this.kind == 8 ? ((VideoDetailPresenter) this.a).videoInfo : ((VodInfoActivity) this.a).videoInfo;
                DownloadManager.getInstance().startDownload(info.getId(), info.getSourceType(), info.getTitle(), info.getBackdropPath(),
                        null, info.getVideoPic(), null, info.getRuntime(), (String) this.b, null, (String) this.c, (String) this.d);
                return;
            }
            case 3: {
                // A subtitle file already in the captions folder is parsed at once; otherwise it
                // is downloaded first.
                SubtitleManager manager = (SubtitleManager) this.a;
                String type = (String) this.b;
                String name = (String) this.c;
                String fileName = SubtitleManager.ensureExtension(type, name);
                File file = new File(manager.captionsDir + File.separator + fileName);
                if (file.exists() && file.length() > 0) {
                    new SubtitleRequestTask(manager, manager.selectedIndex, file, fileName, 1).run();
                } else {
                    manager.downloadSubtitle(manager.selectedIndex, (String) this.d, type, name);
                }
                return;
            }
            case 4: {
                // A TV IPTV server answered 401 (IptvListFragment.onAuthRequired): the auth dialog
                // asks for credentials and its confirm fetches the playlist again with them.
                IptvListFragment fragment = (IptvListFragment) this.a;
                FragmentActivity activity = fragment.requireActivity();
                BindingDialogBuilder.with(activity, new DialogBindingDispatcher(15)).theme(R.style.CustomDialogWhite)
                        .setup(new IptvAuthDialogSetup(activity, null, null,
                                new AuthorizationRequest((Integer) this.c, (String) this.d, (String) this.b, fragment)))
                        .width(680).maskOwner(activity).show();
                return;
            }
            case 5: {
                // The live controls' clock (LivePlaybackController.bind): ClockUpdateTask advances
                // it each second in the time view; the week view gets the day's name.
                LivePlaybackController controller = (LivePlaybackController) this.a;
                controller.lastUpdateTime = new Date();
                // The tablet player binds without clock views.
                if (this.b == null || this.c == null) return;
                new Handler(Looper.getMainLooper()).post(new ActionTask(1, this.b,
                        new SimpleDateFormat("EEEE", Locale.getDefault()).format(controller.lastUpdateTime)));
                // One clock per bind: the one of the previous channel stops (release() stops the last).
                if (controller.hideTimer != null) controller.hideTimer.cancel();
                controller.hideTimer = new Timer();
                controller.hideTimer.schedule(new ClockUpdateTask(controller, (TextView) this.c), 0L, 1000L);
                return;
            }
            case 9: {
                // The phone detail screen's other videos: a by-name search when the screen was
                // opened with a search name, else the video's tags or the stored id filter.
                VideoDetailPresenter presenter = (VideoDetailPresenter) this.a;
                VideoDetailPresenter.fetchEpisodeList(presenter, (String) this.b,
                        new VideoListCallback(presenter, (VideoCardAdapter) this.c, 0), (String) this.d);
                return;
            }
            default:
                // Kind 1 is not written yet.
                return;
        }
    }
}
