/*
 * Parses the JSON responses of several remote API endpoints and keeps the scheduled match
 * reminders, with the int type choosing which role an object plays. For a request role (types 20
 * to 28, plus any other value through the default branch), a constructor fills the three Object
 * slots with the request parameters, a RemoteApiHelper and a ResultCallback. Later, onSuccess or
 * onFailure casts them back in that type's layout to parse a BaseEntity, hand it on, and log or
 * report errors under the endpoint path. The shared getInstance object (type 0) keeps a Timer in
 * first, the reminder list in second and the pending ReminderTask in third. refreshReminders
 * loads, prunes, sorts and saves that list, then scheduleNextReminder arms one task for its head;
 * both scheduleNextReminder and cancelTimer lock the same monitor.
 */
package xyz.dortavo.utils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import app.epg.listener.ReminderTask;

import callback.ResultCallback;

import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.SubtitleDownloadResult;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.entity.MatchReminderEntity;

/**
 * Multi-purpose helper whose behaviour is selected by {@link #type}; the three
 * object slots hold whatever the selected behaviour needs. The instance (type 0) keeps the match
 * reminders; types 20 and up handle the response of one API request. The other roles R8 had merged
 * in here were library code.
 */
public final class ChannelRequestTask implements xyz.dortavo.utils.ResultCallback {
    /**
     * Written only inside the synchronized block of getInstance; volatile makes the fully built
     * object visible to threads that read it on the unlocked fast path.
     */
    public static volatile ChannelRequestTask instance;
    public static ChannelRequestTask defaultInstance;
    /**
     * Fixed at construction and read by every switch, so one object never changes role; it selects
     * both the endpoint path and where the callback and parameters sit among the slots.
     */
    public final int type;
    /**
     * The meaning of first, second and third depends on type: for 20–23 second is a HashMap of
     * parameters and first the callback; for 24–25 second is a ready JSON String; for 26 and up
     * first holds the HashMap and second the callback; third is always the RemoteApiHelper in
     * request roles.
     */
    public Object third;
    public Object first;
    public Object second;

    /**
     * Leaves all three slots null; the byte argument only tells this overload apart from the
     * others.
     */
    public ChannelRequestTask(byte marker, int type) {
        this.type = type;
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both
     * passed the first test from creating two objects.
     */
    public static ChannelRequestTask getInstance() {
        if (instance == null) {
            synchronized (ChannelRequestTask.class) {
                if (instance == null) {
                    instance = new ChannelRequestTask((byte) 0, 0);
                }
            }
        }
        return instance;
    }

    @Override
    public void onSuccess(String response) {
        // Each branch returns on its own, so no case falls through to the next.
        switch (type) {
            case 20:
                {
                    HashMap params = (HashMap) second;
                    RemoteApiHelper api = (RemoteApiHelper) this.third;
                    ResultCallback callback = (ResultCallback) this.first;
                    try {
                        BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                        // In 20–22 the callback gets the entity whatever its code; a non-200 code
                        // is only logged afterwards. An exception thrown by the callback itself is
                        // also caught below and reported as a request error.
                        callback.onSuccess(entity);
                        if (entity.getCode() != 200) {
                            RemoteApiHelper.logErrorCode(api, "live/channels/adult", entity.getCode(),
                                    entity.getMsg(), JsonUtils.toJson(params));
                        }
                    } catch (Exception e) {
                        // Any parse failure, or a null entity from an empty body that fails at
                        // getCode, ends here, and handleRequestError receives the callback.
                        RemoteApiHelper.handleRequestError(api, "live/channels/adult", callback, e, JsonUtils.toJson(params));
                    }
                    return;
                }
            case 21:
                {
                    HashMap params = (HashMap) second;
                    RemoteApiHelper api = (RemoteApiHelper) this.third;
                    ResultCallback callback = (ResultCallback) this.first;
                    try {
                        BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                        callback.onSuccess(entity);
                        if (entity.getCode() != 200) {
                            RemoteApiHelper.logErrorCode(api, "live/channels/properties", entity.getCode(),
                                    entity.getMsg(), JsonUtils.toJson(params));
                        }
                    } catch (Exception e) {
                        RemoteApiHelper.handleRequestError(api, "live/channels/properties", callback, e, JsonUtils.toJson(params));
                    }
                    return;
                }
            case 22:
                {
                    HashMap params = (HashMap) second;
                    RemoteApiHelper api = (RemoteApiHelper) this.third;
                    ResultCallback callback = (ResultCallback) this.first;
                    try {
                        BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                        callback.onSuccess(entity);
                        if (entity.getCode() != 200) {
                            RemoteApiHelper.logErrorCode(api, "live/channels/hot", entity.getCode(),
                                    entity.getMsg(), JsonUtils.toJson(params));
                        }
                    } catch (Exception e) {
                        RemoteApiHelper.handleRequestError(api, "live/channels/hot", callback, e, JsonUtils.toJson(params));
                    }
                    return;
                }
            case 23:
                {
                    HashMap params = (HashMap) second;
                    RemoteApiHelper api = (RemoteApiHelper) this.third;
                    ResultCallback callback = (ResultCallback) this.first;
                    try {
                        BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                        // A 404 is treated as "nothing found" rather than an error, so the caller
                        // still gets a success with an empty list in data.
                        if (entity.getCode() == 404) {
                            // no subtitles found: deliver an empty list
                            entity.setData(new ArrayList<>());
                            callback.onSuccess(entity);
                        } else if (entity.getCode() == 200 && entity.getData() != null) {
                            // Delivered only when the code is 200 and data is present.
                            callback.onSuccess(entity);
                        } else {
                            // For any other code, such as 200 with null data or 500, the error is
                            // logged and the callback is not called.
                            RemoteApiHelper.logErrorCode(api, "cms/subtitle", entity.getCode(), entity.getMsg(),
                                    JsonUtils.toJson(params));
                        }
                    } catch (Exception e) {
                        RemoteApiHelper.handleRequestError(api, "cms/subtitle", callback, e, JsonUtils.toJson(params));
                    }
                    return;
                }
            case 24:
                {
                    ResultCallback callback = (ResultCallback) this.first;
                    try {
                        Gson gson = JsonUtils.gson;
                        BaseEntity entity = gson.fromJson(response, BaseEntity.class);
                        // Gson returns null for an empty body, so the explicit null test sends
                        // that case to onFailure with a fixed message instead of throwing.
                        if (entity != null && entity.getCode() == 200 && entity.getData() != null) {
                            // The data field is converted a second time with the same Gson, so the
                            // callback receives a SubtitleDownloadResult rather than the
                            // BaseEntity.
                            callback.onSuccess(gson.fromJson(entity.getData(),
                                    SubtitleDownloadResult.class));
                        } else {
                            callback.onFailure(entity == null ? "subtitle download failed" : entity.getMsg());
                        }
                    } catch (Exception e) {
                        // The parameters already sit in second as a JSON String, so they are
                        // passed on without calling JsonUtils.toJson.
                        RemoteApiHelper.handleRequestError((RemoteApiHelper) this.third,
                                "subtitle/download", callback, e, (String) second);
                    }
                    return;
                }
            case 25:
                {
                    // Same layout as 24, but the whole BaseEntity is delivered, as in 20–22.
                    String params = (String) second;
                    RemoteApiHelper api = (RemoteApiHelper) this.third;
                    ResultCallback callback = (ResultCallback) this.first;
                    try {
                        BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                        callback.onSuccess(entity);
                        if (entity.getCode() != 200) {
                            RemoteApiHelper.logErrorCode(api, "media/audio", entity.getCode(), entity.getMsg(),
                                    params);
                        }
                    } catch (Exception e) {
                        RemoteApiHelper.handleRequestError(api, "media/audio", callback, e, params);
                    }
                    return;
                }
            case 26:
                {
                    // From here on the slot layout is reversed: parameters are in first and the
                    // callback is in second.
                    HashMap params = (HashMap) this.first;
                    RemoteApiHelper api = (RemoteApiHelper) this.third;
                    ResultCallback callback = (ResultCallback) second;
                    try {
                        BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                        // Like subtitle search, 26 and 27 call back only on 200 with data; other
                        // codes are just logged.
                        if (entity.getCode() == 200 && entity.getData() != null) {
                            callback.onSuccess(entity);
                        } else {
                            RemoteApiHelper.logErrorCode(api, "video/top", entity.getCode(), entity.getMsg(),
                                    JsonUtils.toJson(params));
                        }
                    } catch (Exception e) {
                        RemoteApiHelper.handleRequestError(api, "video/top", callback, e, JsonUtils.toJson(params));
                    }
                    return;
                }
            case 27:
                {
                    HashMap params = (HashMap) this.first;
                    RemoteApiHelper api = (RemoteApiHelper) this.third;
                    ResultCallback callback = (ResultCallback) second;
                    try {
                        BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                        if (entity.getCode() == 200 && entity.getData() != null) {
                            callback.onSuccess(entity);
                        } else {
                            RemoteApiHelper.logErrorCode(api, "live-collection/channel/list", entity.getCode(),
                                    entity.getMsg(), JsonUtils.toJson(params));
                        }
                    } catch (Exception e) {
                        RemoteApiHelper.handleRequestError(api, "live-collection/channel/list", callback, e, JsonUtils.toJson(params));
                    }
                    return;
                }
            case 28:
                {
                    ResultCallback callback = (ResultCallback) second;
                    HashMap params = (HashMap) this.first;
                    RemoteApiHelper api = (RemoteApiHelper) this.third;
                    try {
                        BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                        // In 28 and default the error is logged before the callback runs, so the
                        // log entry exists even if the callback throws.
                        if (entity.getCode() != 200) {
                            RemoteApiHelper.logErrorCode(api, "user/lock", entity.getCode(), entity.getMsg(),
                                    JsonUtils.toJson(params));
                        }
                        callback.onSuccess(entity);
                    } catch (Exception e) {
                        RemoteApiHelper.handleRequestError(api, "user/lock", callback, e, JsonUtils.toJson(params));
                    }
                    return;
                }
            // Any type outside 20–28 takes this branch, so a new request type needs its own case,
            // or it is handled as the email endpoint.
            default:
                {
                    ResultCallback callback = (ResultCallback) second;
                    HashMap params = (HashMap) this.first;
                    RemoteApiHelper api = (RemoteApiHelper) this.third;
                    try {
                        BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                        if (entity.getCode() != 200) {
                            RemoteApiHelper.logErrorCode(api, "user/send/email", entity.getCode(),
                                    entity.getMsg(), JsonUtils.toJson(params));
                        }
                        callback.onSuccess(entity);
                    } catch (Exception e) {
                        RemoteApiHelper.handleRequestError(api, "user/send/email", callback, e, JsonUtils.toJson(params));
                    }
                    return;
                }
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Reads the slots in the same per-type layout as onSuccess, so both methods must change
        // together.
        switch (type) {
            case 20:
                {
                    // Parameters are serialized here, on the failure path only, for the error
                    // report.
                    String params = JsonUtils.toJson((HashMap) second);
                    RemoteApiHelper.handleRequestError((RemoteApiHelper) third, "live/channels/adult",
                            (ResultCallback) this.first, e, params);
                    return;
                }
            case 21:
                {
                    String params = JsonUtils.toJson((HashMap) second);
                    RemoteApiHelper.handleRequestError((RemoteApiHelper) third,
                            "live/channels/properties", (ResultCallback) this.first, e, params);
                    return;
                }
            case 22:
                {
                    String params = JsonUtils.toJson((HashMap) second);
                    RemoteApiHelper.handleRequestError((RemoteApiHelper) third, "live/channels/hot",
                            (ResultCallback) this.first, e, params);
                    return;
                }
            case 23:
                {
                    String params = JsonUtils.toJson((HashMap) second);
                    RemoteApiHelper.handleRequestError((RemoteApiHelper) third, "cms/subtitle",
                            (ResultCallback) this.first, e, params);
                    return;
                }
            case 24:
                {
                    // 24 and 25 keep their parameters as a String, so no serialization is needed.
                    ResultCallback callback = (ResultCallback) this.first;
                    RemoteApiHelper.handleRequestError((RemoteApiHelper) third, "subtitle/download", callback,
                            e, (String) second);
                    return;
                }
            case 25:
                {
                    ResultCallback callback = (ResultCallback) this.first;
                    RemoteApiHelper.handleRequestError((RemoteApiHelper) third, "media/audio", callback, e,
                            (String) second);
                    return;
                }
            case 26:
                {
                    // Parameters come from first and the callback from second, matching the layout
                    // onSuccess reads for 26 and up.
                    String params = JsonUtils.toJson((HashMap) this.first);
                    RemoteApiHelper.handleRequestError((RemoteApiHelper) third, "video/top",
                            (ResultCallback) second, e, params);
                    return;
                }
            case 27:
                {
                    String params = JsonUtils.toJson((HashMap) this.first);
                    RemoteApiHelper.handleRequestError((RemoteApiHelper) third,
                            "live-collection/channel/list", (ResultCallback) second, e, params);
                    return;
                }
            case 28:
                {
                    String params = JsonUtils.toJson((HashMap) this.first);
                    RemoteApiHelper.handleRequestError((RemoteApiHelper) third, "user/lock",
                            (ResultCallback) second, e, params);
                    return;
                }
            default:
                {
                    String params = JsonUtils.toJson((HashMap) this.first);
                    RemoteApiHelper.handleRequestError((RemoteApiHelper) third, "user/send/email",
                            (ResultCallback) second, e, params);
                    return;
                }
        }
    }

    /**
     * Shares the monitor with scheduleNextReminder, so a cancel cannot interleave with arming a
     * new task.
     */
    public synchronized void cancelTimer() {
        TimerTask task = (ReminderTask) this.third;
        if (task != null) {
            task.cancel();
            // Nulled so the next scheduleNextReminder does not cancel a task that has already
            // ended.
            this.third = null;
        }
        Timer timer = (Timer) this.first;
        if (timer != null) {
            // A cancelled java.util.Timer rejects new tasks and its thread ends, so the field is
            // cleared and scheduleNextReminder builds a fresh Timer next time.
            timer.cancel();
            this.first = null;
        }
    }

    /**
     * Must run on the reminder-holding object, because it reads the list that loadReminders has
     * just put into second.
     */
    public void refreshReminders() {
        loadReminders();
        // When nothing is left after pruning, the stored list is not rewritten and any armed task
        // stays as it was.
        if (!((ArrayList) second).isEmpty()) {
            // scheduleNextReminder always takes index 0, so this ordering decides which reminder
            // fires first.
            Collections.sort((ArrayList) second, new androidx.compose.runtime.MultiComparator(21));
            PreferenceStore.getInstance().putList("sp_match_reminder_list", (ArrayList) second);
            scheduleNextReminder();
        }
    }

    /**
     * Replaces second with a fresh list from storage and drops entries that have already passed;
     * it does not save the result.
     */
    public void loadReminders() {
        ArrayList list = PreferenceStore.getInstance().getList(MatchReminderEntity.class, "sp_match_reminder_list");
        second = list;
        if (!list.isEmpty()) {
            // Walks from the end so each removal shifts only elements that have already been
            // checked.
            for (int i = ((ArrayList) second).size() - 1; i >= 0; i--) {
                long time = DateUtils.parseTimeMillis(((MatchReminderEntity) ((ArrayList) second).get(i)).getTime(), "yyyy-MM-dd HH:mm:ss");
                // A non-positive parse result and a time at or before now are both dropped; for
                // example, an entry whose start was one minute ago is removed.
                if (time <= 0L || time <= System.currentTimeMillis()) {
                    ((ArrayList) second).remove(i);
                }
            }
        }
    }

    /**
     * Keeps at most one pending task: the old one is cancelled before a new one is created for the
     * current head of the list.
     */
    public synchronized void scheduleNextReminder() {
        // A TimerTask can be scheduled only once, so a new ReminderTask is built on each call
        // instead of reusing this one.
        TimerTask task = (ReminderTask) this.third;
        if (task != null) {
            task.cancel();
            this.third = null;
        }
        ArrayList reminders = (ArrayList) second;
        if (reminders != null && !reminders.isEmpty()) {
            // Created lazily; cancelTimer may have nulled it earlier.
            if ((Timer) first == null) {
                first = new Timer();
            }
            this.third = new ReminderTask(this, 1);
            // Only the head entry gets a task; later entries wait until this method runs again.
            MatchReminderEntity entity = (MatchReminderEntity) ((ArrayList) second).get(0);
            // Example: with a match 10 minutes ahead, time − now is 600000 ms, so the delay is
            // 300000 ms; a match 2 minutes ahead gives −180000, which is clamped to 0, so the task
            // runs at once.
            long time = DateUtils.parseTimeMillis(entity.getTime(), "yyyy-MM-dd HH:mm:ss");
            if (time <= 0L) {
                ((ArrayList) second).remove(entity);
                PreferenceStore.getInstance().putList("sp_match_reminder_list", (ArrayList) second);
                // Each recursive step removes one entry, so this ends when the list is empty or
                // its head parses; the nested call re-enters the same monitor, which Java allows.
                scheduleNextReminder();
                return;
            }
            // fire five minutes before the match starts
            long delay = Math.max(0L, time - 300000L - System.currentTimeMillis());
            ((Timer) first).schedule((ReminderTask) this.third, delay);
            return;
        }
        // With no reminders left, the Timer and its thread are released.
        cancelTimer();
    }

    /**
     * Stores the slots in parameter order; the other two constructors take the same three values
     * in a different argument order.
     */
    public ChannelRequestTask(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The byte argument only tells this overload apart from the others; its value is not stored.
     */
    public ChannelRequestTask(Object third, Object first, Object second, int type, byte marker) {
        this.type = type;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    /**
     * The boolean only selects this overload; note that the second and third arguments land in
     * second and first.
     */
    public ChannelRequestTask(Object third, Object second, Object first, int type, boolean flag) {
        this.type = type;
        this.third = third;
        this.second = second;
        this.first = first;
    }
}
