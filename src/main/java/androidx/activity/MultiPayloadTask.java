package androidx.activity;

import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.Timer;

import org.drive_hunter.R;

import adapter.ProgramListAdapter;
import app.channel.ChannelAdapter;
import app.epg.listener.EpgController;
import app.epg.listener.PositionRunnable;
import app.epg.listener.ReminderTask;
import app.iptv.SubtitleFetchCallback;
import app.iptv.ui.IptvListFragment;
import app.live.LivePlaybackSession;
import app.live.PlayerListener;
import app.live.SessionCallback;
import app.presenter.ActionDispatcher;
import app.ui.epg.TimeAdapter;
import epg.EpgChannelListener;
import tv.danmaku.ijk.media.player.ui.subtitleconverter.SubtitleView;
import tv.danmaku.ijk.media.player.ui.subtitleconverter.subtitleFile.TimedTextObject;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.media.SubtitlePlayListener;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.view.UiUtils;
import xyz.zenvevik.core.player.SubtitleManager;
import xyz.zenvevik.core.player.SubtitleTranslationCallback;
import xyz.zenvevik.feature.home.adult.AdultLibraryActivity;
import xyz.zenvevik.feature.live.epg.EPGView;
import xyz.zenvevik.feature.vod.library.VodLibraryActivity;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.zenvevik.feature.vod.player.PlayerActionRunner;
import xyz.zenvevik.feature.vod.player.PlayerDialogHost;
import xyz.zenvevik.mobile.home.MobileHomeDataCallback;
import xyz.zenvevik.mobile.home.MobileHomeViewModel;
import xyz.zenvevik.mobile.iptv.MobileIptvViewModel;

/**
 * The app's Runnable with a target, an int and a payload; kind picks what it runs. The other
 * build's twin is MultiArgTask.
 */
public final class MultiPayloadTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;
    public final Object payload;

    public MultiPayloadTask(Object target, int value, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.payload = payload;
    }

    /**
     * The payload before the int, as some callers pass it.
     */
    public MultiPayloadTask(Object target, Object payload, int value, int kind) {
        this(target, value, payload, kind);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                // Notifies the appended page; if that throws, the whole list is refreshed.
                AdultLibraryActivity activity = (AdultLibraryActivity) this.target;
                try {
                    activity.videoAdapter.notifyItemRangeInserted(this.value, ((List) this.payload).size());
                } catch (Exception e) {
                    activity.videoAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 5: {
                VodLibraryActivity activity = (VodLibraryActivity) this.target;
                try {
                    activity.adapter.notifyItemRangeInserted(this.value, ((List) this.payload).size());
                } catch (Exception e) {
                    activity.adapter.notifyDataSetChanged();
                }
                return;
            }
            case 7: {
                // Shows the playlist being parsed and how many entries are read so far.
                IptvListFragment fragment = (IptvListFragment) this.target;
                fragment.loadingPanelBinding.root.setVisibility(View.VISIBLE);
                fragment.loadingPanelBinding.name.setText((String) this.payload);
                fragment.loadingPanelBinding.progress.setText(String.valueOf(this.value));
                return;
            }
            case 8: {
                // The remote IPTV source list arrived: it is matched against the owner's servers
                // on the view model's worker.
                MobileIptvViewModel viewModel = (MobileIptvViewModel) ((SubtitleFetchCallback) this.target).target;
                viewModel.reconcile((List) this.payload, this.value);
                return;
            }
            case 9: {
                // The first frame of this attempt is on screen: later rendering and buffering-end
                // events may clear the loading indicator.
                LivePlaybackSession session = (LivePlaybackSession) this.target;
                if (session.generation == this.value && !session.firstFrame) {
                    session.firstFrame = true;
                    session.log(4, "first_frame", "channel=" + ((LiveChannelEntity) this.payload).getId() + " generation=" + this.value);
                }
                return;
            }
            case 10: {
                // 200 ms after buffering started: if the same attempt is still buffering, the
                // loading indicator is shown.
                LivePlaybackSession session = ((PlayerListener) this.target).session;
                if (session.generation == this.value && session.buffering) {
                    ((SessionCallback) session.callback).setLoading(true);
                }
                return;
            }
            case 12: {
                // The EPG popup's channels are in for request value: the grid shows them with their
                // placeholder rows under the selected day's half-hour time line, and the rows of
                // the playing channel's group are fetched first.
                EpgController controller = (EpgController) this.target;
                if (!controller.isRequestCurrent(this.value)) {
                    return;
                }
                controller.binding.loading.setVisibility(View.GONE);
                EPGView view = controller.binding.epgView;
                view.selectedDate = controller.selectedDate;
                view.actionDispatcher = (ActionDispatcher) this.payload;
                view.epgStartTimes.clear();
                Calendar slot = com.bumptech.glide.MiscHelpers.epgWindowStart(view.selectedDate);
                Calendar dayEnd = com.bumptech.glide.MiscHelpers.localMidnight(view.selectedDate);
                dayEnd.set(Calendar.HOUR_OF_DAY, 23);
                dayEnd.set(Calendar.MINUTE, 59);
                while (!slot.after(dayEnd)) {
                    view.epgStartTimes.add(DateUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss", slot.getTime()));
                    slot.add(Calendar.MINUTE, 30);
                }
                view.binding.timeLine.setAdapter(new TimeAdapter(view.epgStartTimes, controller.activity));
                view.channels.clear();
                view.channels.addAll(controller.channels);
                int index = 0;
                for (int i = 0; i < controller.channels.size(); i++) {
                    if (Objects.equals(controller.channels.get(i).getId(), controller.currentChannel.getId())) {
                        index = i;
                    }
                }
                view.channelAdapter = new ChannelAdapter(view.channels, controller.activity);
                view.channelAdapter.selectedPosition = index;
                view.binding.channels.setAdapter(view.channelAdapter);
                view.programAdapter = new ProgramListAdapter(view, controller.epgRows, controller.activity);
                view.binding.epg.setAdapter(view.programAdapter);
                EpgChannelListener listener = new EpgChannelListener(controller, this.value);
                view.setOnFocusedChannelChangeListener(listener);
                view.setOnVisibleChannelRangeChangeListener(listener);
                view.postDelayed(new PositionRunnable(controller, index, 1), 120L);
                // One refresh timer per popup: the time indicator follows the clock every minute.
                if (controller.refreshTimer != null) {
                    controller.refreshTimer.cancel();
                }
                controller.refreshTimer = new Timer();
                controller.refreshTimer.schedule(new ReminderTask(controller, 0), 0L, 60000L);
                controller.onGroupScrolled(index, this.value);
                return;
            }
            case 18: {
                // Shows the parsed captions while their track is still the selected one.
                SubtitleManager manager = (SubtitleManager) this.target;
                TimedTextObject timedText = (TimedTextObject) this.payload;
                if (!manager.isCurrentRequest(this.value)) {
                    return;
                }
                manager.subtitleObject = timedText;
                SubtitleView subView = manager.getSubtitleView();
                TextView textView = manager.getTextView();
                if (subView != null && textView != null) {
                    textView.setVisibility(View.GONE);
                    subView.setData(timedText);
                }
                WeakReference<SubtitlePlayListener> playerRef = manager.playerRef;
                if (playerRef != null && playerRef.get() != null) {
                    playerRef.get().onStart();
                }
                return;
            }
            case 19:
            case 20: {
                // A refused (19) or failed (20) translation request: the tip is shown and the
                // player resumes.
                SubtitleManager manager = ((SubtitleTranslationCallback) this.target).owner;
                if (!manager.isCurrentLoad(this.value)) {
                    return;
                }
                if (this.kind == 20) {
                    AppUtils.logMessage("translationSubtitle failure: " + this.payload);
                }
                UiUtils.dismissProgressDialog(manager.activity);
                UiUtils.showTip(manager.activity, manager.activity.getString(R.string.translation_failed));
                if (manager.listenerRef != null && manager.listenerRef.get() != null) {
                    ((PlayerActionRunner) manager.listenerRef.get()).handleAction();
                }
                return;
            }
            case 21: {
                // Below 100 the translation progress shows beside the track name without "(AI)";
                // at 100 or more it is hidden.
                PlayerActivity activity = (PlayerActivity) this.target;
                TextView progressView = activity.playerController.seekView.getSubtitleProgressView();
                if (this.value < 100) {
                    progressView.setVisibility(View.VISIBLE);
                    progressView.setText(((String) this.payload).replace("(AI)", "") + " " + this.value + "%");
                    return;
                }
                progressView.setVisibility(View.GONE);
                return;
            }
            case 22: {
                // The debounced language change searches once it is still the latest request for
                // the same language.
                PlayerDialogHost host = (PlayerDialogHost) this.target;
                host.timeoutTask = null;
                if (host.requestId == this.value && Objects.equals(this.payload, host.selectedLanguage)) {
                    host.searchSubtitles(1);
                }
                return;
            }
            case 24:
            case 25:
            case 26: {
                // Banners (24), genres (25) and networks (26) are published only for the
                // current generation.
                MobileHomeViewModel viewModel = ((MobileHomeDataCallback) this.target).viewModel;
                if (this.value != MobileHomeViewModel.getGeneration(viewModel)) {
                    return;
                }
                if (this.kind == 24) {
                    viewModel.banners.setValue(this.payload);
                } else if (this.kind == 25) {
                    viewModel.genres.setValue(this.payload);
                } else {
                    viewModel.networks.setValue(this.payload);
                }
                return;
            }
            default:
                return;
        }
    }
}
