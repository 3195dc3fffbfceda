/*
 * Keeps the IPTV server list for the account that was current when the model was built, and drives
 * adding, deleting, importing and syncing of playlist sources. Database reads and file copies run
 * in order on one worker thread. Results reach the screen through LiveData fields, set on the main
 * thread or posted from others. syncRemote requests the remote source list; reconcile compares a
 * remote list with local servers, and importNext parses the chosen sources one after another. The
 * parsing flag stops new operations from overlapping, and syncGeneration lets each new sync,
 * timeout or clear make older chains and callbacks drop out.
 */
package xyz.zenvevik.mobile.iptv;

import app.dispatch.ResultHandler;

import app.iptv.AuthorizationRequest;
import app.iptv.IptvSource;
import app.iptv.SubtitleFetchCallback;

import app.iptv2.IptvCredentials;
import app.iptv2.IptvParseListener;
import app.iptv2.IptvPlaylistManager;

import app.live.LivePrefs;

import app.listeners.MultiCallback;

import app.sdk.IptvSdk;

import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.ads.IptvImportStepListener;

import favorites.LiveSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.internal.remote.ApiResponseHandler;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.viewmodel.IptvViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;

public class MobileIptvViewModel extends IptvViewModel implements IptvParseListener {

    /**
     * Starts as an empty list, so observers never receive null before the first read.
     */
    public final MutableLiveData<List<ServerEntity>> servers = new MutableLiveData<>(new ArrayList<>());
    /**
     * add, delete, importLocal, refresh and syncRemote all return at once while this is true.
     * readLocal ignores it.
     */
    public final MutableLiveData<Boolean> parsing = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> added = new MutableLiveData<>();
    public final MutableLiveData<AuthorizationRequest> authorization = new MutableLiveData<>();
    // Last parse failure message; cleared when a remote sync times out.
    public final MutableLiveData<String> error = new MutableLiveData<>();
    /**
     * Parser progress or a final channel count. add and refresh reset it to 0 when they start.
     */
    public final MutableLiveData<Integer> completed = new MutableLiveData<>(0);

    // Owner captured when the ViewModel is created. Every operation checks that
    // it is still the current owner before touching playlist state.
    public final String owner;

    /**
     * Channel count per server id. readLocal rebuilds it on the worker while holding its own lock,
     * so readers should take the same lock.
     */
    public final Map<Integer, Integer> counts = new HashMap<>();
    /**
     * Update time per server id in milliseconds. A concurrent map lets it be read while the worker
     * rebuilds it.
     */
    public final Map<Integer, Long> updatedAt = new ConcurrentHashMap<>();

    /**
     * A single thread runs queued tasks in order, so two readLocal passes never overlap.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Main-thread handler for the sync timeout and for publishing servers with setValue, which
     * must run on the main thread.
     */
    private final Handler syncHandler = new Handler(Looper.getMainLooper());
    private volatile boolean closed;
    /**
     * Incremented by refresh, syncRemote, the sync timeout and onCleared. Any chain or callback
     * whose saved value differs stops.
     */
    private volatile int syncGeneration;

    /**
     * When true, a completed parse is registered remotely before parsing ends. add sets it, and
     * local file imports clear it.
     */
    private boolean upload;
    /**
     * Marks an import from a picked file, so its completion posts added. Completion and failure
     * both clear it.
     */
    private boolean localFileImport;

    public MobileIptvViewModel() {
        owner = LiveSettings.getAccountRoles();
    }

    /**
     * These static entry points let helper classes reach the private generation, handler, dispatch
     * and importNext.
     */
    public static int syncGenerationOf(MobileIptvViewModel model) {
        return model.syncGeneration;
    }

    public static Handler syncHandlerOf(MobileIptvViewModel model) {
        return model.syncHandler;
    }

    public static void dispatchTask(MobileIptvViewModel model, Runnable task) {
        model.dispatch(task);
    }

    public static void importNextTask(MobileIptvViewModel model, List tasks, int index, int task) {
        model.importNext(tasks, index, task);
    }

    private void dispatch(Runnable task) {
        // Tasks are dropped once the owner changes or the model has been cleared.
        if (!isCurrentOwner()) return;
        try {
            worker.execute(task);
        } catch (RejectedExecutionException ignored) {
            // The worker has already been shut down.
        }
    }

    private IptvParseListener authAware(IptvParseListener listener, boolean requestAuth) {
        // Every parse goes through this wrapper. The flag is true for first attempts in add and
        // importNext, and false for local files and for retries that already carry credentials.
        return new IptvSdk(this, listener, requestAuth);
    }

    public boolean isCurrentOwner() {
        // The account is read fresh on each call and compared with the captured one. After
        // onCleared this is false for good, because closed is never reset.
        return !closed && owner.equals(LiveSettings.getAccountRoles());
    }

    @Override
    public void onCleared() {
        // closed and the generation bump come first so that pending callbacks bail out. Then
        // queued timeouts are removed and the worker is shut down.
        closed = true;
        syncGeneration++;
        syncHandler.removeCallbacksAndMessages(null);
        worker.shutdownNow();
        super.onCleared();
    }

    public void readLocal() {
        if (!isCurrentOwner()) return;
        // The whole read runs on the worker. servers is set back on the main thread, and only if
        // the owner is still current.
        dispatch(() -> {
            ArrayList<ServerEntity> list = LiveSettings.getServersForOwner(owner);
            // Only servers joined to this owner are read, and try-with-resources closes the cursor
            // even if reading throws.
            try (Cursor cursor = RecordRepository.getInstance().initDatabase(AppState.getInstance().context).getOpenHelper().getWritableDatabase().query("SELECT s.id, s.update_at FROM server_entity s JOIN mobile_iptv_owners o ON o.server_id=s.id WHERE o.owner=?", new Object[]{owner})) {
                updatedAt.clear();
                while (cursor.moveToNext()) {
                    long value = cursor.getLong(1);
                    // Values below 1e11 are taken as seconds and stored as milliseconds.
                    updatedAt.put(cursor.getInt(0), value > 0 && value < 100_000_000_000L ? value * 1000L : value);
                }
            }
            // Clearing and refilling under the lock means a reader holding it never sees a
            // half-built map.
            synchronized (counts) {
                counts.clear();
                for (ServerEntity server : list) counts.put(server.getId(), IptvPlaylistManager.getInstance().countChannels(server.getId()));
            }
            syncHandler.post(() -> {
                if (isCurrentOwner()) servers.setValue(list);
            });
        });
    }

    public void add(String name, String url) {
        if (!isCurrentOwner() || Boolean.TRUE.equals(parsing.getValue())) return;
        localFileImport = false;
        upload = true;
        parsing.setValue(true);
        completed.setValue(0);
        // No server id is passed here, unlike importNext, which passes the id of an existing
        // server.
        IptvPlaylistManager.getInstance().parseFromUrl(null, name, url, authAware(this, true));
    }

    // Absolute paths and file/content URIs are local imports, not remote sources.
    private static boolean isLocalSource(String url) {
        // For example, a path starting with a slash returns true, an http address returns false,
        // and null returns false.
        return url != null && (url.startsWith("/") || url.startsWith("file:") || url.startsWith("content:"));
    }

    public void delete(ServerEntity server) {
        if (!isCurrentOwner() || Boolean.TRUE.equals(parsing.getValue())) return;
        // Servers not assigned to this owner are ignored.
        if (!LiveSettings.getServerIdsForOwner(owner).contains(server.getId())) return;
        // Local files and servers still held by other owners only lose this owner's assignment.
        // Otherwise the remote record is updated with the flag set to true, and ResultHandler kind
        // 2 continues with the server.
        if (isLocalSource(server.getRootPath()) || LiveSettings.isOwnedByOthers(server.getServerName(), server.getRootPath(), owner)) {
            removeLocal(server);
            return;
        }
        RemoteApiHelper.getInstance().updateUserUrl(server.getServerName(), server.getRootPath(), true, new ResultHandler(2, this, server));
    }

    // Runs on the worker thread.
    public void removeLocal(ServerEntity server) {
        dispatch(() -> {
            // Prefs for the server are removed only when unassigning succeeds. readLocal queues a
            // second worker task, which runs after this one.
            if (LiveSettings.unassignServerOwner(server, owner)) LivePrefs.removeServer(server.getId());
            readLocal();
        });
    }

    public void importLocal(Uri uri) {
        if (!isCurrentOwner() || Boolean.TRUE.equals(parsing.getValue())) return;
        localFileImport = true;
        parsing.setValue(true);
        dispatch(() -> {
            String path = AppUtils.copyUriToTemp(AppState.getInstance().context, uri);
            // A failed copy goes through onParseFailed, which clears the flags and reports an
            // empty message.
            if (path == null) {
                onParseFailed("");
                return;
            }
            // This is set on the worker after the copy, so completion skips the remote update.
            upload = false;
            IptvPlaylistManager.getInstance().parseFromUrl(null, new File(path).getName(), path, authAware(this, false));
        });
    }

    public void refresh() {
        List<ServerEntity> list = servers.getValue();
        // Each listed server becomes one source. The chain starts at index 0 under a new
        // generation, which also stops any older chain.
        if (!isCurrentOwner() || list == null || list.isEmpty() || Boolean.TRUE.equals(parsing.getValue())) return;
        parsing.setValue(true);
        completed.setValue(0);
        ArrayList<IptvSource> tasks = new ArrayList<>();
        for (ServerEntity server : list) tasks.add(new IptvSource(server.getId(), server.getServerName(), server.getRootPath()));
        importNext(tasks, 0, ++syncGeneration);
    }

    public void resolveAuthorization(AuthorizationRequest request, IptvCredentials credentials) {
        // Only the request currently pending is answered, so a stale or repeated answer is
        // ignored.
        if (!isCurrentOwner() || authorization.getValue() != request) return;
        authorization.setValue(null);
        if (credentials == null) {
            // Without credentials, the failure goes to the listener that raised the request.
            request.listener.onParseFailed("");
            return;
        }
        IptvPlaylistManager.getInstance().parseWithAuth(request.serverId, request.name, request.url, credentials, authAware(request.listener, false));
    }

    public void syncRemote() {
        if (!isCurrentOwner() || Boolean.TRUE.equals(parsing.getValue())) return;
        int task = ++syncGeneration;
        parsing.setValue(true);
        // If the remote list has not answered after 20 seconds, stop waiting and show local data.
        Runnable releaseLoading = () -> {
            // For example, if the task is 3 and the generation is still 3 after 20 seconds, the
            // generation becomes 4, so a reconcile for task 3 arriving later returns at once.
            if (isCurrentOwner() && task == syncGeneration) {
                syncGeneration++;
                parsing.setValue(false);
                error.setValue("");
                readLocal();
            }
        };
        syncHandler.postDelayed(releaseLoading, 20_000L);
        RemoteApiHelper api = RemoteApiHelper.getInstance();
        SubtitleFetchCallback callback = new SubtitleFetchCallback(this, task, releaseLoading, 0);
        HashMap map = new HashMap<>();
        RemoteApiHelper.sendGet("users/url", api.buildHeaders(), map, new ApiResponseHandler(api, map, callback, 7));
    }

    // Matches the remote source list against this owner's servers: queues imports for
    // sources that are missing or have no channels, and releases remote servers that
    // are no longer listed.
    public void reconcile(List<IptvSource> remote, int task) {
        if (!isCurrentOwner() || task != syncGeneration) return;
        ArrayList<ServerEntity> localList = LiveSettings.getServersForOwner(owner);
        ArrayList<ServerEntity> localSurplus = new ArrayList<>(localList);
        ArrayList<IptvSource> needsImport = new ArrayList<>();
        for (IptvSource source : remote) {
            ServerEntity match = null;
            for (ServerEntity candidate : localList) {
                // A remote source matches a local server only when both name and URL agree, with
                // the local path normalized first. The first match wins.
                if (Objects.equals(source.name, candidate.getServerName()) && Objects.equals(source.url, IptvPlaylistManager.normalizeUrl(candidate.getRootPath()))) {
                    match = candidate;
                    break;
                }
            }
            if (match != null) {
                localSurplus.remove(match);
                // A matched server with zero channels is imported again under its existing id.
                if (IptvPlaylistManager.getInstance().countChannels(match.getId()) == 0) {
                    needsImport.add(new IptvSource(match.getId(), source.name, source.url));
                }
            } else if (!LiveSettings.isOwnedByOthers(source.name, source.url, owner)) {
                needsImport.add(source);
            }
        }
        // Local imports are never released here.
        for (ServerEntity local : localSurplus) {
            if (isLocalSource(local.getRootPath())) continue;
            // This is checked again inside the loop, so a newer sync or an owner change stops
            // releases midway.
            if (!isCurrentOwner() || task != syncGeneration) return;
            if (LiveSettings.unassignServerOwner(local, owner)) LivePrefs.removeServer(local.getId());
        }
        // An empty list reaches the end case at once, which ends parsing and reloads the list.
        importNext(needsImport, 0, task);
    }

    private void importNext(List<IptvSource> tasks, int index, int task) {
        if (!isCurrentOwner() || task != syncGeneration) return;
        if (index == tasks.size()) {
            // postValue lets this end step run on any thread.
            parsing.postValue(false);
            readLocal();
            return;
        }
        IptvSource current = tasks.get(index);
        IptvPlaylistManager manager = IptvPlaylistManager.getInstance();
        // The IptvImportStepListener carries the list, index and generation so the chain can move on
        // to the next source.
        IptvImportStepListener next = new IptvImportStepListener();
        next.model = this;
        next.sources = tasks;
        next.index = index;
        next.generation = task;
        manager.parseFromUrl(current.serverId, current.name, current.url, authAware(next, true));
    }

    @Override
    public void onParseProgress(String url, int progress) {
        if (isCurrentOwner()) completed.postValue(progress);
    }

    @Override
    public void onParseCompleted(ServerEntity server, int count) {
        if (!isCurrentOwner()) return;
        completed.postValue(count);
        // With upload set and a server present, parsing stays true until MultiCallback kind 3
        // answers; otherwise it ends here.
        if (upload && server != null) RemoteApiHelper.getInstance().updateUserUrl(server.getServerName(), server.getRootPath(), false, new MultiCallback(this, 3));
        else {
            parsing.postValue(false);
            if (localFileImport) {
                localFileImport = false;
                // Posted once per file import, since the flag is cleared first.
                added.postValue(true);
            }
            readLocal();
        }
    }

    @Override
    public void onParseFailed(String message) {
        if (!isCurrentOwner()) return;
        localFileImport = false;
        // Failure ends parsing and publishes the message, which may be empty.
        parsing.postValue(false);
        error.postValue(message);
    }

}
