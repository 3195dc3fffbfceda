/*
 * Drives a singleton EPG popup: it builds seven date tabs around today, fills the channel list
 * from favorites, recents or a background category fetch, and loads each channel's EPG in blocks
 * of five channels. resetAndLoad first gives every channel a placeholder row and continues on the
 * UI thread; onGroupScrolled maps a position to its block, loadGroupPage fetches that block one
 * channel at a time with the rest parked in pendingLists, and clearGroup closes a finished block.
 * Every asynchronous step carries a requestId and a generation snapshot. requestId rises on
 * dismissal and date change, and generation rises on reset or when scrolling abandons in-flight
 * blocks, so isRequestCurrent and isRequestValid drop results from older work.
 */
package app.epg.listener;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import app.camera.DeferredWorkRunnable;
import app.sports.ViewTypeAdapter;
import client.ApiClient;
import app.ui.binding.PopupEpgBinding;
import app.dispatch.ItemClickListener;
import app.presenter.ActionDispatcher;
import app.live.ListResultListener;

import org.drive_hunter.R;

import xyz.zenvevik.feature.live.data.epg.EpgManager;
import xyz.zenvevik.feature.live.epg.EPGView;
import xyz.zenvevik.mobile.player.BackgroundTask;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.api.live.LiveCategoryRepository;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.DateUtils;

/**
 * Controls the EPG popup: date tabs, channel rows and the group-wise EPG loading.
 *
 * Stale-callback protection is generation-based: <code>requestId</code> catches full resets,
 * <code>generation</code> catches per-group cancellation.
 */
public final class EpgController {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built controller to
     * other threads.
     */
    public static volatile EpgController instance;

    public LiveChannelEntity currentChannel;
    public AppCompatActivity activity;
    public PopupEpgBinding binding;
    public Timer refreshTimer;
    public Dialog infoDialog;
    public ViewTypeAdapter dateAdapter;
    /**
     * Index into dates of the highlighted tab; findTodayIndex clamps it into range when
     * selectedDate is not among the tabs.
     */
    public int selectedDateIndex = 0;
    public int focusedDateIndex = -1;
    /**
     * Row order of the grid; a channel at position p belongs to block p / 5, and failedGroups
     * holds positions in this list.
     */
    public final ArrayList<LiveChannelEntity> channels = new ArrayList<>();
    public int categoryId;
    public ActionDispatcher dataSource;
    public boolean isLoading = false;
    public boolean isRefreshing = false;

    /**
     * One row per channel, parallel to channels; resetAndLoad fills every entry with the same list
     * instance, so changing one placeholder row in place would change them all.
     */
    public final ArrayList<ArrayList<LiveEpgEntity>> epgRows = new ArrayList<>();

    /**
     * Shared id -2 filler row built lazily by resetAndLoad; it is nulled on each reset because its
     * bounds come from selectedDate.
     */
    public ArrayList<LiveEpgEntity> placeholderRow;

    /**
     * Cached id -1 "no EPG" row returned by getPlaceholderEpgs; cleared by resetAndLoad for the
     * same reason as placeholderRow.
     */
    public ArrayList<LiveEpgEntity> placeholderEpgs;

    /**
     * Captured by every asynchronous step and compared in isRequestCurrent; raised by
     * dismissDialog, by DismissListener kind 0 and by onDateSelected.
     */
    public volatile int requestId = 0;

    /**
     * Snapshot passed along with each block load; raised by resetAndLoad and by onGroupScrolled
     * when it drops in-flight blocks, so isRequestValid rejects their callbacks.
     */
    public int generation = 0;

    /** Groups whose EPG is currently in flight. */
    public final HashSet<Integer> loadingGroups = new HashSet<>();

    /** groupIndex -> number of channels budgeted into that group. */
    public final HashMap<Integer, Integer> groupCounts = new HashMap<>();

    /** groupIndex -> channels still waiting for their EPG fetch in this generation. */
    public final HashMap<Integer, List<Integer>> pendingLists = new HashMap<>();

    /** groupIndex -> groups to load once that group has finished. */
    public final HashMap<Integer, PendingLoad> pendingLoads = new HashMap<>();

    /** Groups whose block of channels has finished loading this generation. */
    public final HashSet<Integer> loadedGroups = new HashSet<>();

    /** Channel indices that are skipped when loading. */
    public final HashSet<Integer> failedGroups = new HashSet<>();

    /** Selected day, yyyy-MM-dd. */
    public String selectedDate = DateUtils.formatNow("yyyy-MM-dd");

    // Date tabs the user can switch between (3 days back ... 3 days ahead).
    public final ArrayList<String> dates = new ArrayList<>();
    /**
     * Display text parallel to dates: Today, Yesterday, Tomorrow or "MMM dd"; this list is what
     * the date adapter shows.
     */
    public final ArrayList<String> dateLabels = new ArrayList<>();

    /**
     * Lazy double-checked singleton; only the first caller that finds instance null inside the
     * lock creates it.
     */
    public static EpgController getInstance() {
        if (instance == null) {
            synchronized (EpgController.class) {
                if (instance == null) {
                    instance = new EpgController();
                }
            }
        }
        return instance;
    }

    /** Shared placeholder row for the "no epg data" state. */
    public final List<LiveEpgEntity> getPlaceholderEpgs() {
        // The row is cached per reset and built from activity strings, so activity must be set
        // before the first call.
        ArrayList<LiveEpgEntity> cached = placeholderEpgs;
        if (cached != null) return cached;
        ArrayList<LiveEpgEntity> list = new ArrayList<>();
        // Id -1 marks the single "no EPG" entry, spanning from epgWindowStart to endOfDayStamp of
        // the selected day.
        list.add(new LiveEpgEntity(Integer.valueOf(-1),
                activity.getString(R.string.no_epg),
                "",
                DateUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss",
                        com.bumptech.glide.MiscHelpers.epgWindowStart(selectedDate).getTime()),
                com.bumptech.glide.MiscHelpers.endOfDayStamp(selectedDate)));
        placeholderEpgs = list;
        return list;
    }

    public final void dismissDialog() {
        // Raising the id before cancelling means any callback that still arrives after the cancel
        // already fails isRequestCurrent.
        requestId++;
        EpgManager.getInstance().cancelAllTasks();

        Dialog dialog = infoDialog;
        if (dialog != null && dialog.isShowing()) {
            infoDialog.dismiss();
        }
    }

    public final void clearGroup(int group, int reqId, int gen) {
        // Ignored when the request is stale, the block is not in loadingGroups or gen is old, so a
        // late callback cannot mark a block as loaded for a newer generation.
        if (!isRequestValid(group, reqId, gen)) return;

        // Moves the block from loading to loaded and drops all its bookkeeping; loadGroupPage then
        // skips it until resetAndLoad clears loadedGroups.
        loadedGroups.add(group);
        loadingGroups.remove(group);
        groupCounts.remove(group);
        pendingLists.remove(group);
        pendingLoads.remove(group);
    }

    public final void scrollToToday() {
        // No-op until the popup is bound and the tabs exist.
        if (binding == null || dates.isEmpty()) return;

        final int todayIdx = findTodayIndex();
        selectedDateIndex = todayIdx;
        binding.rvDateSelector.scrollToPosition(todayIdx);
        // Posted so it runs after the scroll has been laid out; mode 0 focuses the tab view or
        // falls back to setSelection when the view is not yet there.
        binding.rvDateSelector.post(new PositionRunnable(this, todayIdx, 0));
    }

    /**
     * Resets the loading state and fills every channel with one shared placeholder row.
     */
    public final void resetAndLoad(final ActionDispatcher dataSource, final int requestId) {
        // Raising the generation first makes callbacks from the previous fill fail isRequestValid
        // even while requestId is unchanged.
        generation++;
        loadingGroups.clear();
        groupCounts.clear();
        pendingLists.clear();
        pendingLoads.clear();
        loadedGroups.clear();
        failedGroups.clear();
        // Both placeholders embed selectedDate bounds, so they are rebuilt for the new day.
        placeholderRow = null;
        placeholderEpgs = null;

        final ArrayList<ArrayList<LiveEpgEntity>> rows = epgRows;
        rows.clear();
        for (int i = 0; i < channels.size(); i++) {
            // Built on the first pass and then reused: with 12 channels, epgRows holds 12
            // references to one list.
            ArrayList<LiveEpgEntity> placeholder = placeholderRow;
            if (placeholder == null) {
                placeholder = new ArrayList<>();
                // Id -2 marks a filler entry; EpgLoadCallback uses the same id for gaps before the
                // first and after the last programme.
                placeholder.add(new LiveEpgEntity(Integer.valueOf(-2),
                        "", "", DateUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss",
                        com.bumptech.glide.MiscHelpers.epgWindowStart(selectedDate).getTime()),
                        com.bumptech.glide.MiscHelpers.endOfDayStamp(selectedDate)));
                placeholderRow = placeholder;
            }
            rows.add(placeholder);
        }
        // The next step runs on the UI thread and receives the requestId and dataSource passed in.
        activity.runOnUiThread(new androidx.activity.MultiPayloadTask(this, requestId, dataSource, 12));
    }

    /**
     * Index of the selected date in {@link #dates}, or the previous selection clamped to the
     * list when the selected date is not among them.
     */
    public final int findTodayIndex() {
        // The first exact string match wins; dates hold yyyy-MM-dd keys, as selectedDate does.
        for (int i = 0; i < dates.size(); i++) {
            if (dates.get(i).equals(selectedDate)) {
                return i;
            }
        }
        // Example: a stale selectedDateIndex of 9 with 7 dates gives 6; a negative one gives 0; an
        // empty list also gives 0.
        return Math.max(0, Math.min(selectedDateIndex, dates.size() - 1));
    }

    /**
     * Builds the date tabs and loads the channels of the given category.
     */
    public final void setupDateTabs(final int categoryId, final ActionDispatcher dataSource, final int requestId) {
        dates.clear();
        dateLabels.clear();

        // Each offset clones the same snapshot, so all seven tabs derive from one instant even if
        // midnight passes during the loop.
        final Calendar cal = Calendar.getInstance();
        int todayIdx = 0;

        // 3 days back and 3 days forward, offsets -3..3.
        for (int offset = -3; offset <= 3; offset++) {
            final Calendar dateItem = (Calendar) cal.clone();
            dateItem.add(Calendar.DAY_OF_YEAR, offset);

            // Locale.US keeps Western digits in the key whatever the device locale, so it compares
            // with selectedDate and works as an API date.
            final String apiDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    .format(dateItem.getTime());
            dates.add(apiDate);

            final String displayText;
            if (offset == 0) {
                displayText = activity.getString(R.string.today);
            } else if (offset == -1) {
                displayText = activity.getString(R.string.yesterday);
            } else if (offset == 1) {
                displayText = activity.getString(R.string.tomorrow);
            } else {
                displayText = DateUtils.convertDateFormat(apiDate, "yyyy-MM-dd", "MMM dd");
            }

            dateLabels.add(displayText);

            // Example: when selectedDate is today, offset 0 is the fourth tab, giving index 3; a
            // selectedDate outside the window leaves index 0, the oldest tab.
            if (apiDate.equals(selectedDate)) {
                todayIdx = dates.size() - 1;
            }
        }

        // Also written to the adapter below, so the highlighted tab and selectedDateIndex agree.
        selectedDateIndex = todayIdx;

        // The first call creates a horizontal adapter wired to ItemClickListener; later calls only
        // swap labels and selection on the existing one.
        if (dateAdapter == null) {
            binding.rvDateSelector.setLayoutManager(
                    new LinearLayoutManager(this.activity, RecyclerView.HORIZONTAL, false));
            // The list itself takes no focus, leaving focus to its tab items.
            binding.rvDateSelector.setFocusable(false);
            binding.rvDateSelector.setFocusableInTouchMode(false);
            ViewTypeAdapter adapter = new ViewTypeAdapter(5, this.activity, dateLabels);
            adapter.selectedPosition = todayIdx;
            dateAdapter = adapter;
            adapter.setOnItemListener(new ItemClickListener(this, 5));
            binding.rvDateSelector.setAdapter(dateAdapter);
        } else {
            dateAdapter.setData(dateLabels);
            dateAdapter.setSelectedPosition(todayIdx);
        }

        binding.rvDateSelector.postDelayed(new DeferredWorkRunnable(this, 22), 120L);

        // The spinner is hidden here only when the favorites or recents list is null or empty;
        // other paths leave it to later steps.
        binding.loading.setVisibility(View.VISIBLE);

        // -1 means favorites and -2 recents; any other value fetches the category of
        // currentChannel, not the categoryId argument, so currentChannel must be set.
        if (categoryId == -1) {
            final List<LiveChannelEntity> favList = ApiClient.getInstance().getFavoriteChannels();
            // When the list is null or empty, channels and epgRows keep their previous contents
            // and no reset runs.
            if (favList == null || favList.isEmpty()) {
                binding.loading.setVisibility(View.GONE);
            } else {
                channels.clear();
                channels.addAll(favList);
                resetAndLoad(dataSource, requestId);
            }
        } else if (categoryId == -2) {
            final List<LiveChannelEntity> recentList = ApiClient.getInstance().getRecentChannels();
            if (recentList == null || recentList.isEmpty()) {
                binding.loading.setVisibility(View.GONE);
            } else {
                channels.clear();
                channels.addAll(recentList);
                resetAndLoad(dataSource, requestId);
            }
        } else {
            LiveCategoryRepository repository = ApiClient.getInstance();
            int channelCategoryId = currentChannel.getCategoryId();
            // The background result arrives at ListResultListener together with requestId and
            // dataSource.
            ListResultListener listener = new ListResultListener(this, requestId, dataSource, 1);
            BackgroundTask task = new BackgroundTask(repository, listener, channelCategoryId, 3);
            repository.executor.execute(task);
        }
    }

    /**
     * True only while the id matches and the popup is still bound and showing; every entry point
     * checks this before touching state.
     */
    public final boolean isRequestCurrent(int reqId) {
        return reqId == requestId
                && activity != null
                && binding != null
                && infoDialog != null
                && infoDialog.isShowing();
    }

    /** True while the request is current, the group is loading and the generation still matches. */
    public final boolean isRequestValid(int group, int reqId, int gen) {
        // Adds to isRequestCurrent that the block is still in flight and the generation snapshot
        // is current.
        return isRequestCurrent(reqId)
                && loadingGroups.contains(group)
                && gen == generation;
    }

    /** Fetches EPG for one channel; without a channel id the placeholder row is delivered instead. */
    public final void loadChannelEpg(final int position, final int group, final int reqId, final int gen) {
        // Drops the fetch if the block was cleared or its generation was abandoned since it was
        // queued.
        if (!isRequestValid(group, reqId, gen)) return;

        final LiveChannelEntity channel = channels.get(position);
        // A missing channel or id is answered on the same SettingsClickListener path that
        // EpgLoadCallback.onFailure uses, with the "no EPG" row.
        if (channel == null || channel.getId() == null) {
            final List<LiveEpgEntity> rowData = getPlaceholderEpgs();
            activity.runOnUiThread(new SettingsClickListener(this, group, reqId, gen, position, rowData));
            return;
        }
        // The result returns to EpgLoadCallback carrying position, block and both tokens
        // unchanged.
        EpgManager.getInstance().getEpgAsync(channel.getId(), selectedDate,
                new EpgLoadCallback(this, position, group, reqId, gen));
    }

    /** Loads each group in {@code groups}, guarded by request validity. */
    public final void loadGroups(HashSet<Integer> groups, int reqId, int visitingGroup) {
        // Returns at once on an empty set or a stale request; each block is then checked again by
        // loadGroupPage.
        if (groups.isEmpty() || !isRequestCurrent(reqId)) return;
        for (Integer group : groups) {
            loadGroupPage(group, reqId, visitingGroup);
        }
    }

    /**
     * Loads all non-skipped channels of a 5-channel block, one after another.
     */
    public final void loadGroupPage(int group, int reqId, int visitingGroup) {
        if (!isRequestCurrent(reqId)) return;
        // Valid blocks run from 0 to (size - 1) / 5: with 12 channels that is 0..2, and block 2
        // covers positions 10 and 11.
        if (group < 0 || channels.isEmpty() || group > (channels.size() - 1) / 5) return;

        // Example: block 2 of 12 channels gives start 10 and end 12.
        final int start = group * 5;
        final int end = Math.min(start + 5, channels.size());
        final HashSet<Integer> failedSet = failedGroups;

        // A block whose channels are all skipped counts as loaded.
        if (start >= 0 && start < end) {
            boolean allSkipped = true;
            for (int i = start; i < end; i++) {
                if (!failedSet.contains(i)) {
                    allSkipped = false;
                    break;
                }
            }
            if (allSkipped) loadedGroups.add(group);
        }
        // A block is fetched at most once until resetAndLoad; loadedGroups survives the drop in
        // onGroupScrolled.
        if (loadedGroups.contains(group) || loadingGroups.contains(group)) return;

        // Added before isRequestValid runs, because that check requires the block to be in
        // loadingGroups.
        loadingGroups.add(group);
        final int gen = generation;

        final int count = Math.min(start + 5, channels.size());
        if (!isRequestValid(group, reqId, gen)) return;

        // Positions listed in failedGroups are left out of the fetch.
        final ArrayList<Integer> positions = new ArrayList<>();
        for (int i = start; i < count; i++) {
            if (!failedSet.contains(i)) {
                positions.add(i);
            }
        }

        // Prioritize the channel the user is focused on.
        final int priorityIdx = positions.indexOf(visitingGroup);
        if (priorityIdx > 0) {
            positions.remove(priorityIdx);
            positions.add(0, visitingGroup);
        }

        // Counts the whole block, including the channel fetched now.
        groupCounts.put(group, positions.size());
        // A block with nothing left to fetch is closed at once through clearGroup.
        if (positions.isEmpty()) {
            clearGroup(group, reqId, gen);
            return;
        }

        // Only one channel is fetched now; the rest wait in pendingLists, and a single-channel
        // block parks nothing.
        final int first = positions.remove(0);
        if (!positions.isEmpty()) {
            pendingLists.put(group, positions);
        }
        loadChannelEpg(first, group, reqId, gen);
    }

    /** Loads EPG for the group that contains the visiting channel. */
    public final void onGroupScrolled(int position, int reqId) {
        AppState.getInstance();
        if (!isRequestCurrent(reqId)) return;
        // Positions outside channels are ignored.
        if (position < 0 || position >= channels.size()) return;

        // Example: position 13 is in block 2 (channels 10 to 14).
        final int visitingGroup = position / 5;
        final HashSet<Integer> newGroups = new HashSet<>();
        newGroups.add(visitingGroup);

        if (newGroups.isEmpty() || !isRequestCurrent(reqId)) return;

        // Drop stale groups that are no longer in the target range.
        boolean hasStale = false;
        // Any in-flight block other than the target counts as stale: loading block 1 and then
        // scrolling to position 13 marks it stale.
        for (Integer g : loadingGroups) {
            if (!newGroups.contains(g)) {
                hasStale = true;
                break;
            }
        }
        // Drops all in-flight bookkeeping, including the target's, and raises generation so
        // callbacks already queued fail isRequestValid; loadedGroups is kept, so finished blocks
        // are not fetched again.
        if (hasStale) {
            loadingGroups.clear();
            groupCounts.clear();
            pendingLists.clear();
            pendingLoads.clear();
            generation++;
            EpgManager.getInstance().cancelAllTasks();
        }

        int visitingGroupIdx = position / 5;
        HashSet<Integer> restGroups = new HashSet<>(newGroups);
        restGroups.remove(visitingGroupIdx);
        if (newGroups.contains(visitingGroupIdx)
                && !restGroups.isEmpty()
                && position >= 0 && position < channels.size()
                && !failedGroups.contains(position)) {
            // onGroupLoaded starts the PendingLoad's groups after the visiting block finishes,
            // with position as the channel to fetch first.
            pendingLoads.put(visitingGroupIdx,
                    new PendingLoad(restGroups, position));
            loadGroupPage(visitingGroupIdx, reqId, position);
            return;
        }
        if (newGroups.contains(visitingGroupIdx)) {
            loadGroupPage(visitingGroupIdx, reqId, position);
        }
        // Fetches the remaining groups right away, with position as the channel to put first.
        loadGroups(restGroups, reqId, position);
    }

    /**
     * Switches to the date tab at {@code index} and reloads the rows for that day.
     */
    public final void onDateSelected(final int index, final String date) {
        // A null date is ignored without changing the selection.
        if (date == null) return;

        selectedDateIndex = index;
        if (dateAdapter != null) {
            dateAdapter.setSelectedPosition(index);
        }

        // The same day only updates the highlight and scrolls to its tab; no reload and no request
        // bump.
        if (date.equals(selectedDate)) {
            // Already on this day; just bring its tab back into view.
            scrollToToday();
            return;
        }

        selectedDate = date;
        // The pre-increment both invalidates older work and gives the new load its id.
        final int newRequestId = ++requestId;
        EpgManager.getInstance().cancelAllTasks();

        final EPGView epgView = binding.epgView;
        // The grid is reset only once its program adapter exists.
        if (epgView.programAdapter != null) {
            epgView.resetForNewDate();
        }

        // With channels already known only the rows are rebuilt; otherwise the tabs and the
        // channel list are fetched again under the new id.
        if (!channels.isEmpty()) {
            resetAndLoad(dataSource, newRequestId);
        } else {
            binding.loading.setVisibility(View.VISIBLE);
            setupDateTabs(categoryId, dataSource, newRequestId);
        }
    }

    /** Loads the groups that were deferred behind the given group. */
    public final void onGroupLoaded(final int group, final int reqId, final int gen) {
        if (!isRequestCurrent(reqId)) return;
        if (gen != generation) return;

        // remove, not get, so a deferred set is started at most once per block.
        final PendingLoad pend = pendingLoads.remove(group);
        if (pend != null && !pend.pendingGroups.isEmpty()) {
            loadGroups(pend.pendingGroups, reqId, pend.position);
        }
    }
}
