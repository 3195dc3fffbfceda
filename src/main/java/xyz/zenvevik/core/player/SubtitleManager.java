/*
 * Keeps one shared subtitle state per playing video and drives track loading, selection and AI
 * translation. init resets everything, bumps loadGeneration and either scans localDir for subtitle
 * files or requests the video's track list. The two track sources report through
 * setOnlineSubtitles and setLocalSubtitles, and refreshList merges them only after both have
 * arrived. It adds AI placeholder tracks, sorts the list and puts "Off" at index 0. selectEntity
 * then loads a file-backed track on a new thread, starts a translation for an AI title, or shows
 * the track directly. Translations go through translationQueue, whose head onTranslated attaches
 * to its entity before sending the next request. init must run before attach and downloadSubtitle,
 * because those read loadingText and captionsDir; release tears it all down and clears the
 * singleton.
 */
package xyz.zenvevik.core.player;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import clientgosdk.Clientgosdk;

import com.google.android.gms.internal.pal.CommonHelpers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import app.ui.binding.TransProgressDialogBinding;
import app.security.ServiceDispatcher;

import callback.TranslationCancelCallback;

import androidx.appcompat.app.AlertDialog;

import app.sdk.IptvSdk;

import org.drive_hunter.R;


import tv.danmaku.ijk.media.player.ui.subtitleconverter.SubtitleView;
import tv.danmaku.ijk.media.player.ui.subtitleconverter.subtitleFile.FormatASS;
import tv.danmaku.ijk.media.player.ui.subtitleconverter.subtitleFile.FormatSCC;
import tv.danmaku.ijk.media.player.ui.subtitleconverter.subtitleFile.FormatSRT;
import tv.danmaku.ijk.media.player.ui.subtitleconverter.subtitleFile.FormatSTL;
import tv.danmaku.ijk.media.player.ui.subtitleconverter.subtitleFile.FormatTTML;
import tv.danmaku.ijk.media.player.ui.subtitleconverter.subtitleFile.TimedTextFileFormat;
import tv.danmaku.ijk.media.player.ui.subtitleconverter.subtitleFile.TimedTextObject;

import xyz.dortavo.api.entity.InnerSubtitleEntity;
import xyz.dortavo.api.entity.SubtitleEntity;
import xyz.dortavo.api.entity.SubtitlePlayEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.internal.remote.RemoteResponseHandler;
import xyz.dortavo.api.media.SubtitlePlayListener;
import xyz.dortavo.api.media.SubtitleRequestManager;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.LanguageManager;
import xyz.dortavo.utils.NetworkClient;
import xyz.dortavo.view.MaskOverLay;
import xyz.dortavo.view.UiUtils;

public final class SubtitleManager {
    // Pairs of (lower-case language name, AI-translated track title)
    public static final String[][] LANGUAGE_NAMES = {new String[]{"english", "English(AI)"}, new String[]{"español", "Español(AI)"}, new String[]{"português", "Português(AI)"}, new String[]{"français", "Français(AI)"}, new String[]{"العربية", "بالعربية(AI)"}, new String[]{"türkçe", "Türkçe(AI)"}};
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built object; release
     * sets it back to null, so the next getInstance builds a fresh manager.
     */
    public static volatile SubtitleManager instance;
    /**
     * Set by setLocalSubtitles; together with onlineLoaded it gates the merge in refreshList.
     */
    public boolean externalLoaded = false;
    public WeakReference<TextView> textViewRef;
    /**
     * Zero means no remote lookup: init then reports an empty local list instead of requesting
     * tracks, and release looks for this id among the pending request ids.
     */
    public int videoId;
    public WeakReference<SubtitleView> subtitleViewRef;
    public WeakReference<SubtitlePlayListener> playerRef;
    /**
     * The resolved download address; release passes it to IptvSdk.deleteDownload and clears it.
     */
    public String downloadUrl;
    /**
     * The merged track list shown to the user; once refreshList has run on a non-empty merge,
     * index 0 is always the "Off" entry.
     */
    public final ArrayList<SubtitlePlayEntity> entities = new ArrayList<>();
    /**
     * Index into entities; 0 stands for "Off", so the checks in seekSubtitle and
     * hasCurrentSubtitle require a value above 0.
     */
    public int selectedIndex = 0;
    public String loadingText;
    public String failedText;
    public Activity activity;
    /**
     * A non-null executor that is not shut down is read as a translation in progress by
     * translateEntity and requestTranslation; cancelTranslation shuts it down and nulls it.
     */
    public ScheduledExecutorService executor;
    public TimedTextObject subtitleObject;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The head is the request being processed; onTranslated removes it and sends the next one, and
     * showTranslationDialog titles its dialog from it.
     */
    public final ArrayList<SubtitlePlayEntity> translationQueue = new ArrayList<>();
    public boolean queueIdle = true;
    /**
     * The player screen's translation listener, told when a translation request ends.
     */
    public WeakReference<Object> listenerRef;
    /**
     * Counts init calls. Callbacks capture it, and isCurrentLoad drops results of an earlier load.
     */
    public int loadGeneration = 0;
    /**
     * Id of the online (subtitle/search) track in use; 0 while none is.
     */
    public long currentSubtitleId = 0;
    public boolean isLargeScreen = false;
    public AiSubtitleDialogCallback aiDialog;
    /**
     * In local mode init scans localDir, selectEntity skips the videoId prefix on file names, and
     * refreshList adds no AI placeholders.
     */
    public boolean localMode = false;
    public final ArrayList<SubtitlePlayEntity> onlineList = new ArrayList<>();
    public final ArrayList<SubtitlePlayEntity> externalList = new ArrayList<>();
    public boolean onlineLoaded = false;
    public String localDir;
    /**
     * Set by init to the cache directory plus "captions"; downloaded subtitle files are written
     * here.
     */
    public String captionsDir;
    /**
     * Matched against the end of each lower-cased file name, so "Movie.SRT" counts while a file
     * with no listed suffix is skipped.
     */
    public static final String[] subtitleExtensions = {".srt", ".vtt", ".webvtt", ".sbv", ".sub", ".mpl2", ".smi", ".sami", ".ass", ".ssa", ".scc", ".stl", ".xml", ".ttml", ".dfxp"};

    // Stores a finished translation on its entity, selects it and continues with the next queued request
    public static void onTranslated(SubtitleManager manager, String url, String name) {
        ArrayList<SubtitlePlayEntity> entities = manager.entities;
        // Only the first entity that the filter accepts for this name receives the URL; when none
        // does, the result is dropped but the queue still advances.
        Object found = com.annimon.stream.Stream.of(entities).filter(new com.google.firebase.messaging.KeyMatchFilter(name, 7)).findFirst().orElse(null);
        SubtitlePlayEntity entity = (SubtitlePlayEntity) found;
        if (entity != null) {
            int index = entities.indexOf(entity);
            // Giving the entity a file-backed inner entity with type "srt" lets selectEntity take
            // its loading branch instead of starting another translation.
            entities.get(index).setInnerSubtitleEntity(new InnerSubtitleEntity(name, url, "srt"));
            manager.selectEntity(index);
        }
        ArrayList<SubtitlePlayEntity> queue = manager.translationQueue;
        if (!queue.isEmpty()) {
            queue.remove(0);
        }
        // The executor must be gone before the next request: requestTranslation would otherwise
        // see a live executor and hand the request back to translateEntity instead of sending it.
        manager.cancelTranslation();
        if (!queue.isEmpty()) {
            // The next request is sent without the progress dialog.
            manager.requestTranslation(queue.get(0), false);
        } else {
            manager.queueIdle = true;
        }
    }

    /**
     * Keeps the first entity seen for each exact, case-sensitive title; a null entity or null
     * title is ignored. refreshList adds onlineList before externalList, so an online track wins
     * over an external one with the same title.
     */
    public static void addIfAbsent(ArrayList<SubtitlePlayEntity> list, SubtitlePlayEntity entity) {
        if (entity != null && entity.getTitle() != null) {
            com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(list);
            Iterator iterator = stream.iterator();
            while (iterator.hasNext()) {
                SubtitlePlayEntity other = (SubtitlePlayEntity) iterator.next();
                if (entity.getTitle().equals(other.getTitle())) {
                    return;
                }
            }
            list.add(entity);
        }
    }

    /**
     * Adds the given type as a suffix unless the name already ends with it, ignoring case. For
     * example, type ".SRT" with name "movie" gives "movie.srt", while name "Movie.srt" is returned
     * unchanged. A null or blank type leaves the name as it is, and name must not be null.
     */
    public static String ensureExtension(String type, String name) {
        String ext;
        if (type == null) {
            ext = "";
        } else {
            ext = type.toLowerCase(Locale.ROOT).trim();
            if (ext.startsWith(".")) {
                ext = ext.substring(1);
            }
        }
        return !ext.isEmpty() && !name.toLowerCase(Locale.ROOT).endsWith(".".concat(ext)) ? name + "." + ext : name;
    }

    public static SubtitleManager getInstance() {
        if (instance == null) {
            synchronized (SubtitleManager.class) {
                if (instance == null) {
                    instance = new SubtitleManager();
                }
            }
        }
        return instance;
    }

    /**
     * Picks a parser by case-insensitive suffix; every name not ending in one of the listed ASS,
     * SCC, STL or TTML suffixes, such as ".vtt" or ".smi", gets the SRT parser.
     */
    public static TimedTextFileFormat createFormat(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".ass") || lower.endsWith(".ssa")) {
            return new FormatASS();
        }
        if (lower.endsWith(".scc")) {
            return new FormatSCC();
        }
        if (lower.endsWith(".stl")) {
            return new FormatSTL();
        }
        if (lower.endsWith(".xml") || lower.endsWith(".ttml") || lower.endsWith(".dfxp")) {
            return new FormatTTML();
        }
        return new FormatSRT();
    }

    /**
     * Case-sensitive check for the "(AI)" marker carried by every title in LANGUAGE_NAMES.
     */
    public static boolean isAiTitle(String t) {
        return t != null && t.contains("(AI)");
    }

    /**
     * t is expected in lower case, as findTitleIndex passes it, and AI titles never match. In
     * exact mode, "English(CC)" against "english" fails the full-title test but matches on the
     * part before "(", so it is accepted. Non-exact mode accepts a substring either way, so
     * "english" matches "English SDH". A title that starts with "(" has an empty part before it,
     * which every t contains, so it matches any t in non-exact mode.
     */
    public static boolean matchesTitle(SubtitlePlayEntity e, String t, boolean requireInner, boolean exact) {
        boolean matches = false;
        if (e != null && e.getTitle() != null && !isAiTitle(e.getTitle())) {
            if (requireInner && e.getInnerSubtitleEntity() == null) {
                return false;
            }
            String ti = e.getTitle().toLowerCase(Locale.ROOT);
            String tc = e.getTitle().split("\\(")[0].toLowerCase(Locale.ROOT);
            if (exact) {
                if (ti.equals(t) && !e.getTitle().contains("(CC)")) {
                    return true;
                }
                return tc.equals(t);
            }
            if (ti.equals(t) || ti.contains(t) || t.contains(ti) || tc.contains(t) || t.contains(tc)) {
                matches = true;
            }
        }
        return matches;
    }

    /**
     * Ignored while "Off" is selected or when the selected track has no file behind it; progress
     * goes to the view unchanged.
     */
    public final void seekSubtitle(int progress) {
        ArrayList<SubtitlePlayEntity> entities = this.entities;
        if (!entities.isEmpty() && this.selectedIndex > 0) {
            int index = this.selectedIndex;
            if (entities.size() > index && entities.get(index).getInnerSubtitleEntity() != null) {
                SubtitleView v = getSubtitleView();
                if (v != null) {
                    v.seekTo(progress);
                }
            }
        }
    }

    public final void release() {
        int videoId2 = this.videoId;
        // Drops this video's id from the request manager's pending list; the break right after
        // remove keeps the iterator from being advanced over a modified ArrayList, which would
        // throw ConcurrentModificationException.
        ArrayList<Integer> ids = SubtitleRequestManager.getInstance().pendingIds;
        if (!ids.isEmpty()) {
            Iterator<Integer> it = ids.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Integer s = it.next();
                if (s.intValue() == videoId2) {
                    ids.remove(s);
                    break;
                }
            }
        }
        SubtitleView v2 = getSubtitleView();
        // The view is stopped before its reference is dropped, so it does not keep rendering after
        // release.
        if (this.subtitleViewRef != null && v2 != null) {
            v2.setStop();
            this.subtitleViewRef.clear();
            this.subtitleViewRef = null;
        }
        if (this.downloadUrl != null) {
            IptvSdk.getInstance().deleteDownload(this.downloadUrl);
            this.downloadUrl = null;
        }
        if (this.playerRef != null) {
            this.playerRef.clear();
            this.playerRef = null;
        }
        if (this.textViewRef != null) {
            this.textViewRef.clear();
            this.textViewRef = null;
        }
        // Holds the same teardown as init: a showing waiting dialog is dismissed before the holder
        // is cleared.
        if (this.aiDialog != null) {
            AlertDialog dialog = (AlertDialog) this.aiDialog.entity;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            this.aiDialog = null;
        }
        this.translationQueue.clear();
        this.onlineList.clear();
        this.externalList.clear();
        this.entities.clear();
        this.videoId = 0;
        this.activity = null;
        this.subtitleObject = null;
        cancelTranslation();
        // Other code still holding the old object keeps a cleared manager; getInstance returns a
        // new one.
        instance = null;
    }

    /**
     * URLs starting with "http" are used directly. Anything else is resolved through Clientgosdk
     * with a fresh random task id. The result is kept in downloadUrl so release() can pass it to
     * IptvSdk.deleteDownload. The file lands in captionsDir, which init must have set first.
     */
    public final void downloadSubtitle(int index, String url, String type, String name) {
        // The extension comes from type, so a name like "en" with type "srt" is saved as "en.srt".
        String fileName = ensureExtension(type, name);
        String taskId = UUID.randomUUID().toString();
        if (url.startsWith("http")) {
            this.downloadUrl = url;
        } else {
            IptvSdk.getInstance();
            this.downloadUrl = Clientgosdk.getDownloadUrl(taskId, url);
        }
        File file = new File(okio.StringConcat.appendBoth(new StringBuilder().append(this.captionsDir), File.separator, fileName));
        // The callback gets the target file together with the original arguments.
        NetworkClient.download(this.downloadUrl, fileName, this.captionsDir, new SubtitleDownloadCallback(this, file, fileName, index, url, type, name));
    }

    /**
     * Returns an index into entities. A first pass uses predicate mode 0, and a second pass with
     * mode 1 runs only if the first finds nothing. A null or empty title gives an empty result.
     */
    public final com.annimon.stream.OptionalInt findTitleIndex(String title, boolean requireInner) {
        if (title != null && !title.isEmpty()) {
            String lower = title.toLowerCase(Locale.ROOT);
            ArrayList<SubtitlePlayEntity> entities = this.entities;
            com.annimon.stream.OptionalInt result = com.annimon.stream.IntStream.range(0, entities.size()).filter(new TitleMatchPredicate(this, lower, requireInner, 0)).findFirst();
            return !result.isPresent() ? com.annimon.stream.IntStream.range(0, entities.size()).filter(new TitleMatchPredicate(this, lower, requireInner, 1)).findFirst() : result;
        }
        return com.annimon.stream.OptionalInt.empty();
    }

    public final TextView getTextView() {
        WeakReference<TextView> ref = this.textViewRef;
        return ref == null ? null : ref.get();
    }

    public final ArrayList<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        for (SubtitlePlayEntity entity : this.entities) {
            titles.add(entity.getTitle());
        }
        return titles;
    }

    public final SubtitleView getSubtitleView() {
        WeakReference<SubtitleView> ref = this.subtitleViewRef;
        return ref == null ? null : ref.get();
    }

    /**
     * If this entity is already queued while a translation is running, only the waiting dialog is
     * shown, and only when none is open. Otherwise the listener is told playback starts and a
     * display task in mode 1 is posted to the UI thread, which is skipped when the activity is
     * gone.
     */
    public final void translateEntity(SubtitlePlayEntity entity) {
        ArrayList<SubtitlePlayEntity> queue = this.translationQueue;
        if (!queue.isEmpty()) {
            ExecutorService executor = this.executor;
            if (executor != null && !executor.isShutdown()) {
                Object queued = com.annimon.stream.Stream.of(queue).filter(new TitleMatcher(entity)).findFirst().orElse(null);
                // The entity is already being translated: only show the waiting dialog
                if (queued != null) {
                    if (this.aiDialog == null) {
                        showTranslationDialog();
                    }
                    return;
                }
            }
        }
        WeakReference<SubtitlePlayListener> weakReference = this.playerRef;
        if (weakReference != null && weakReference.get() != null) {
            this.playerRef.get().onStart();
        }
        SubtitleDisplayTask task = new SubtitleDisplayTask(this, entity, 1);
        if (isActivityAlive()) {
            this.activity.runOnUiThread(task);
        }
    }

    /**
     * The generation is bumped first, so callbacks still pending from an earlier load fail
     * isCurrentLoad and drop their results.
     */
    public final void init(Activity theActivity, boolean localMode, int videoId, boolean isLargeScreen, String localDir) {
        this.loadGeneration++;
        this.activity = (Activity) new WeakReference(theActivity).get();
        this.videoId = videoId;
        this.isLargeScreen = isLargeScreen;
        this.localDir = localDir;
        this.localMode = localMode;
        this.loadingText = theActivity.getString(R.string.subtitle_loading);
        this.failedText = theActivity.getString(R.string.subtitle_failed);
        // Any running translation and its dialog belong to the previous video, so they are stopped
        // before the lists are cleared.
        cancelTranslation();
        if (this.aiDialog != null) {
            AlertDialog dialog = (AlertDialog) this.aiDialog.entity;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            this.aiDialog = null;
        }
        this.entities.clear();
        this.externalList.clear();
        this.onlineList.clear();
        this.translationQueue.clear();
        this.selectedIndex = 0;
        this.subtitleObject = null;
        this.onlineLoaded = false;
        this.externalLoaded = false;
        this.queueIdle = true;
        this.downloadUrl = null;
        this.entities.clear();
        // Resolves the download folder under the app cache and creates it if it is missing.
        this.captionsDir = okio.StringConcat.appendBoth(new StringBuilder().append(theActivity.getCacheDir().getAbsolutePath()), File.separator, "captions");
        File captionsDirFile = new File(this.captionsDir);
        captionsDirFile.mkdirs();
        // onlineLoaded was just reset, so even in local mode the merge in refreshList waits until
        // setOnlineSubtitles has also been called.
        if (localMode) {
            File subtitleDirFile = new File(localDir);
            ArrayList<File> extractedFilesList = new ArrayList<>();
            if (subtitleDirFile.isDirectory()) {
                File[] files = subtitleDirFile.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.isFile()) {
                            String name = file.getName().toLowerCase(Locale.ROOT);
                            for (int i2 = 0; i2 < subtitleExtensions.length; i2++) {
                                if (name.endsWith(subtitleExtensions[i2])) {
                                    extractedFilesList.add(file);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            ArrayList<SubtitleEntity> subtitles = new ArrayList<>();
            for (File file2 : extractedFilesList) {
                String ext = "srt";
                String filename = file2.getName();
                // The extension is whatever follows the last dot, in lower case: "Movie.EN.SRT"
                // gives "srt", while "readme" or "name." keep the default "srt".
                int idx = filename.lastIndexOf(46);
                if (idx >= 0 && idx != filename.length() - 1) {
                    ext = filename.substring(idx + 1).toLowerCase(Locale.ROOT);
                }
                subtitles.add(new SubtitleEntity(file2.getName(), ext));
            }
            setLocalSubtitles(subtitles);
            return;
        }
        // A zero videoId cannot be looked up, so an empty external list is reported at once, which
        // still sets externalLoaded.
        if (this.videoId != 0) {
            SubtitleRequestManager.getInstance().requestSubtitles(this.videoId, new SubtitleListCallback(this, 0));
        } else {
            setLocalSubtitles(new ArrayList<>());
        }
    }

    /**
     * Callbacks capture loadGeneration when a load starts; any later init changes it, and this
     * comparison then fails.
     */
    public final boolean isCurrentLoad(int generation) {
        return generation == this.loadGeneration;
    }

    /**
     * A subtitle load is current while its track is still the selected one; selectEntity sets
     * selectedIndex when the load starts.
     */
    public final boolean isCurrentRequest(int index) {
        return index == this.selectedIndex;
    }

    /**
     * Shows the failure state for the load of the given track on the main thread.
     */
    public final void clearSubtitleAsync(int index) {
        this.mainHandler.post(new SubtitleClearTask(this, index, 0));
    }

    /**
     * True once both the player's tracks and the video's subtitle files have been reported.
     */
    public final boolean isReady() {
        return this.onlineLoaded && this.externalLoaded;
    }

    /**
     * Positions in entities of the AI-translated tracks.
     */
    public final ArrayList<Integer> getAiIndexes() {
        ArrayList<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < this.entities.size(); i++) {
            if (this.entities.get(i).isAi()) {
                indexes.add(i);
            }
        }
        return indexes;
    }

    /**
     * True while a real track (not "Off" at index 0) is selected.
     */
    public final boolean hasCurrentSubtitle() {
        return this.selectedIndex > 0 && this.selectedIndex < this.entities.size();
    }

    /**
     * Every UI post in this class is guarded by this check; after release the activity is null, so
     * nothing more is posted.
     */
    public final boolean isActivityAlive() {
        Activity a2 = this.activity;
        return a2 != null && !a2.isDestroyed() && !this.activity.isFinishing();
    }

    // Merges online and external tracks once both are loaded
    public final void refreshList() {
        if (this.onlineLoaded && this.externalLoaded) {
            // The list is rebuilt from both sources on every call, so calling it again after
            // either source changes replaces the previous merge.
            this.entities.clear();
            for (SubtitlePlayEntity e : this.onlineList) {
                addIfAbsent(this.entities, e);
            }
            for (SubtitlePlayEntity e2 : this.externalList) {
                addIfAbsent(this.entities, e2);
            }
            if (!this.entities.isEmpty()) {
                // Placeholders are added only outside local mode and only when the video has
                // external files. Each language that the predicate finds no track for gets an
                // entity with a title such as "Español(AI)", an id from 1 to 6 by its position in
                // LANGUAGE_NAMES, and no file.
                if (!this.localMode && !this.externalList.isEmpty()) {
                    for (int i2 = 0; i2 < LANGUAGE_NAMES.length; i2++) {
                        String u = LANGUAGE_NAMES[i2][0];
                        String n = LANGUAGE_NAMES[i2][1];
                        if (!com.annimon.stream.IntStream.range(0, this.entities.size()).filter(new androidx.media3.exoplayer.analytics.SharedCallback(this, u, 20)).findFirst().isPresent()) {
                            this.entities.add(new SubtitlePlayEntity(n, i2 + 1, null));
                        }
                    }
                }
                LanguageManager.sortByAppLanguage(this.entities);
                // After sorting, the first entity the filter accepts is removed before "Off" is
                // inserted.
                Object found = com.annimon.stream.Stream.of(this.entities).filter(new ServiceDispatcher(12)).findFirst().orElse(null);
                SubtitlePlayEntity f = (SubtitlePlayEntity) found;
                if (f != null) {
                    this.entities.remove(f);
                }
                // "Off" carries id -1 and is always at index 0, and the selection is reset to it;
                // this is why index 0 means no subtitle everywhere else.
                this.entities.add(0, new SubtitlePlayEntity("Off", -1, null));
                this.selectedIndex = 0;
                SubtitleLoadTask task = new SubtitleLoadTask(this, 0);
                if (isActivityAlive()) {
                    this.activity.runOnUiThread(task);
                }
            } else {
                // With nothing to show, the listener is paused and the load task runs in mode 1
                // instead.
                WeakReference<SubtitlePlayListener> weakReference = this.playerRef;
                if (weakReference != null) {
                    SubtitlePlayListener l = weakReference.get();
                    if (l != null) {
                        l.onPause();
                    }
                }
                SubtitleLoadTask task = new SubtitleLoadTask(this, 1);
                if (isActivityAlive()) {
                    this.activity.runOnUiThread(task);
                }
            }
        }
    }

    /**
     * Out-of-range indexes are ignored, and the listener is always paused before anything else
     * happens.
     */
    public final void selectEntity(int index) {
        if (index < 0 || index >= this.entities.size()) {
            return;
        }
        WeakReference<SubtitlePlayListener> weakReference = this.playerRef;
        if (weakReference != null) {
            SubtitlePlayListener l = weakReference.get();
            if (l != null) {
                l.onPause();
            }
        }
        SubtitlePlayEntity entity = this.entities.get(index);
        if (entity != null) {
            if (entity.getInnerSubtitleEntity() != null) {
                // The mode 2 task is posted only when switching to a different track, not when the
                // same track is reloaded.
                if (this.selectedIndex != index) {
                    this.mainHandler.post(new SubtitleLoadTask(this, 2));
                }
                String name = entity.getInnerSubtitleEntity().getName();
                if (!this.localMode) {
                    // Outside local mode the name is prefixed with the video id; for example,
                    // video 42 and "en.srt" give "42_en.srt".
                    name = this.videoId + "_" + entity.getInnerSubtitleEntity().getName();
                }
                String url = entity.getInnerSubtitleEntity().getUrl();
                String type = entity.getInnerSubtitleEntity().getType();
                // Loading runs on a new thread. selectedIndex is updated right away, not when
                // loading ends, and before the thread starts: the load reads it as its own track.
                this.selectedIndex = index;
                new Thread(new androidx.media3.exoplayer.audio.FourArgTask(this, type, name, url, 3)).start();
                return;
            }
            // An AI track without a file keeps the old selection; once its translation finishes,
            // onTranslated calls this method again, and the file-backed branch then selects it.
            if (isAiTitle(entity.getTitle())) {
                translateEntity(entity);
                return;
            }
            this.selectedIndex = index;
            SubtitleDisplayTask task = new SubtitleDisplayTask(this, entity, 0);
            if (isActivityAlive()) {
                this.activity.runOnUiThread(task);
            }
            return;
        }
        // A null element still becomes the selection, and the mode 3 load task is posted for it.
        this.selectedIndex = index;
        this.mainHandler.post(new SubtitleLoadTask(this, 3));
    }

    /**
     * Can be called any number of times; shutdownNow interrupts the running task, and nulling the
     * field makes later checks see no translation.
     */
    public final void cancelTranslation() {
        if (this.executor != null && !this.executor.isShutdown()) {
            this.executor.shutdownNow();
        }
        this.executor = null;
    }

    public final void setOnlineSubtitles(List<SubtitlePlayEntity> subtitles) {
        this.onlineList.clear();
        // The elements are copied into the manager's own list, so later changes to the caller's
        // list are not seen.
        this.onlineList.addAll(subtitles);
        this.onlineLoaded = true;
        refreshList();
    }

    public final void attach(Activity activity, SubtitleView subtitleView, TextView textView) {
        new WeakReference<>(activity);
        this.subtitleViewRef = new WeakReference<>(subtitleView);
        this.textViewRef = new WeakReference<>(textView);
        if (this.textViewRef.get() == null) {
            return;
        }
        this.textViewRef.get().setText("");
        this.textViewRef.get().setVisibility(View.VISIBLE);
        // The loading text from init is shown unless the saved subtitle language is exactly "Off";
        // a missing preference also shows it.
        String lang = PreferenceStore.getInstance().getString("flutter.spSubtitleLanguage", null);
        if (lang == null || !lang.equals("Off")) {
            textView.setText(this.loadingText);
        }
    }

    public final void setLocalSubtitles(final ArrayList<SubtitleEntity> subtitles) {
        this.externalList.clear();
        if (!subtitles.isEmpty()) {
            for (SubtitleEntity sub : subtitles) {
                String name = sub.getName();
                try {
                    // The display name is derived from the file name; if that throws, the raw file
                    // name is kept. A null or empty result skips the file.
                    name = LanguageManager.getInstance().getLanguageFromFilename(sub.getName());
                } catch (Exception e2) {
                    ApkInstaller.logWarning("get subtitle name error: " + e2);
                }
                if (name != null && !name.isEmpty()) {
                    // The id is the file's position in the input list, and the inner entity keeps
                    // the raw file name, turbo URL and type for loading. addIfAbsent keeps only
                    // the first file for each language name.
                    SubtitlePlayEntity e3 = new SubtitlePlayEntity(name, subtitles.indexOf(sub), new InnerSubtitleEntity(sub.getName(), sub.getTurboUrl(), sub.getType()));
                    addIfAbsent(this.externalList, e3);
                }
            }
        }
        // Set even when no files were given, so an empty result still lets the merge go ahead.
        this.externalLoaded = true;
        refreshList();
    }

    public final void showTranslationDialog() {
        if (isActivityAlive()) {
            ArrayList<SubtitlePlayEntity> queue = this.translationQueue;
            if (!queue.isEmpty()) {
                Activity activity = this.activity;
                boolean largeScreen = this.isLargeScreen;
                // The dialog describes the queue head, the request being processed, not the entity
                // the user just picked.
                String title = queue.get(0).getTitle();
                TranslationCancelCallback callback = new TranslationCancelCallback(this);
                AiSubtitleDialogCallback holder = null;
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    TransProgressDialogBinding binding = TransProgressDialogBinding.inflate(LayoutInflater.from(activity), null, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialogWhite);
                    builder.setView(binding.rootView);
                    builder.setCancelable(true);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    MaskOverLay.getInstance().backgroundAlpha(activity, 0.5F);
                    SpannableStringBuilder message = new SpannableStringBuilder();
                    message.append(activity.getString(R.string.ai_sub_for));
                    message.append(" ");
                    // The "(AI)" suffix is stripped and the language name is shown in the main
                    // color.
                    SpannableString language = new SpannableString(title.replace("(AI)", ""));
                    int color = activity.getColor(R.color.main_color);
                    language.setSpan(new ForegroundColorSpan(color), 0, language.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    message.append(language);
                    message.append(" ");
                    message.append(activity.getString(R.string.you_can_wait));
                    TextView messageText = binding.tvContent;
                    messageText.setText(message);
                    TextView actionText = binding.tvProgress;
                    if (largeScreen) {
                        binding.tvTitle.setTextSize(48.0F);
                        messageText.setTextSize(36.0F);
                        actionText.setTextSize(36.0F);
                    }
                    actionText.setTextColor(activity.getColor(R.color.main_color));
                    // Dismissing or cancelling the dialog both go through the same
                    // TranslationCancelCallback.
                    dialog.setOnDismissListener(new DismissCancelListener(activity, callback, 0));
                    dialog.setOnCancelListener(new CancelListener(callback, 0));
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                        Window window = dialog.getWindow();
                        Objects.requireNonNull(window);
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        // The size is 800 by 460 dp on large screens and 680 by 400 dp otherwise,
                        // converted to pixels.
                        attributes.width = UiUtils.dp2px(largeScreen ? 800.0F : 680.0F);
                        attributes.height = UiUtils.dp2px(largeScreen ? 460.0F : 400.0F);
                        dialog.getWindow().setAttributes(attributes);
                        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        holder = new AiSubtitleDialogCallback(dialog, binding);
                    }
                }
                // Stays null if the dialog has no window, so a later translateEntity call tries to
                // show the dialog again.
                this.aiDialog = holder;
            }
        }
    }

    // Asks the server to translate an English (or fallback) track into the language of the given AI entity
    public final void requestTranslation(final SubtitlePlayEntity source, boolean showLoading) {
        // While a translation is running, the request is not sent; translateEntity shows the
        // waiting dialog instead.
        if (this.executor != null && !this.executor.isShutdown()) {
            translateEntity(source);
            return;
        }
        // The source must be an English track with a file behind it; requireInner excludes tracks
        // without one.
        com.annimon.stream.OptionalInt english = findTitleIndex("English", true);
        ArrayList<SubtitlePlayEntity> entities = this.entities;
        boolean present = english.isPresent();
        SubtitlePlayEntity s;
        if (!present) {
            com.annimon.stream.Optional filter = com.annimon.stream.Stream.of(entities).filter(new SubtitleListCallback(this, 2)).findFirst();
            Object off = new SubtitlePlayEntity("Off", -1, null);
            Object value = filter.orElse(null);
            s = (SubtitlePlayEntity) (value != null ? value : off);
            if (s.getTitle().equals("Off")) {
                return;
            }
        } else {
            if (!present) {
                throw new NoSuchElementException("No value present");
            }
            s = entities.get(english.getAsInt());
        }
        // Tracks without a file cannot be sent for translation.
        if (s.getInnerSubtitleEntity() == null) {
            return;
        }
        if (showLoading) {
            UiUtils.showProgressDialog(this.activity);
        }
        RemoteApiHelper remoteApiHelper = RemoteApiHelper.getInstance();
        String selectTitle = s.getInnerSubtitleEntity().getName();
        int selectId = this.videoId;
        String turbo = s.getInnerSubtitleEntity().getUrl();
        // The target language comes from the AI entity's title, such as "Français(AI)".
        String language = LanguageManager.detectLanguageCode(source.getTitle());
        SubtitleTaskCallback subtitleTaskCallback = new SubtitleTaskCallback(this, source);
        // The request names the source file, the video, the source URL and the target language.
        HashMap body = CommonHelpers.singleEntryMap("original_name", selectTitle);
        body.put("video_id", String.valueOf(selectId));
        body.put("turbo_url", turbo);
        body.put("target_lang", language);
        // The reply goes to SubtitleTaskCallback, which holds the AI entity that asked for it.
        RemoteApiHelper.sendPost("translation/subtitle", remoteApiHelper.buildHeaders(), JsonUtils.toJson(body), new RemoteResponseHandler(remoteApiHelper, subtitleTaskCallback, "translation/subtitle", body, 8));
    }
}
