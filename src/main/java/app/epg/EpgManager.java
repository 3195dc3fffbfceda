/*
 * Runs the EPG timeline popup as a process-wide singleton. It builds the seven-day date selector,
 * loads the channel list for a category, and fetches programme data lazily in groups of five
 * channels around the scrolled position. selectDate and loadChannels lead to reloadEpg, which
 * resets all group state and gives every channel a shared placeholder. onScrolled and
 * reloadVisibleGroups then call loadGroup, which requests channels through loadChannelEpg and
 * EpgFilterCallback. requestSeq changes when the date changes or loading is cancelled, and
 * generation changes when group state is reset. isCurrent and isValidRequest compare these
 * counters before a step proceeds.
 */
package app.epg;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.binding.PopupEpgTimelineBinding;
import category.CategoryManager;
import dateselector.DateSelectorAdapter;
import app.list.AdapterItemListener;
import app.util2.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;

import org.drive_hunter.R;

import xyz.zenvevik.feature.live.data.epg.EpgRepository;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.api.live.BaseLiveManager;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.view.list.BaseRecycleViewAdapter;

public final class EpgManager {

    /**
     * A single blank-row list shared by every channel until its data arrives. It is rebuilt lazily
     * by reloadEpg.
     */
    public ArrayList<LiveEpgEntity> placeholderList;
    /**
     * The cached no-EPG row for the selected date. reloadEpg clears it, so the next getNoEpgList
     * call rebuilds it for the new date.
     */
    public ArrayList<LiveEpgEntity> noEpgList;
    public static volatile EpgManager instance;

    /**
     * Double-checked locking on the volatile field ensures that concurrent first calls create only
     * one instance.
     */
    public static EpgManager getInstance() {
        if (instance == null) {
            synchronized (EpgManager.class) {
                if (instance == null) {
                    instance = new EpgManager();
                }
            }
        }
        return instance;
    }

    public final ArrayList<LiveChannelEntity> channels = new ArrayList<>();
    public boolean updateRunning = false;
    public boolean updatePending = false;
    /**
     * Parallel to channels: entry i holds the rows for channel i.
     */
    public final ArrayList<List<LiveEpgEntity>> epgPerChannel = new ArrayList<>();
    public Activity activity;
    public PopupEpgTimelineBinding binding;

    public com.google.gson.internal.CapturedCallback loader;
    public LiveChannelEntity channel;

    public int categoryId;
    public Dialog loadingDialog;
    /**
     * Volatile because callbacks on other threads read it through isCurrent. Each increment
     * invalidates every request tagged with an older value.
     */
    public volatile int requestSeq = 0;

    public int generation = 0;

    /**
     * Groups whose loading has started in the current generation. loadGroup skips them, and
     * isValidRequest requires a group to be listed here.
     */
    public final HashSet<Integer> loadedGroups = new HashSet<>();


    /**
     * The number of channels queued for each group when loadGroup starts it, the first request
     * included.
     */
    public final HashMap<Integer, Integer> groupRemaining = new HashMap<>();


    /**
     * Channel indices of a group that are still waiting after the first one has been requested.
     */
    public final HashMap<Integer, List<Integer>> groupPending = new HashMap<>();


    /**
     * Other groups deferred until the centre group has been started, keyed by that centre group.
     */
    public final HashMap<Integer, PendingGroup> groupRetry = new HashMap<>();

    /**
     * Groups that are finished or made up only of excluded channels. loadGroup does not start them
     * again until reloadEpg clears the set.
     */
    public final HashSet<Integer> completedGroups = new HashSet<>();

    /**
     * Channel indices that loadGroup leaves out of its requests.
     */
    public final HashSet<Integer> excludedIndices = new HashSet<>();



    public String selectedDate = DateUtils.formatNow("yyyy-MM-dd");

    public DateSelectorAdapter dayAdapter;


    public final java.util.ArrayList<String> dates = new java.util.ArrayList<>();

    public final java.util.ArrayList<String> dateLabels = new java.util.ArrayList<>();

    public int selectedDayIndex = 0;

    public Timer timer;
    public int focusedIndex = -1;

    /**
     * Re-selecting the current date only scrolls the selector. A new date bumps requestSeq,
     * cancels repository tasks and clears the view before reloading. When no channels are loaded
     * yet, the channel list is fetched first.
     */
    public final void selectDate(int position, String dateStr) {
        if (dateStr == null) return;

        selectedDayIndex = position;
        if (dayAdapter != null) {
            dayAdapter.setSelectedPosition(position);
        }

        if (dateStr.equals(selectedDate)) {
            scrollToSelectedDay();
            return;
        }

        selectedDate = dateStr;

        int seq = ++requestSeq;

        EpgRepository.getInstance().cancelPendingTasks();
        if (binding.epgView.epgData != null) {
            binding.epgView.clearEpg();
        }

        if (!channels.isEmpty()) {
            reloadEpg(seq, loader);
        } else {
            binding.loading.setVisibility(View.VISIBLE);
            loadChannels(categoryId, loader, seq);
        }
    }


    /**
     * Built from selectedDate on first use, so a date change reaches these rows only after
     * reloadEpg resets the cache.
     */
    public final List<LiveEpgEntity> getNoEpgList() {
        if (noEpgList != null) return noEpgList;
        ArrayList<LiveEpgEntity> emptyList = new ArrayList<>();
        Calendar startCal = AppUtils.getCalendarRoundedToHalfHour(selectedDate);
        String startStr = DateUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss", startCal.getTime());
        String endStr = AppUtils.getEndOfDayString(selectedDate);

        // Id -1 marks the no-EPG message row, as opposed to the id -2 blank rows.
        emptyList.add(new LiveEpgEntity(-1, activity.getString(R.string.no_epg), "", startStr, endStr));
        noEpgList = emptyList;
        return noEpgList;
    }

    /**
     * Bumping requestSeq and dismissing the dialog both make isCurrent false, so any callback
     * still in flight stops at its next check.
     */
    public final void cancelLoading() {
        requestSeq++;

        EpgRepository.getInstance().cancelPendingTasks();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Falls back to the first channel when the id is null or not found, and returns -1 only for an
     * empty list. For example, an unknown id with three channels gives 0.
     */
    public final int indexOfChannel(Integer id) {
        if (id != null) for (int i = 0; i < channels.size(); i++) {
            LiveChannelEntity ch = channels.get(i);
            if (ch != null && ch.getId() != null && ch.getId().equals(id)) return i;
        }
        return channels.isEmpty() ? -1 : 0;
    }

    /**
     * A group is marked complete and dropped from the in-progress maps only if it is still valid
     * for this sequence and generation.
     */
    public final void clearGroup(int group, int seq, int gen) {
        if (!isValidRequest(group, seq, gen)) return;
        completedGroups.add(group);
        loadedGroups.remove(group);
        groupRemaining.remove(group);
        groupPending.remove(group);
        groupRetry.remove(group);
    }



    public final void scrollToSelectedDay() {
        if (binding == null || dates.isEmpty()) return;
        int index = findSelectedDayIndex();
        selectedDayIndex = index;
        binding.rvDateSelector.scrollToPosition(index);
        // Posted so it runs on a later pass of the UI message loop, after the scroll request.
        binding.rvDateSelector.post(new ActionCallback(this, index, 0));
    }

    /**
     * Must run before any group loads for a new date or channel list. The generation bump makes
     * older group results fail isValidRequest.
     */
    public final void reloadEpg(int seq, com.google.gson.internal.CapturedCallback loader) {

        ++generation;
        loadedGroups.clear();
        groupRemaining.clear();
        groupPending.clear();
        groupRetry.clear();
        completedGroups.clear();
        excludedIndices.clear();
        placeholderList = null;
        noEpgList = null;
        ArrayList<List<LiveEpgEntity>> ref = this.epgPerChannel;
        ref.clear();
        // Every channel shares one blank placeholder until its EPG arrives
        for (int i3 = 0; i3 < this.channels.size(); i3++) {
            ArrayList<LiveEpgEntity> placeholder = placeholderList;
            if (placeholder == null) {
                placeholder = new ArrayList<>();
                Calendar startCal = AppUtils.getCalendarRoundedToHalfHour(selectedDate);
                String startStr = DateUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss", startCal.getTime());
                String endStr = AppUtils.getEndOfDayString(selectedDate);

                placeholder.add(new LiveEpgEntity(-2, "", "", startStr, endStr));
                placeholderList = placeholder;
            }
            ref.add(placeholder);
        }
        // The next step runs on the UI thread with the same seq and loader.
        activity.runOnUiThread(new androidx.activity.MultiArgTask(this, seq, loader, 9));
    }

    /**
     * An exact match wins. Otherwise the previous index is clamped to the list: 9 with seven dates
     * gives 6, and an empty list gives 0.
     */
    public final int findSelectedDayIndex() {
        for (int i = 0; i < dates.size(); i++) {
            if (dates.get(i).equals(selectedDate)) return i;
        }
        return Math.max(0, Math.min(selectedDayIndex, dates.size() - 1));
    }



    public final void loadChannels(int categoryId, com.google.gson.internal.CapturedCallback loader, int seq) {

        dates.clear();
        dateLabels.clear();
        Calendar base = Calendar.getInstance();
        int tempSelectedIndex = 0;
        // Three days back to three days ahead
        for (int i = -3; i <= 3; i++) {
            Calendar targetCal = (Calendar) base.clone();
            targetCal.add(Calendar.DAY_OF_YEAR, i);
            // Keys are formatted with Locale.US so their digits match the yyyy-MM-dd strings
            // compared against selectedDate.
            String weekStr = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(targetCal.getTime());
            dates.add(weekStr);
            dateLabels.add(i == 0 ? activity.getString(R.string.today) : i == -1 ? activity.getString(R.string.yesterday) : i == 1 ? activity.getString(R.string.tomorrow) : DateUtils.convertDateFormat(weekStr, "yyyy-MM-dd", "MMM dd"));
            // If the selected date falls outside this window, the index stays at 0.
            if (weekStr.equals(selectedDate)) {
                tempSelectedIndex = dates.size() - 1;
            }

        }
        selectedDayIndex = tempSelectedIndex;
        BaseRecycleViewAdapter dayAdapter = this.dayAdapter;

        // The adapter is created once; later calls only replace its labels and selection.
        if (dayAdapter == null) {
            binding.rvDateSelector.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(0, false));
            binding.rvDateSelector.setFocusable(false);
            binding.rvDateSelector.setFocusableInTouchMode(false);
            DateSelectorAdapter adapter = new DateSelectorAdapter(dateLabels, activity);
            adapter.selectedIndex = tempSelectedIndex;
            this.dayAdapter = adapter;
            adapter.setOnItemListener(new AdapterItemListener(this, 3));
            binding.rvDateSelector.setAdapter(this.dayAdapter);
        } else {
            dayAdapter.setData(dateLabels);
            this.dayAdapter.setSelectedPosition(tempSelectedIndex);
        }
        binding.rvDateSelector.postDelayed(new CollectionVideoAdapter(this, 0), 120L);

        binding.loading.setVisibility(View.VISIBLE);
        // Categories -1 and -2 take channels from CategoryManager's cached lists. A null or empty
        // cache just hides the spinner and stops.
        if (categoryId == -1) {
            List<LiveChannelEntity> favs = CategoryManager.getInstance().loadCachedChannels();
            if (favs == null || favs.isEmpty()) {
                binding.loading.setVisibility(View.GONE);
                return;
            }
            channels.clear();
            channels.addAll(favs);
            reloadEpg(seq, loader);
            return;
        }
        if (categoryId == -2) {
            List<LiveChannelEntity> recent = CategoryManager.getInstance().loadCachedCategories();
            if (recent == null || recent.isEmpty()) {
                binding.loading.setVisibility(View.GONE);
                return;
            }
            channels.clear();
            channels.addAll(recent);
            reloadEpg(seq, loader);
            return;
        }

        // Otherwise the list is loaded on the repository executor for the current channel's
        // category, and GroupLoadCallback continues with seq and loader.
        BaseLiveManager repository = CategoryManager.getInstance();
        int channelCategoryId = channel.getCategoryId();
        GroupLoadCallback callback = new GroupLoadCallback(seq, loader, this);
        androidx.activity.MultiArgTask task = new androidx.activity.MultiArgTask(repository, callback, channelCategoryId, 18);
        repository.executor.execute(task);
    }

    /**
     * Work stays current only while its sequence matches and the loading dialog is still showing.
     */
    public final boolean isCurrent(int seq) {
        return seq == requestSeq && activity != null && binding != null && loadingDialog != null && loadingDialog.isShowing();
    }

    /**
     * Also requires the group to be started and the generation unchanged. Results from groups
     * dropped by reloadVisibleGroups or reloadEpg are therefore ignored.
     */
    public final boolean isValidRequest(int group, int seq, int gen) {
        return isCurrent(seq) && loadedGroups.contains(group) && gen == generation;
    }


    public final void loadChannelEpg(int channelIndex, int group, int seq, int gen) {
        if (!isValidRequest(group, seq, gen)) return;

        // channelIndex comes from loadGroup's range, which stays below channels.size().
        LiveChannelEntity channel = channels.get(channelIndex);

        if (channel != null && channel.getId() != null) {

            EpgRepository.getInstance().getEpgAsync(channel.getId(), selectedDate, new EpgFilterCallback(this, channelIndex, group, seq, gen));
            return;
        }

        // A channel without an id gets the no-EPG row without a repository call.
        List<LiveEpgEntity> emptyList = getNoEpgList();
        activity.runOnUiThread(new EpgResultTask(group, seq, gen, channelIndex, emptyList, this));
    }

    public final void loadGroups(Set<Integer> groups, int seq, int position) {
        if (groups == null || groups.isEmpty()) return;
        if (!isCurrent(seq)) return;
        for (int group : groups) {
            loadGroup(group, seq, position);
        }
    }

    // Channels are loaded in groups of five; the focused position is requested first
    public final void loadGroup(int group, int seq, int position) {
        if (!isCurrent(seq)) return;

        // For example, 12 channels give (11)/5 = 2, so groups 0 to 2, with group 2 covering
        // indices 10 and 11.
        int maxGroupIndex = channels.isEmpty() ? -1 : (channels.size() - 1) / 5;
        if (group < 0 || group > maxGroupIndex) return;

        int groupStart = group * 5;
        int groupEnd = groupStart + 5;
        int safeEnd = Math.min(groupEnd, channels.size());

        // A group whose channels are all excluded counts as complete without sending any request.
        if (groupStart >= 0 && groupStart < safeEnd) {
            boolean allExcluded = true;
            for (int i = groupStart; i < safeEnd; i++) {
                if (!excludedIndices.contains(i)) {
                    allExcluded = false;
                    break;
                }
            }
            if (allExcluded) {
                completedGroups.add(group);
            }
        }
        if (completedGroups.contains(group)) return;
        if (loadedGroups.contains(group)) return;

        loadedGroups.add(group);
        int gen = generation;
        int start = group * 5;
        int end = Math.min(start + 5, channels.size());
        if (!isValidRequest(group, seq, gen)) return;

        ArrayList<Integer> pending = new ArrayList<>();
        for (int i = start; i < end; i++) {
            if (!excludedIndices.contains(i)) {
                pending.add(i);
            }
        }

        // Moves the focused channel to the front: pending [10, 11] with position 11 becomes [11,
        // 10]. A position outside the group gives -1 and keeps the order.
        int focusIdx = pending.indexOf(position);
        if (focusIdx > 0) {
            pending.remove(focusIdx);
            pending.add(0, position);
        }

        groupRemaining.put(group, pending.size());
        if (pending.isEmpty()) {
            clearGroup(group, seq, gen);
            return;
        }
        // Only the first channel is requested here; the rest wait in groupPending, so a newly
        // started group has one request outstanding.
        int first = pending.remove(0);
        if (!pending.isEmpty()) {
            groupPending.put(group, pending);
        }
        loadChannelEpg(first, group, seq, gen);
    }

    public final void onScrolled(int position, int seq) {
        // Scroll events are ignored while the app state is paused.
        if (AppState.getInstance().paused) return;
        if (!isCurrent(seq) || position < 0 || position >= channels.size()) return;
        int group = position / 5;

        HashSet<Integer> groups = new HashSet<>();
        groups.add(group);
        reloadVisibleGroups(groups, seq, position);
    }

    public final void reloadVisibleGroups(HashSet<Integer> groups, int seq, int position) {
        if (groups.isEmpty() || !isCurrent(seq)) return;

        // Any started group outside the requested set means the visible range has moved.
        boolean groupsChanged = false;
        for (int g : loadedGroups) {
            if (!groups.contains(g)) {
                groupsChanged = true;
                break;
            }
        }

        // A new generation makes results of the abandoned groups stale
        if (groupsChanged) {
            loadedGroups.clear();
            groupRemaining.clear();
            groupPending.clear();
            groupRetry.clear();
            generation++;
            EpgRepository.getInstance().cancelPendingTasks();
        }

        // The group holding the position is the centre. When other groups exist and the position
        // is a usable channel, they are parked in groupRetry for resumeGroup instead of starting
        // at once.
        int center = position / 5;
        HashSet<Integer> others = new HashSet<>(groups);
        others.remove(center);

        if (groups.contains(center) && !others.isEmpty() && position >= 0 && position < channels.size() && !excludedIndices.contains(position)) {
            groupRetry.put(center, new PendingGroup(others, position));
            loadGroup(center, seq, position);
            return;
        }

        // Without a usable centre position, the centre group and the others all start immediately.
        if (groups.contains(center)) {
            loadGroup(center, seq, position);
        }
        loadGroups(others, seq, position);
    }

    /**
     * Starts the groups parked for this centre group, but only within the same sequence and
     * generation. The entry is removed so they start at most once.
     */
    public final void resumeGroup(int group, int seq, int gen) {
        if (!isCurrent(seq)) return;
        if (gen != generation) return;

        PendingGroup pg = groupRetry.remove(group);
        if (pg != null && !pg.slots.isEmpty()) {
            loadGroups(pg.slots, seq, pg.position);
        }
    }
}
