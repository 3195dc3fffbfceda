/*
 * Holds the state of the live-TV screen as LiveData: the category list, the channels of the
 * selected group, the IPTV subgroup names, a loading flag and the chosen channel. enter() resets
 * that state and starts load(). Category results come back through the static entry points at the
 * bottom into buildSavedGroups. That method puts favorite, recent and local-server groups ahead of
 * the remote groups and posts them to applySavedGroups on the main thread. applySavedGroups picks
 * a group and calls selectGroup, which fills channels from a saved list, a local playlist or a
 * remote fetch. Each async request is tagged with a generation number and the account key, so
 * stale results are ignored.
 */
package xyz.zenvevik.mobile.live;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import client.ApiClient;

import app.live.ApplySavedGroupsTask;
import app.live.ChannelListCallback;
import app.live.DispatchTask;
import app.live.FavoriteUtil;
import app.live.LiveCategoryCallbackImpl;
import app.live.ListResultListener;
import live.RecordPlayedTask;
import app.live.TaskRunnable;

import org.drive_hunter.R;

import favorites.LiveSettings;

import app.iptv2.IptvPlaylistManager;

import xyz.zenvevik.mobile.player.BackgroundTask;
import xyz.dortavo.api.database.entity.IptvEntity;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.live.LiveCategoryRepository;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.entity.CheckResultEntity;

public class MobileLiveViewModel extends ViewModel {

    /**
     * Negative sentinel ids for the two groups built from saved lists. selectGroup tests for them
     * before it checks local server ids or falls back to a remote fetch.
     */
    public static final int FAVORITE = -1;
    public static final int RECENT = -2;

    public final MutableLiveData<List<LiveCategoryEntity>> categories = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<List<LiveChannelEntity>> channels = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<List<String>> subgroups = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public final MutableLiveData<LiveChannelEntity> selected = new MutableLiveData<>();
    /**
     * Null means no group is chosen yet. enter() leaves it null when no last group was stored for
     * the current profile.
     */
    public Integer groupId;
    public String subgroup = "";

    /**
     * Filled by code outside this class through getRemoteGroups. refreshSaved copies it before
     * handing it to the worker, so later changes don't reach a queued build.
     */
    private final List<LiveCategoryEntity> remoteGroups = new ArrayList<>();
    /**
     * Server ids of local IPTV groups from the last applied saved-group build. selectGroup uses
     * them to send a group to the playlist path instead of the remote fetch.
     */
    private final Set<Integer> localIds = new HashSet<>();
    /**
     * Playlist entries of the currently selected local group, which selectSubgroup filters by
     * group title.
     */
    private final List<IptvEntity> localChannels = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so queued playlist and saved-group tasks run one at a time in submit order.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Each counter is incremented when a new request starts. A result carrying an older number is
     * dropped, so only the latest request of each kind is applied.
     */
    private int groupsGeneration;
    private int channelsGeneration;
    /**
     * True only from enter() until the next saved-group result is applied. While it is set,
     * applySavedGroups prefers the resume channel and a playable recent.
     */
    private boolean resetEntry;
    private LiveChannelEntity entryResumeChannel;
    /**
     * Volatile so that the flag set by onCleared is seen by code that reads it through isClosed
     * from other threads.
     */
    private volatile boolean closed;

    public void enter() {
        resetEntry = true;
        entryResumeChannel = FavoriteUtil.getResumeChannel();
        selected.setValue(null);
        String key = "mobile.live.last_group." + FavoriteUtil.getProfileKey();
        SharedPreferences preferences = PreferenceStore.getInstance().preferences;
        // The contains check separates a group that was never stored (null) from a stored id of 0.
        groupId = preferences != null && preferences.contains(key) ? PreferenceStore.getInstance().getInt(key, 0) : null;
        subgroup = groupId == null ? "" : FavoriteUtil.getSubgroupKey(groupId);
        localIds.clear();
        localChannels.clear();
        categories.setValue(new ArrayList<>());
        channels.setValue(new ArrayList<>());
        subgroups.setValue(new ArrayList<>());
        // The lists were emptied first, so observers see no stale channels while the new load
        // runs.
        load();
    }

    public void load() {
        // A second call is ignored while a load is in progress. Only publishChannels clears the
        // flag, so a load that never publishes blocks further calls.
        if (Boolean.TRUE.equals(loading.getValue())) {
            return;
        }

        loading.setValue(true);

        // The account key is captured now, and the callbacks compare it with the current one
        // before applying results.
        String key = LiveSettings.getAccountRoles();
        LiveCategoryRepository repository = ApiClient.getInstance();
        repository.loadInBackground(new LiveCategoryCallbackImpl(this, key));
    }

    public LiveChannelEntity initialChannel() {
        List<LiveChannelEntity> recents = FavoriteUtil.getChannels("flutter.sp_live_recentList");
        CheckResultEntity checkResult = AppState.getInstance().getCheckResult();
        // The log below records which of the three sources won: the resume channel, the first
        // recent, or the final selection.
        LiveChannelEntity channel = initialChannel(channels.getValue(), recents, checkResult, entryResumeChannel);
        AppLogger.getInstance().log("MobileLiveResume", "last_played=" + (entryResumeChannel == null ? "none" : entryResumeChannel.getId())
                + " recent_first=" + (recents.isEmpty() ? "none" : recents.get(0).getId())
                + " selected=" + (channel == null ? "none" : channel.getId())
                + " group=" + groupId
                + " premium=" + (checkResult == null ? "unknown" : checkResult.getIsPremium()));
        return channel;
    }

    public boolean isAdultGroup() {
        // Returns false when groupId matches no listed category, including when it is null.
        for (LiveCategoryEntity category : categories.getValue()) {
            if (Objects.equals(category.getCategoryId(), groupId)) {
                return category.getIsAdult() == 1;
            }
        }
        return false;
    }

    public void selectGroup(int groupId) {
        this.groupId = groupId;
        PreferenceStore.getInstance().putInt(groupId, "mobile.live.last_group." + FavoriteUtil.getProfileKey());
        subgroup = FavoriteUtil.getSubgroupKey(groupId);
        // Example: selectGroup(5) takes generation 3, then selectGroup(7) takes 4. The playlist or
        // list result tagged 3 fails the check against channelsGeneration and is discarded.
        int generation = ++channelsGeneration;

        if (groupId == FAVORITE || groupId == RECENT) {
            subgroups.setValue(new ArrayList<>());
            // Saved groups need no fetch. Their channels are resolved against the repository and
            // published right away, which also clears loading.
            publishChannels(resolveSaved(groupId == FAVORITE ? FavoriteUtil.getChannels("flutter.sp_live_favorites") : FavoriteUtil.getChannels("flutter.sp_live_recentList")));
            return;
        }

        if (localIds.contains(groupId)) {
            String key = LiveSettings.getAccountRoles();
            // Local IPTV groups are read on the worker thread. The result comes back through the
            // dispatch task, with 0 as its mode argument.
            worker.execute(new DispatchTask(this, key, groupId, generation, 0));
            return;
        }

        // Remote groups have no subgroups, so the list is cleared before the fetch.
        subgroups.setValue(new ArrayList<>());
        String key = LiveSettings.getAccountRoles();
        LiveCategoryRepository repository = ApiClient.getInstance();
        ListResultListener listener = new ListResultListener(this, generation, key, 0);
        BackgroundTask task = new BackgroundTask(repository, listener, groupId, 3);
        repository.executor.execute(task);
    }

    public void selectSubgroup(String subgroup) {
        this.subgroup = subgroup;
        // The subgroup preference is keyed by profile and group, so it can only be stored once a
        // group is set.
        if (groupId != null) {
            PreferenceStore.getInstance().putString("mobile.live.last_subgroup." + FavoriteUtil.getProfileKey() + "." + groupId, subgroup);
        }
        List<LiveChannelEntity> result = new ArrayList<>();
        for (IptvEntity entry : localChannels) {
            // A null group title counts as the empty string, matching how loadIptvChannels builds
            // the subgroup names.
            String title = entry.getGroupTitle() == null ? "" : entry.getGroupTitle();
            if (!Objects.equals(title, subgroup)) {
                continue;
            }
            LiveChannelEntity channel = new LiveChannelEntity();
            channel.setId(entry.getId());
            channel.setName(entry.getName());
            channel.setLogo(entry.getLogo());
            channel.setTurboUrl(entry.getUrl());
            // The server id becomes the category id, so these channels match their local server
            // group in isSameGroup and resumeGroup.
            channel.setCategoryId(entry.getServerId());
            channel.setExtra(entry.getExtra());
            // The IPTV flag keeps these channels apart from remote channels with the same id in
            // isSameChannel.
            channel.setIsIptv(1);
            result.add(channel);
        }
        publishChannels(result);
    }

    public void select(LiveChannelEntity channel) {
        selected.setValue(channel);
    }

    public void acceptExternalGroup(int groupId) {
        // Turns off the entry-time resume logic, so the next applySavedGroups keeps this group if
        // it is still listed. Nothing is loaded here.
        resetEntry = false;
        entryResumeChannel = null;
        this.groupId = groupId;
    }

    public void recordPlayed(LiveChannelEntity channel) {
        String key = LiveSettings.getAccountRoles();
        FavoriteUtil.recordChannel(channel, new RecordPlayedTask(this, key, 1));
        // The saved groups are rebuilt so the recent group reflects the channel just recorded.
        refreshSaved();
    }

    public void reloadSaved() {
        if (closed) {
            return;
        }
        int generation = ++groupsGeneration;
        String key = LiveSettings.getAccountRoles();
        // The counter starts at 2 because the favorites request and the history request share it.
        AtomicInteger remaining = new AtomicInteger(2);
        boolean[] modes = {true, false};
        for (boolean favorite : modes) {
            ChannelListCallback callback = new ChannelListCallback(this, generation, key, favorite, remaining);
            if (favorite) {
                RemoteApiHelper.getInstance().getLiveChannelFavorites(callback);
            } else {
                RemoteApiHelper.getInstance().getLiveChannelHistory(callback);
            }
        }
    }

    public void refreshSaved() {
        if (closed) {
            return;
        }
        int generation = ++groupsGeneration;
        String key = LiveSettings.getAccountRoles();
        // A snapshot of the remote groups is taken on the main thread before the worker runs.
        List<LiveCategoryEntity> groups = new ArrayList<>(remoteGroups);
        worker.execute(new TaskRunnable(this, key, groups, generation, 5));
    }

    public boolean isLocal(int groupId) {
        return localIds.contains(groupId);
    }

    @Override
    public void onCleared() {
        closed = true;
        // Raising both generations makes any result still in flight fail its generation check.
        groupsGeneration++;
        channelsGeneration++;
        handler.removeCallbacksAndMessages(null);
        // shutdownNow interrupts the running task and discards queued ones.
        worker.shutdownNow();
    }

    public void reloadSavedIfCurrent(String key) {
        // Reloads only if the account key has not changed since the request that triggered it.
        if (!closed && key.equals(LiveSettings.getAccountRoles())) {
            reloadSaved();
        }
    }

    public void postReloadSaved(String key) {
        handler.post(new RecordPlayedTask(this, key, 0));
    }

    private boolean isSelectedGroup(LiveCategoryEntity item) {
        return Objects.equals(item.getCategoryId(), groupId);
    }

    /**
     * Runs on the main thread via the posted ApplySavedGroupsTask. The resume group is chosen first. Failing
     * that, RECENT is chosen on entry when a saved channel is playable. Otherwise, when groupId is
     * null or no longer listed, RECENT is chosen if allowed, else the first group, else null.
     * resetEntry is cleared here, so that entry-only preference applies to one completed load.
     */
    private void applySavedGroups(int generation, String key, Set<Integer> ids, List<LiveChannelEntity> resultList, List<LiveCategoryEntity> groups) {
        // Results of an outdated request or of another source are dropped
        if (closed || generation != groupsGeneration || !key.equals(LiveSettings.getAccountRoles())) {
            return;
        }
        // The local server ids are replaced, not merged, so a removed server stops routing
        // selectGroup to the playlist path.
        localIds.clear();
        localIds.addAll(ids);
        CheckResultEntity checkResult = AppState.getInstance().getCheckResult();
        // resultList is the recent list from buildSavedGroups. Its first playable entry decides
        // whether RECENT is worth showing on entry.
        LiveChannelEntity playableResume = firstPlayableChannel(resultList, checkResult);
        boolean hasResume = playableResume != null;
        Integer resumeGroupId = null;
        if (resetEntry && entryResumeChannel != null) {
            if (entryResumeChannel.getIsIptv() != 1) {
                // Remote resume channels are swapped for the repository's current copy. That copy
                // may be null, which resumeGroup then rejects.
                entryResumeChannel = ApiClient.getInstance().getChannelById(entryResumeChannel.getId());
            } else if (!ids.contains(entryResumeChannel.getCategoryId())) {
                // An IPTV resume channel whose server is no longer owned is dropped.
                entryResumeChannel = null;
            }
            resumeGroupId = resumeGroup(groups, resultList, entryResumeChannel, checkResult);
            if (resumeGroupId == null) {
                entryResumeChannel = null;
            }
        }
        if (resumeGroupId != null) {
            groupId = resumeGroupId;
        } else if (resetEntry && hasResume) {
            groupId = RECENT;
        } else if (groupId == null || groups.stream().noneMatch(item -> Objects.equals(item.getCategoryId(), groupId))) {
            // Example: after entry, with groupId 12 no longer listed, a non-empty recent list
            // selects RECENT and an empty one selects the first group. On entry, a playable recent
            // is required instead.
            boolean selectRecent = resetEntry ? hasResume : !resultList.isEmpty();
            groupId = selectRecent ? Integer.valueOf(RECENT) : (groups.isEmpty() ? null : groups.get(0).getCategoryId());
        }
        resetEntry = false;
        categories.setValue(groups);
        if (groupId != null) {
            // selectGroup also saves the choice as the last group and starts loading that group's
            // channels.
            selectGroup(groupId);
        } else {
            // With no group at all, an empty list is published so the loading flag is still
            // cleared.
            publishChannels(new ArrayList<>());
        }
    }

    private void buildSavedGroups(String key, List<LiveCategoryEntity> groups, int generation) {
        // The record database is initialised first, since the saved lists read below may depend on
        // it.
        RecordRepository.getInstance().initDatabase(AppState.getInstance().context);
        List<LiveCategoryEntity> saved = new ArrayList<>();
        List<LiveChannelEntity> favorites = FavoriteUtil.getChannels("flutter.sp_live_favorites");
        List<LiveChannelEntity> resultList = FavoriteUtil.getChannels("flutter.sp_live_recentList");
        // Saved groups are added only when non-empty. The order is favorites, recent, local
        // servers, then remote groups.
        if (!favorites.isEmpty()) {
            saved.add(savedGroup(FAVORITE, R.string.nf_favorite, favorites));
        }
        if (!resultList.isEmpty()) {
            saved.add(savedGroup(RECENT, R.string.nf_recent, resultList));
        }
        List<ServerEntity> servers = LiveSettings.getServersForOwner(key);
        Set<Integer> ids = new HashSet<>();
        for (ServerEntity server : servers) {
            ids.add(server.getId());
            // Each owned server becomes a group whose id is the server id, matching the category
            // id that selectSubgroup gives its channels.
            saved.add(new LiveCategoryEntity(server.getId(), server.getServerName(), 0, 1));
        }
        saved.addAll(groups);
        // The built lists are handed to the main thread, where applySavedGroups checks the
        // generation and key.
        handler.post(new ApplySavedGroupsTask(this, generation, key, ids, resultList, saved));
    }

    private LiveCategoryEntity savedGroup(int id, int title, List<LiveChannelEntity> channels) {
        // The group's count is the size of its saved list, and the list is attached for display.
        LiveCategoryEntity group = new LiveCategoryEntity(id, AppState.getInstance().context.getString(title), channels.size());
        group.setChannels(channels);
        return group;
    }

    private void applyChannels(int generation, String key, List<IptvEntity> resultList, LinkedHashSet<String> names) {
        // Same staleness check as applySavedGroups, but against the channel generation.
        if (closed || generation != channelsGeneration || !key.equals(LiveSettings.getAccountRoles())) {
            return;
        }
        localChannels.clear();
        localChannels.addAll(resultList);
        subgroups.setValue(new ArrayList<>(names));
        // Example: names {"News","Sports"} with subgroup "Kids" falls back to "News". With no
        // names, it falls back to the empty string.
        if (!names.contains(subgroup)) {
            subgroup = names.isEmpty() ? "" : names.iterator().next();
        }
        // selectSubgroup saves the subgroup choice and publishes the filtered channels.
        selectSubgroup(subgroup);
    }

    private void loadIptvChannels(String key, int groupId, int generation) {
        // Returns without posting anything if the key no longer owns this server.
        if (!LiveSettings.getServerIdsForOwner(key).contains(groupId)) {
            return;
        }
        IptvPlaylistManager manager = IptvPlaylistManager.getInstance();
        List<IptvEntity> channels = manager.getChannelList(groupId);
        List<IptvEntity> resultList = channels == null ? new ArrayList<>() : channels;
        // A LinkedHashSet keeps each title once, in order of first appearance, and that order
        // becomes the subgroup list.
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (IptvEntity entry : resultList) {
            names.add(entry.getGroupTitle() == null ? "" : entry.getGroupTitle());
        }
        // LiveData must be set on the main thread, so the result is posted to it.
        handler.post(() -> applyChannels(generation, key, resultList, names));
    }

    private List<LiveChannelEntity> resolveSaved(List<LiveChannelEntity> source) {
        List<LiveChannelEntity> resultList = new ArrayList<>();
        for (LiveChannelEntity channel : source) {
            // IPTV channels are kept as stored. Remote ones are refreshed from the repository when
            // it knows the id.
            LiveChannelEntity resolved = channel.getIsIptv() == 1 ? null : ApiClient.getInstance().getChannelById(channel.getId());
            if (resolved != null) channel = resolved;
            // Adult channels stay hidden until the app's checked flag is set.
            boolean hidden = !AppState.getInstance().checked && channel.getIsAdult() == 1;
            if (!hidden) resultList.add(channel);
        }
        return resultList;
    }

    private void publishChannels(List<LiveChannelEntity> resultList) {
        channels.setValue(resultList);
        // The loading flag is cleared here, which ends the busy state begun in load().
        loading.setValue(false);
    }

    public static LiveChannelEntity initialChannel(List<LiveChannelEntity> main, List<LiveChannelEntity> recents, CheckResultEntity checkResult) {
        return initialChannel(main, recents, checkResult, null);
    }

    /**
     * Priority is the resume channel, then recents in their saved order, then the first playable
     * channel of main. Example: with recents [A, B], both in main and both playable, A is
     * returned.
     */
    public static LiveChannelEntity initialChannel(List<LiveChannelEntity> main, List<LiveChannelEntity> recents, CheckResultEntity checkResult, LiveChannelEntity resume) {
        if (resume != null) {
            for (LiveChannelEntity channel : main) {
                if (isSameChannel(channel, resume) && ApiClient.checkPlayable(channel, checkResult) != 2) return channel;
            }
        }
        for (LiveChannelEntity recent : recents) {
            for (LiveChannelEntity channel : main) {
                if (isSameChannel(channel, recent) && ApiClient.checkPlayable(channel, checkResult) != 2) return channel;
            }
        }
        return firstPlayableChannel(main, checkResult);
    }

    public static LiveChannelEntity firstPlayableChannel(List<LiveChannelEntity> main, CheckResultEntity checkResult) {
        for (LiveChannelEntity channel : main) {
            // Entries without an id are skipped, as are those for which checkPlayable returns 2.
            if (channel.getId() != null && ApiClient.checkPlayable(channel, checkResult) != 2) return channel;
        }
        return null;
    }

    public static Integer resumeGroup(List<LiveCategoryEntity> groups, List<LiveChannelEntity> saved, LiveChannelEntity channel, CheckResultEntity checkResult) {
        // Adult resume channels are never restored, and neither are missing or id-less ones.
        if (channel == null || channel.getId() == null || channel.getIsAdult() == 1) return null;
        if (ApiClient.checkPlayable(channel, checkResult) == 2) return null;
        if (groups.stream().noneMatch(group -> isSameGroup(group, channel))) return null;
        // A channel also in the saved list resumes into RECENT. Otherwise it resumes into its own
        // category.
        return saved.stream().anyMatch(saved1 -> isSameChannel(saved1, channel)) ? RECENT : channel.getCategoryId();
    }

    private static boolean isSameGroup(LiveCategoryEntity category, LiveChannelEntity channel) {
        return Objects.equals(category.getCategoryId(), channel.getCategoryId());
    }

    private static boolean isSameChannel(LiveChannelEntity first, LiveChannelEntity second) {
        // Channels match only when the id is non-null and equal and both have the same IPTV flag,
        // so a playlist entry and a remote channel sharing an id stay distinct.
        return first.getId() != null && Objects.equals(first.getId(), second.getId()) && first.getIsIptv() == second.getIsIptv();
    }

    // Entry points for the callbacks and tasks that run outside this class

    public static boolean matchesSelectedGroup(MobileLiveViewModel model, LiveCategoryEntity group) {
        return model.isSelectedGroup(group);
    }

    public static void runBuildSavedGroups(MobileLiveViewModel model, String key, ArrayList<LiveCategoryEntity> groups, int generation) {
        model.buildSavedGroups(key, groups, generation);
    }

    public static boolean categoryMatches(LiveChannelEntity channel, LiveCategoryEntity category) {
        return isSameGroup(category, channel);
    }

    public static void runApplySavedGroups(MobileLiveViewModel model, int generation, String key, HashSet<Integer> ids,
            ArrayList<LiveChannelEntity> resultList, ArrayList<LiveCategoryEntity> groups) {
        model.applySavedGroups(generation, key, ids, resultList, groups);
    }

    public static void runApplyChannels(MobileLiveViewModel model, int generation, String key, List<IptvEntity> resultList,
            LinkedHashSet<String> names) {
        model.applyChannels(generation, key, resultList, names);
    }

    public static void runPostReloadSaved(MobileLiveViewModel model, String key) {
        model.postReloadSaved(key);
    }

    public static void runReloadSavedIfCurrent(MobileLiveViewModel model, String key) {
        model.reloadSavedIfCurrent(key);
    }

    public static boolean channelMatches(LiveChannelEntity channel, LiveChannelEntity other) {
        // The arguments are swapped, so the null-id check applies to other.
        return isSameChannel(other, channel);
    }

    public static void runLoadIptvChannels(MobileLiveViewModel model, String key, int groupId, int generation) {
        model.loadIptvChannels(key, groupId, generation);
    }

    public static int getChannelsGeneration(MobileLiveViewModel model) {
        return model.channelsGeneration;
    }

    public static boolean isClosed(MobileLiveViewModel model) {
        return model.closed;
    }

    public static int getGroupsGeneration(MobileLiveViewModel model) {
        return model.groupsGeneration;
    }

    public static Handler getHandler(MobileLiveViewModel model) {
        return model.handler;
    }

    public static List<LiveCategoryEntity> getRemoteGroups(MobileLiveViewModel model) {
        // Returns the live field itself, so callers that change it change the groups that
        // refreshSaved will copy.
        return model.remoteGroups;
    }

    public static void runPublishChannels(MobileLiveViewModel model, ArrayList<LiveChannelEntity> resultList) {
        model.publishChannels(resultList);
    }
}
