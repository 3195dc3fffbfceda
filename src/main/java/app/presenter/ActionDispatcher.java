package app.presenter;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.a0_2;
import androidx.core.view.n2_2;
import androidx.fragment.app.r0;
import androidx.media3.common.C;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.i0_2;
import androidx.media3.extractor.k_2;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import org.drive_hunter.R;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

import app.ui.binding.ActivityMobileActorBinding;
import binding.HomeActivityBinding;
import app.ui.binding.LayoutCustomDialogBinding;
import callback.AdultContentGuard;
import callback.CancelListener;
import callbacks.ConfirmListener;
import callback.ListKeyListener;
import dialog.ItemDialog;
import favorites.LiveSettings;
import app.iptv.ui.IptvListFragment;
import app.iptv.ui.PayFailedUpdater;
import live.ui.LiveFragment;
import metrics.MetricsReport;
import mp4.FragmentedExtractor;
import persistence.EventDatabase;
import persistence.EventStorage;
import persistence.MetricsStore;
import request.Request;
import request.RequestCallback;
import scheduling.EventUploader;
import scheduling.StartupRescheduler;
import app.player.dialog.SeekDialogHelper;
import sources.SourceListPanel;
import sync.CriticalTask;
import transport.TransportTarget;
import ts.SeiStreamReader;
import ts.UserDataStreamReader;
import androidx.viewbinding.ViewBinding;

import xyz.zenvevik.core.player.VideoSourceSelector;
import xyz.zenvevik.feature.home.HomeActivity;
import xyz.zenvevik.feature.home.HomeViewModel;
import xyz.zenvevik.feature.home.MainTvActivity;
import xyz.zenvevik.feature.live.playback.PlaybackActivity;
import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.zenvevik.feature.vod.library.SelectTagActivity;
import xyz.zenvevik.mobile.MobileMainActivity;
import xyz.zenvevik.mobile.auth.MobileQrScanActivity;
import xyz.zenvevik.mobile.iptv.MobileIptvActivity;
import xyz.zenvevik.mobile.iptv.MobileIptvViewModel;
import xyz.zenvevik.mobile.search.MobileActorActivity;
import xyz.dortavo.api.database.record.RecordBuilder;
import xyz.dortavo.api.entity.AudioEntity;
import xyz.dortavo.api.entity.ContentVideoSource;
import xyz.dortavo.api.entity.SubtitleEntity;
import xyz.dortavo.api.entity.SubtitlePlayEntity;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.dialog.BindingDialogBuilder;
import xyz.dortavo.view.listener.OnFragmentScrollListener;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;

/**
 * Shared callback object: {@code kind} selects the behaviour that is run against {@code target}.
 */
public final class ActionDispatcher implements AdultContentGuard, k_2, ListKeyListener, BindingDialogBuilder.DialogClick, androidx.activity.result.b_2, a0_2, com.annimon.stream.function.Function, EventListener.Factory, CriticalTask, xyz.dortavo.api.media.SubtitleListener, com.annimon.stream.function.Predicate, RequestCallback {

    /**
     * Selects which branch of each callback runs; a value outside a method's listed cases falls to
     * that method's default branch, so an unlisted kind is never ignored.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so the kind and target passed to the constructor
     * must match, or the cast throws ClassCastException when the callback fires.
     */
    public final Object target;

    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFinishRequested() {
        // Any kind other than 0 and 6 is treated as a playback screen, so the player is released
        // before that activity finishes.
        switch (kind) {
            case 0: ((SelectTagActivity) target).finish();  return;
            case 6: ((MobileMainActivity) ((r0) target).e).finish();  return;
            default: {
                PlaybackActivity activity = (PlaybackActivity) target;
                activity.releasePlayer();
                activity.finish();
                return;
            }
        }
    }

    @Override
    public Object apply(Object arg) {
        ContentVideoSource s = (ContentVideoSource) arg;
        // Every kind except 14 is handed to the selector, so a label always comes from exactly one
        // source.
        switch (kind) {
            case 14: {
                SourceListPanel lst = (SourceListPanel) target;
                final String serverName = s.getSourceName();

                // A blank name falls back to the one-based position, so the first unnamed entry
                // reads "Source - 1". If the source is not in the list, indexOf gives -1 and the
                // label becomes "Source - 0".
                if (serverName == null || serverName.isEmpty()) {
                    int position = lst.items.indexOf(s);
                    return "Source - " + (position + 1);
                }

                return serverName;
            }
            default: return ((VideoSourceSelector) target).qualityLabel(s);
        }
    }

    @Override
    public void b(Object result) {
        switch (kind) {
            case 5: {
                MobileMainActivity activity = (MobileMainActivity) target;
                // The flag is cleared before the intent is handled again, so the handler does not
                // see the activity as still waiting on a result.
                activity.awaitingResult = false;
                activity.handleIntent(activity.getIntent());
                break;
            }
            case 10: {
                Boolean granted = (Boolean) result;
                MobileQrScanActivity activity = (MobileQrScanActivity) target;
                activity.isScannerActive = true;
                activity.updateScannerState(granted);
                break;
            }
            case 11: {
                androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) result;
                IptvListFragment fragment = (IptvListFragment) target;
                // Minus one is the OK result code; any other result leaves the list untouched.
                if (activityResult.a == -1) {
                    Intent data = activityResult.b;
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();
                        // Keeps read and write access to the picked document after a restart; the
                        // file is then copied to a temp path and the list update is posted to the
                        // view's queue.
                        fragment.requireActivity().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        String path = AppUtils.copyUriToTemp(fragment.context, uri);
                        fragment.searchPanelBinding.root.post(new PayFailedUpdater(fragment, path, 1));
                    }
                }
                break;
            }
            case 12: {
                Uri uri = (Uri) result;
                MobileIptvActivity activity = (MobileIptvActivity) target;
                if (uri != null) {
                    // A SecurityException here is swallowed on purpose, so the import still runs.
                    try {
                        activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } catch (SecurityException e) {
                        // the import still runs when the permission cannot be persisted
                    }
                    ((MobileIptvViewModel) activity.viewModel).importLocal(uri);
                }
                break;
            }
            case 27: {
                androidx.activity.result.a_2 result1 = (androidx.activity.result.a_2) result;
                HomeActivity activity = (HomeActivity) target;
                UiUtils.adaptActivityDensity(activity);
                // Density is adapted whatever the result code, and only an OK result reloads the
                // user info and returns the screen to the home menu.
                if (result1.a == -1) {
                    HomeViewModel viewModel = (HomeViewModel) activity.viewModel;
                    HomeActivityBinding binding = (HomeActivityBinding) activity.binding;
                    viewModel.setUserInfo(activity, binding.userName, binding.avatar);
                    activity.resetMenuStyle();
                    activity.currentMenu = "menu_home";
                    HomeActivityBinding menuBinding = (HomeActivityBinding) activity.binding;
                    activity.selectedView = menuBinding.menuHome;
                    activity.setMenuTextStyle(menuBinding.menuHomeText, R.color.main_color, Typeface.BOLD);
                    HomeActivity.setMenuIcon(((HomeActivityBinding) activity.binding).menuHomeIcon, activity.currentMenu);
                    activity.showMenuFragment();
                    activity.requestFragmentFocus();
                }
                break;
            }
            default: {
                androidx.activity.result.a_2 result1 = (androidx.activity.result.a_2) result;
                MainTvActivity activity = (MainTvActivity) target;
                UiUtils.adaptActivityDensity(activity);
                if (result1.a == -1) {
                    // The live menu opens a separate activity only once a check result exists;
                    // until then a progress dialog shows and the pending menu stays set.
                    if (Objects.equals(activity.pendingMenu, "menu_live")) {
                        if (AppState.getInstance().getCheckResult() != null) {
                            LiveActivity.launchLastWatched(activity);
                            activity.pendingMenu = activity.currentMenu;
                        } else {
                            UiUtils.showProgressDialog(activity);
                        }
                    } else {
                        // Swaps the current and pending menus, so the menu that was showing
                        // becomes the pending one.
                        String temp = activity.currentMenu;
                        activity.currentMenu = activity.pendingMenu;
                        activity.pendingMenu = temp;
                        activity.showCurrentFragment();
                        activity.updateMenuIcon(activity.currentMenu, true);
                    }
                } else {
                    // A cancelled result drops the pending choice by resetting it to the current
                    // menu.
                    activity.pendingMenu = activity.currentMenu;
                }
                break;
            }
        }
    }

    @Override
    public void onRequest(Request request) {
        ((androidx.media3.exoplayer.hls.a_2) target).a(request);
    }

    @Override
    public EventListener create(Call call) {
        return Util.a((EventListener) target, call);
    }

    @Override
    public long d(long timeUs) {
        i0_2 stream = (i0_2) target;
        // Scales the time by the stream's per-second rate and clamps it to the range 0 to j minus
        // 1. For example, a rate e of 90000 and a time of 2000000 microseconds give 180000.
        long approximateSeekTimeInStreamUs =
                androidx.media3.common.util.Util.constrainValue(timeUs * stream.e / C.MICROS_PER_SECOND, 0, stream.j - 1);
        return approximateSeekTimeInStreamUs;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent, int i, int category) {
        LiveFragment fragment = (LiveFragment) target;
        // Only key-down events count, so each press is handled once, and true tells the caller the
        // key was consumed.
        if (category == 0 && UiUtils.isDpadLeft(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            fragment.focusView = view;
            OnFragmentSendDataListener onFragmentSendDataListener = fragment.onFragmentSendDataListener;
            if (onFragmentSendDataListener != null) {
                onFragmentSendDataListener.onActivityFocus();
            }
        }
        else if (i == 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            OnFragmentScrollListener onFragmentScrollListener = fragment.onFragmentScrollListener;
            if (onFragmentScrollListener != null) {
                onFragmentScrollListener.onCategoryFocus();
            }
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public Object execute() {
        switch (kind) {
            case 17: {
                EventDatabase store = (EventDatabase) (MetricsStore) target;
                RecordBuilder builder = new RecordBuilder(20, false);
                builder.timeWindow = null;
                builder.sourceMetrics = new ArrayList<>();
                builder.storageMetrics = null;
                builder.namespace = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase database = store.getDatabase();
                // Dropped counts are read inside one transaction, so the report reflects a single
                // consistent state of the table.
                database.beginTransaction();
                MetricsReport report;
                try {
                    report = (MetricsReport) EventDatabase.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new androidx.media3.exoplayer.hls.a_2(store, map, builder, 8));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return report;
            }
            case 18: {
                EventDatabase store = (EventDatabase) (EventStorage) target;
                // Events older than the clean-up age are first counted per transport and recorded
                // as dropped for being too old; the same cutoff is then used for the delete, so
                // the recorded counts match the removed rows.
                long cutoff = store.clock.getTime() - store.config.eventCleanUpAge;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                int deleted;
                try {
                    String[] args = {String.valueOf(cutoff)};
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args);
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            store.recordLogEventDropped(count, LogEventDropped$Reason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        cursor.close();
                    }
                    deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return deleted;
            }
            case 19: {
                EventDatabase store = (EventDatabase) ((EventUploader) target).metricsStore;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    // The table clear and the upload timestamp share one transaction, so they
                    // commit together or not at all.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                            .execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                StartupRescheduler rescheduler = (StartupRescheduler) target;
                SQLiteDatabase database = ((EventDatabase) rescheduler.eventStore).getDatabase();
                database.beginTransaction();
                ArrayList list;
                try {
                    // Only contexts that still have events are selected, and distinct stops a
                    // context from being scheduled once per event.
                    Cursor cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            new String[0]);
                    try {
                        list = EventDatabase.readTransportContexts(cursor);
                    } finally {
                        cursor.close();
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Scheduling runs after the transaction has ended, so no scheduler call happens
                // while the database is held.
                for (TransportTarget transportTarget : (ArrayList<TransportTarget>) list) {
                    rescheduler.scheduler.schedule(transportTarget, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public void onSubtitlesLoaded(java.util.ArrayList subtitles) {
        DownloadManager.SubtitleCallback main = (DownloadManager.SubtitleCallback) target;
        // A null callback skips the conversion entirely.
        if (null != main) {
            ArrayList<DownloadManager.SubtitleInfo> subtitleList = new ArrayList<>();
            for (SubtitleEntity sub : (ArrayList<SubtitleEntity>) subtitles) {
                subtitleList.add(new DownloadManager.SubtitleInfo(
                        sub.getName(),
                        sub.getTurboUrl(),
                        sub.getType()));
            }
            main.onSubtitleFetched(subtitleList);
        }
    }

    public void appendSampleData(ParsableByteArray buffer, long timeUs) {
        switch (kind) {
            // Kinds 8 and default use d, and kind 9 alone uses e, each writing to its own reader's
            // outputs.
            case 8: androidx.media3.extractor.b_2.d(timeUs, buffer, ((SeiStreamReader) target).outputs);  return;
            case 9: androidx.media3.extractor.b_2.e(timeUs, buffer, ((UserDataStreamReader) target).outputs);  return;
            default: androidx.media3.extractor.b_2.d(timeUs, buffer, ((FragmentedExtractor) target).captionOutputs);  return;
        }
    }

    @Override
    public n2_2 n(View view, n2_2 windowInsets) {
        switch (kind) {
            case 7: {
                // Uses the top inset of type mask 129. The header grows to 56dp plus that inset,
                // and the inset is applied as top padding so the content sits below it.
                int height = windowInsets.a.g(129).b;
                View header = (View) target;
                ViewGroup.LayoutParams params = header.getLayoutParams();
                params.height = LiveSettings.dpToPx(header.getContext(), 56) + height;
                header.setLayoutParams(params);
                header.setPadding(header.getPaddingLeft(), height, header.getPaddingRight(), 0);
                return windowInsets;
            }
            default: {
                BaseActivity activity = (MobileActorActivity) target;
                // The status bar height is added to every fixed height, so the layout keeps its
                // designed size below the bar.
                int statusBarHeight = windowInsets.a.g(1).b;
                ((ActivityMobileActorBinding) activity.binding).appBar.getLayoutParams().height = UiUtils.dp2px(930.0f) + statusBarHeight;
                ((ActivityMobileActorBinding) activity.binding).collapsing.setMinimumHeight(UiUtils.dp2px(250.0f) + statusBarHeight);

                ((ActivityMobileActorBinding) activity.binding).header.getLayoutParams().height = LiveSettings.dpToPx(activity, 56) + statusBarHeight;
                ((ActivityMobileActorBinding) activity.binding).header.setPadding(0, statusBarHeight, 0, 0);

                ((ActivityMobileActorBinding) activity.binding).appBar.requestLayout();
                return windowInsets;
            }
        }
    }

    @Override
    public void onClick(ViewBinding binding,
                        ItemDialog dialog,
                        View view) {
        switch (kind) {
            case 3:
                ((ConfirmListener) target).onConfirm(); dialog.dismiss();  return;
            default: SeekDialogHelper.resetSeekOnCancel((LayoutCustomDialogBinding) binding, (CancelListener) target, dialog); return;
        }
    }

    @Override
    public boolean test(Object item) {
        switch (kind) {
            case 23: {
                AudioEntity entity = (AudioEntity) item;
                // A track matches only if both the track index and the group index are equal.
                return entity.getIndex() == ((ITrackInfo) target).getIndex() && ((ITrackInfo) target).getGroupIndex() == entity.getGroupIndex();
            }
            default: {
                SubtitlePlayEntity entity = (SubtitlePlayEntity) item;
                SubtitlePlayEntity selected = (SubtitlePlayEntity) target;
                // Titles are compared by equals, so a null title on the item throws.
                return entity.getTitle().equals(selected.getTitle());
            }
        }
    }


}
