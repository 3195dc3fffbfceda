/*
 * Loads programme-guide entries for a channel and a local calendar day by combining a Room table,
 * a 200-entry LRU memory cache of server results and server fetches that are shared between
 * callers. A local day is mapped to one or two UTC date keys. Each key is looked up on its own,
 * and the results are merged by start, end and title, sorted, and trimmed to entries overlapping
 * the local day. Two single-file queues run beside this. Now-requests wait in pendingQueue and are
 * started one second apart on a scheduler. Date tasks wait in pendingTasks and run one at a time
 * on a single-thread executor. Each queue has its own lock and generation counter; cancelAllTasks
 * and release bump these counters so work started earlier can detect it is stale.
 */
package xyz.zenvevik.feature.live.data.epg;

import app.util2.AppUtils;
import app.live2.ActionTask;

import callback.ResultCallback;

import app.receivers.FetchSlot;

import epg.EpgDaoImpl;

import app.database.adapters.DbQueryTask;
import epgquery.SelectChannelEpg;

import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.DateUtils;

import xyz.dortavo.api.internal.remote.RemoteApiHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import xyz.dortavo.api.database.AppDatabase;
import xyz.dortavo.api.database.entity.EpgEntity;
import xyz.dortavo.api.entity.LiveEpgEntity;

/**
 * Process-wide singleton whose state is all public fields, guarded by three different locks:
 * pendingQueue, queueLock and cacheLock.
 */
public final class EpgManager {

    /**
     * volatile is what makes the double-checked locking in getInstance correct: the unlocked first
     * read never sees a partly constructed object.
     */
    public static volatile EpgManager instance;
    /**
     * Programmes in start-time order; the UTC "yyyy-MM-dd'T'HH:mm:ss" strings sort as text.
     */
    public static final Comparator<LiveEpgEntity> START_TIME_ORDER =
            Comparator.comparing(LiveEpgEntity::getStartTime, Comparator.nullsFirst(Comparator.<String>naturalOrder()));
    /**
     * Runs the entry runnables submitted by requestEpg and getEpgAsync; release shuts down only
     * the scheduler and the task executor, not this pool.
     */
    public final ExecutorService fixedExecutor = Executors.newFixedThreadPool(5);
    /**
     * Now-requests waiting to run, taken oldest-first by insertion order; the map object is also
     * the lock for requestGeneration and activeRequest.
     */
    public final LinkedHashMap<String, EpgNowRequest> pendingQueue = new LinkedHashMap<>();
    /**
     * Callbacks grouped by request key; notifyCallbacks removes a whole list at once so each
     * registered list is delivered at most once.
     */
    public final Map<String, List<ResultCallback>> callbacks = Collections.synchronizedMap(new HashMap<>());
    /**
     * Set to null by release and recreated lazily in scheduleNextRequest.
     */
    public volatile ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Non-null while a now-request is running, which makes scheduleNextRequest return early until
     * onRequestFinished clears it.
     */
    public volatile EpgNowRequest activeRequest = null;
    // Bumped on release; requests started under an older value are stale
    public volatile int requestGeneration = 0;

    /**
     * Must be assigned before queryLocalEpg or deleteChannelEpgBeforeDate are called; nothing in
     * this class assigns it.
     */
    public AppDatabase database;

    /**
     * Guards pendingTasks, activeTask, taskExecutor and taskGeneration together.
     */
    public final Object queueLock = new Object();
    public final ArrayList<EpgRequest> pendingTasks = new ArrayList<>();
    /**
     * A single thread keeps at most one task running; cancelAllTasks nulls it and scheduleNextTask
     * builds a new one.
     */
    public volatile ExecutorService taskExecutor = Executors.newSingleThreadExecutor();
    public volatile EpgRequest activeTask = null;
    // Bumped on cancel; tasks started under an older value are stale
    public volatile int taskGeneration = 0;

    /**
     * One lock covers both cache and inFlight, so choosing between a cached list, joining a
     * pending fetch or owning a new fetch is a single atomic decision.
     */
    public final Object cacheLock = new Object();
    /**
     * Holds one entry per key while a server fetch is pending; later callers wait on the same
     * latch instead of sending a second request.
     */
    public final HashMap<String, EpgWaitResult> inFlight = new HashMap<>();
    /**
     * The access-order flag (true) makes get move an entry to the end, so removeEldestEntry drops
     * the least recently used entry once a put brings the size to 201. Because even get changes
     * the order, every access must hold cacheLock.
     */
    public final Map<String, List<LiveEpgEntity>> cache = new LinkedHashMap<String, List<LiveEpgEntity>>(200, 0.75f, true) {
        protected boolean removeEldestEntry(Map.Entry<String, List<LiveEpgEntity>> eldest) {
            return size() > 200;
        }
    };

    // =========================================================
    // 外部调用
    // =========================================================

    public static EpgManager getInstance() {
        // The unlocked check is the fast path; the second check inside the lock ensures two racing
        // first callers create only one instance.
        if (instance == null) {
            synchronized (EpgManager.class) {
                if (instance == null) {
                    instance = new EpgManager();
                }
            }
        }
        return instance;
    }

    public final void requestEpg(int channelId, ResultCallback callback) {
        int generation;
        synchronized (pendingQueue) {
            // Capturing the generation under the same lock release uses lets the runnable later
            // tell, through isCurrentRequestGeneration, whether release happened in between.
            generation = requestGeneration;
        }
        fixedExecutor.execute(new EpgNowTaskRunnable(this, channelId, generation, callback, 0));
    }

    public final void getEpgAsync(int channelId, String date, ResultCallback callback) {
        // A null or empty date becomes today's date before the task is queued, so the runnable
        // never sees an empty date.
        String queryDate = normalizeDate(date);
        int generation;
        synchronized (queueLock) {
            generation = taskGeneration;
        }
        fixedExecutor.execute(new EpgTaskRunnable(this, channelId, queryDate, callback, generation, 0));
    }

    /**
     * 阻塞读取（但可中断）。
     * <p>实现要点：</p>
     * <ul>
     *   <li>读取本地 DB；</li>
     *   <li>本地没有则走内存缓存；</li>
     *   <li>内存没有则请求服务端（通过 inFlight 去重）；</li>
     *   <li>全流程检查线程中断标志 / 上层取消状态。</li>
     * </ul>
     */
    public final List<LiveEpgEntity> getEpgBlocking(int channelId, String date, Cancellable cancellable) {
        // A local day usually straddles two UTC days. For example, in UTC+8 the day starts at
        // 16:00 UTC of the previous UTC day, so two keys are queried and merged.
        ArrayList<String> queryDates = getUtcDateKeys(date);
        LinkedHashMap<String, LiveEpgEntity> mergedMap = new LinkedHashMap<>();

        for (String utcDate : queryDates) {
            // Checked before each key so a cancelled caller does not start another DB query or
            // fetch.
            if (Thread.currentThread().isInterrupted() || !cancellable.isActive()) {
                return new ArrayList<>();
            }

            // The local DB is tried first; only an empty result falls through to the memory cache
            // and the server.
            List<LiveEpgEntity> item = queryLocalEpg(channelId, utcDate);
            if (item.isEmpty()) {
                String cacheKey = buildCacheKey(channelId, utcDate);
                FetchSlot slot;
                synchronized (cacheLock) {
                    List<LiveEpgEntity> existCache = cache.get(cacheKey);
                    // Reset to null; it stays null if the wait yields no list, which
                    // indexEntitiesByKey accepts.
                    item = null;
                    if (existCache != null) {
                        // A cache hit is wrapped as an already-open latch (count 0) with no
                        // ownership, so the waiting branch below returns at once with a copy.
                        slot = new FetchSlot(new EpgWaitResult(new CountDownLatch(0), existCache), false);
                    } else {
                        EpgWaitResult waitingResult = inFlight.get(cacheKey);
                        if (waitingResult == null) {
                            // The first caller for a key registers a one-count latch and becomes
                            // the owner; every later caller gets this same EpgWaitResult until
                            // completeRequest removes it.
                            waitingResult = new EpgWaitResult(new CountDownLatch(1), null);
                            inFlight.put(cacheKey, waitingResult);
                            slot = new FetchSlot(waitingResult, true);
                        } else {
                            slot = new FetchSlot(waitingResult, false);
                        }
                    }
                }

                // Non-owners block until the owner's completion counts the latch down; a null
                // result, meaning the fetch failed, leaves item null.
                if (!slot.owner) {
                    EpgWaitResult waitResult = (EpgWaitResult) slot.waitResult;
                    try {
                        waitResult.latch.await();
                        if (waitResult.result != null) {
                            item = new ArrayList<>(waitResult.result);
                        }
                    } catch (InterruptedException e) {
                        // Restoring the interrupt flag makes the check after this block return an
                        // empty list.
                        Thread.currentThread().interrupt();
                    }
                } else {
                    try {
                        // The owner starts the server call, passing the key and its slot to
                        // EpgServerCallback, and then waits on the same latch as any joined
                        // caller.
                        RemoteApiHelper.getInstance().getChannelEpg(channelId, utcDate, new EpgServerCallback(this, cacheKey, slot, channelId, utcDate));
                    } catch (Exception e) {
                        common.ErrorLogger.logError(e, new StringBuilder().append("getEpgDataFromServer request error: "));
                        // Completing with null when the call cannot even start opens the latch and
                        // clears the inFlight entry, so neither the owner nor joined waiters block
                        // forever. Nothing is cached, so a later call tries again.
                        completeRequest(cacheKey, (EpgWaitResult) slot.waitResult, null);
                    }
                    EpgWaitResult waitResult = (EpgWaitResult) slot.waitResult;
                    try {
                        waitResult.latch.await();
                        if (waitResult.result != null) {
                            item = new ArrayList<>(waitResult.result);
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }

            // Checked again because the wait above can be long.
            if (Thread.currentThread().isInterrupted() || !cancellable.isActive()) {
                return new ArrayList<>();
            }

            // Merging by start/end/title removes programmes returned under both UTC keys; a
            // repeated key keeps its first position but takes the later entity.
            indexEntitiesByKey(item, mergedMap);
        }

        ArrayList<LiveEpgEntity> result = new ArrayList<>(mergedMap.values());
        Collections.sort(result, START_TIME_ORDER);
        return filterEpgForLocalDate(date, result);
    }

    /**
     * 非阻塞读取：内存缓存 -> 本地 DB，不请求服务端。
     * fromCache 为 false 表示某个日期既不在缓存中，本地也没有数据。
     */
    public final EpgResult collectEpg(int channelId, String date) {
        // Uses the same one or two UTC keys as getEpgBlocking, but never contacts the server.
        ArrayList<String> queryDates = getUtcDateKeys(date);
        LinkedHashMap<String, LiveEpgEntity> mergedMap = new LinkedHashMap<>();
        boolean fromCache = true;

        for (String utcDate : queryDates) {
            String cacheKey = buildCacheKey(channelId, utcDate);
            EpgResult cacheResult;
            synchronized (cacheLock) {
                // containsKey tells a missing entry from a present one; completeRequest stores
                // only non-null lists.
                if (!cache.containsKey(cacheKey)) {
                    cacheResult = new EpgResult(null, false);
                } else {
                    List<LiveEpgEntity> cached = cache.get(cacheKey);
                    // Copied under the lock so the caller cannot change the cached list.
                    cacheResult = new EpgResult(cached != null ? new ArrayList<>(cached) : null, true);
                }
            }
            List<LiveEpgEntity> list;
            if (cacheResult.fromCache) {
                list = cacheResult.entries;
            } else {
                list = queryLocalEpg(channelId, utcDate);
            }
            // Cleared only when both the cache and the DB miss; a cached empty list still counts
            // as found.
            if (!cacheResult.fromCache && list.isEmpty()) {
                fromCache = false;
            }
            indexEntitiesByKey(list, mergedMap);
        }

        ArrayList<LiveEpgEntity> result = new ArrayList<>(mergedMap.values());
        Collections.sort(result, START_TIME_ORDER);
        return new EpgResult(filterEpgForLocalDate(date, result), fromCache);
    }

    /**
     * Returns the first entry AppUtils.isNowBetween accepts, which for a start-sorted list is the
     * earliest-starting match; list must not be null.
     */
    public static LiveEpgEntity findCurrentEntity(List<LiveEpgEntity> list) {
        if (list.isEmpty()) {
            return null;
        }

        for (LiveEpgEntity programEntity : list) {
            if (AppUtils.isNowBetween(programEntity.getStartTime(), programEntity.getEndTime())) {
                return programEntity;
            }
        }
        return null;
    }

    public final void notifyCallbacks(EpgNowRequest request, LiveEpgEntity result) {
        List<ResultCallback> list;
        synchronized (callbacks) {
            // Removing under the lock hands the list to exactly one caller, even if the same
            // request is notified twice.
            list = callbacks.remove(request.key);
        }

        if (list == null) {
            return;
        }

        for (ResultCallback callback : list) {
            // Checked for each callback, so a release during delivery stops the remaining
            // callbacks.
            if (isCurrentRequestGeneration(request.generation)) {
                callback.onSuccess(result);
            }
        }
    }

    // Stores a server result, wakes up all waiters and clears the in-flight entry
    public final void completeRequest(String cacheKey, EpgWaitResult waitResult, List<LiveEpgEntity> list) {
        ArrayList<LiveEpgEntity> copy;
        if (list == null) {
            copy = null;
        } else {
            // Copying keeps later changes to the server's list from reaching waiters or the cache.
            copy = new ArrayList<>(list);
        }
        synchronized (cacheLock) {
            // Written under the lock before countDown; the latch makes this write visible to every
            // thread returning from await.
            waitResult.result = copy;
            if (copy != null) {
                // A second copy keeps the cached list separate from the one waiters copy; null
                // results are never cached, so failures are retried next time.
                cache.put(cacheKey, new ArrayList<>(copy));
            }
        }
        waitResult.latch.countDown();
        synchronized (cacheLock) {
            // The identity check removes only this fetch's entry, never one registered later for
            // the same key.
            if (inFlight.get(cacheKey) == waitResult) {
                inFlight.remove(cacheKey);
            }
        }
    }

    // =========================================================
    // 任务队列
    // =========================================================

    public final void cancelAllTasks() {
        ExecutorService executor;
        synchronized (queueLock) {
            // Bumping the generation makes isActiveTask false for a task already running, even if
            // it is not interrupted.
            taskGeneration++;
            pendingTasks.clear();
            activeTask = null;
            executor = taskExecutor;
            // The executor is taken out under the lock but shut down outside it, so interrupting
            // the running task never happens while queueLock is held.
            taskExecutor = null;
        }
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    public final void release() {
        // Cancels the task queue, then clears the now-request side the same way. Queues restart
        // lazily because both schedule methods recreate their executors.
        cancelAllTasks();
        synchronized (pendingQueue) {
            requestGeneration++;
            pendingQueue.clear();
            activeRequest = null;
        }
        synchronized (callbacks) {
            callbacks.clear();
        }
        ScheduledExecutorService currentScheduler = scheduler;
        if (currentScheduler != null) {
            currentScheduler.shutdownNow();
        }
        scheduler = null;
    }

    public final void onTaskFinished(EpgRequest task) {
        synchronized (queueLock) {
            // Only the current active task clears the slot; a stale task finishing after
            // cancelAllTasks cannot clear a newer one.
            if (task == activeTask) {
                activeTask = null;
            }
        }
        scheduleNextTask();
    }

    public final void onRequestFinished(EpgNowRequest request) {
        boolean finished;
        synchronized (pendingQueue) {
            // Only the active request may start the next one, so a request orphaned by release
            // finishing late schedules nothing.
            if (request == activeRequest) {
                activeRequest = null;
                finished = true;
            } else {
                finished = false;
            }
        }
        if (finished) {
            scheduleNextRequest();
        }
    }

    public final boolean isActiveTask(EpgRequest task) {
        boolean active;
        synchronized (queueLock) {
            // Both identity and generation must match; after cancelAllTasks, activeTask is null
            // and the generation differs.
            active = task != null && task == activeTask && task.generation == taskGeneration;
        }
        return active;
    }

    public final boolean isActiveRequest(EpgNowRequest request) {
        boolean active;
        synchronized (pendingQueue) {
            active = request != null && request == activeRequest && request.generation == requestGeneration;
        }
        return active;
    }

    // -1 means the caller is not bound to any generation
    public final boolean isCurrentTaskGeneration(int generation) {
        if (generation == -1) {
            return true;
        }
        synchronized (queueLock) {
            return generation == taskGeneration;
        }
    }

    public final boolean isCurrentRequestGeneration(int generation) {
        // Unlike isCurrentTaskGeneration, there is no -1 wildcard here.
        synchronized (pendingQueue) {
            return generation == requestGeneration;
        }
    }

    public final void scheduleNextTask() {
        synchronized (queueLock) {
            // Keeps at most one task active at a time.
            if (activeTask != null || pendingTasks.isEmpty()) {
                return;
            }
            EpgRequest task = activeTask = pendingTasks.remove(0);
            // Covers both the null left by cancelAllTasks and an executor that was shut down.
            if (taskExecutor == null || taskExecutor.isShutdown() || taskExecutor.isTerminated()) {
                taskExecutor = Executors.newSingleThreadExecutor();
            }
            // Submitted while queueLock is held, so cancelAllTasks cannot swap the executor
            // between the check and execute.
            taskExecutor.execute(new ActionTask(16, this, task));
        }
    }

    public final void scheduleNextRequest() {
        EpgNowRequest request;
        synchronized (pendingQueue) {
            if (activeRequest != null) {
                return;
            }
            // Takes the oldest entry and marks it active before the lock is released, so a
            // concurrent caller returns at the activeRequest check.
            Iterator<EpgNowRequest> iterator = pendingQueue.values().iterator();
            if (iterator.hasNext()) {
                request = iterator.next();
                iterator.remove();
                activeRequest = request;
            } else {
                request = null;
            }
        }
        if (request != null) {
            ScheduledExecutorService currentScheduler;
            // The scheduler is recreated under the instance's own monitor, separate from
            // pendingQueue, so two callers cannot each build one.
            synchronized (this) {
                if (scheduler == null || scheduler.isShutdown() || scheduler.isTerminated()) {
                    scheduler = Executors.newSingleThreadScheduledExecutor();
                }
                currentScheduler = scheduler;
            }
            // Each request starts one second after it is dequeued, so consecutive requests are
            // spaced at least a second apart.
            currentScheduler.schedule(new ActionTask(17, this, request), 1L, TimeUnit.SECONDS);
        }
    }

    // =========================================================
    // 本地 Room 查询
    // =========================================================

    public final void deleteChannelEpgBeforeDate(int channelId) {
        try {
            // The cutoff comes from DateUtils.getDateStringOffset(-2); any failure here is logged
            // and swallowed.
            String date = DateUtils.getDateStringOffset(-2);
            // Per Room's performBlocking(db, isReadOnly, inTransaction, block), this runs as a
            // write inside a transaction on the calling thread.
            androidx.room.util.DBUtil.performBlocking(((EpgDaoImpl) database.epgDao()).database, false, true,
                    new DbQueryTask(channelId, 0, date));
        } catch (Exception e) {
            common.ErrorLogger.logError(e, new StringBuilder().append("deleteEpgByChannelBeforeDate error: "));
        }
    }

    public final ArrayList<LiveEpgEntity> queryLocalEpg(int channelId, String date) {
        ArrayList<LiveEpgEntity> result = new ArrayList<>();
        // The language is part of the query, just as buildCacheKey adds it to the cache key, so
        // switching language misses both stores.
        String language = AppState.getInstance().getLanguageCode();

        // A read-only, non-transactional query that blocks the caller, so it must not run on the
        // main thread.
        List<EpgEntity> list = (List<EpgEntity>) androidx.room.util.DBUtil.performBlocking(
                ((EpgDaoImpl) database.epgDao()).database, true, false,
                new SelectChannelEpg(channelId, date, language));

        for (EpgEntity e : list) {
            result.add(new LiveEpgEntity(
                    e.getEpgId(),
                    e.getTitle(),
                    e.getDescription(),
                    e.getStartTime(),
                    e.getEndTime()
            ));
        }

        Collections.sort(result, START_TIME_ORDER);
        return result;
    }

    /**
     * Maps local midnight and 23:59:59.999 of the day to UTC dates. In UTC+8 this gives the
     * previous UTC day, then the same day; in UTC both match and one key results.
     */
    public static ArrayList<String> getUtcDateKeys(String dateText) {
        ArrayList<String> list = new ArrayList<>();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            sdf.setTimeZone(TimeZone.getDefault());
            Date startDate = sdf.parse(normalizeDate(dateText));
            if (startDate != null) {
                Calendar endCalendar = Calendar.getInstance(TimeZone.getDefault());
                endCalendar.setTime(startDate);
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
                endCalendar.set(Calendar.MILLISECOND, 999);

                SimpleDateFormat utcSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                utcSdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                String startKey = utcSdf.format(startDate);
                // The contains check removes the duplicate when start and end fall on the same UTC
                // date.
                if (startKey != null && !startKey.isEmpty() && !list.contains(startKey)) {
                    list.add(startKey);
                }

                String endKey = utcSdf.format(endCalendar.getTime());
                if (endKey != null && !endKey.isEmpty() && !list.contains(endKey)) {
                    list.add(endKey);
                }
            }
        } catch (Exception e) {
            common.ErrorLogger.logError(e, new StringBuilder().append("getUtcDateKeysForLocalDate error: "));
        }

        if (list.isEmpty()) {
            // If parsing fails the raw (or today's) date is used as the only key, so the list is
            // never empty.
            list.add(normalizeDate(dateText));
        }
        return list;
    }

    public static void indexEntitiesByKey(List<LiveEpgEntity> source, LinkedHashMap<String, LiveEpgEntity> target) {
        if (source == null || source.isEmpty()) {
            return;
        }
        for (LiveEpgEntity entity : source) {
            if (entity == null) {
                continue;
            }
            // Null fields become empty strings, so two entries with all three fields null share
            // the key "__".
            String key = new StringBuilder()
                    .append(entity.getStartTime() != null ? entity.getStartTime() : "").append("_")
                    .append(entity.getEndTime() != null ? entity.getEndTime() : "").append("_")
                    .append(entity.getTitle() != null ? entity.getTitle() : "")
                    .toString();
            target.put(key, entity);
        }
    }

    // =========================================================
    // 本地缓存 key / 本地时间裁剪
    // =========================================================

    public static String buildCacheKey(int channelId, String date) {
        // Including the language keeps lists fetched in different languages apart.
        return channelId + "_" + date + "_" + AppState.getInstance().getLanguageCode();
    }

    public static String normalizeDate(String d) {
        if (d == null || d.isEmpty()) {
            // The fallback uses the device clock through DateUtils.formatNow.
            return DateUtils.formatNow("yyyy-MM-dd");
        } else {
            return d;
        }
    }

    /**
     * Keeps entries overlapping the local day by at least 60 s. Example: a programme from 23:59:30
     * local overlaps until 23:59:59.999, which is 29,999 ms, so it is dropped.
     */
    public final List<LiveEpgEntity> filterEpgForLocalDate(String localDate, ArrayList<LiveEpgEntity> source) {
        ArrayList<LiveEpgEntity> result = new ArrayList<>();
        if (source.isEmpty()) {
            return result;
        }

        try {
            long dayStartMs = parseLocalDateMillis(localDate);
            Calendar dayEnd = Calendar.getInstance(TimeZone.getDefault());
            dayEnd.setTimeInMillis(parseLocalDateMillis(localDate));
            dayEnd.set(Calendar.HOUR_OF_DAY, 23);
            dayEnd.set(Calendar.MINUTE, 59);
            dayEnd.set(Calendar.SECOND, 59);
            dayEnd.set(Calendar.MILLISECOND, 999);
            long dayEndMs = dayEnd.getTimeInMillis();

            // Start and end strings are read as UTC in this pattern, matching START_TIME_ORDER.
            DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            for (LiveEpgEntity entity : source) {
                if (entity == null || entity.getStartTime() == null || entity.getEndTime() == null) {
                    continue;
                }

                Date start = utcFormat.parse(entity.getStartTime());
                Date end = utcFormat.parse(entity.getEndTime());
                if (start == null || end == null) {
                    continue;
                }

                // Clipping to the day means a programme running across midnight counts only its
                // part inside the day.
                long overlapStart = Math.max(start.getTime(), dayStartMs);
                long overlapEnd = Math.min(end.getTime(), dayEndMs);
                if (overlapEnd - overlapStart >= 60_000L) {
                    result.add(entity);
                }
            }
        } catch (Exception e) {
            common.ErrorLogger.logError(e, new StringBuilder().append("filterEpgListForLocalDate error: "));
            // Any parse error returns the whole unfiltered list, already sorted by the callers.
            return source;
        }

        Collections.sort(result, START_TIME_ORDER);
        return result;
    }

    /**
     * Returns local midnight in the device time zone, or 0 if parse yields null; a malformed date
     * throws ParseException.
     */
    public static long parseLocalDateMillis(String localDate) throws ParseException {
        SimpleDateFormat localDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        localDateFormat.setTimeZone(TimeZone.getDefault());
        Date parsed = localDateFormat.parse(normalizeDate(localDate));
        return parsed == null ? 0L : parsed.getTime();
    }
}
