/*
 * Routes play-record results, a push-token task result and live-channel filtering through one
 * class, with the meaning of target set by mode. RecordRepository.fetchRecords builds it with mode
 * 0 and a RecordsCallback, so loaded records are filtered, reduced to one entry per series or
 * standalone video, and sorted newest first before the caller sees them. onComplete reads target
 * as a RemoteApiHelper and, on success, posts the token string to the server. test serves as a
 * stream predicate that matches a LiveChannelEntity's id against an Integer, a LiveHistory or a
 * LiveFavorite held in target.
 */
package xyz.dortavo.api.database.record;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.pal.CommonHelpers;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.player.FragmentCallbacks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import xyz.dortavo.api.database.entity.LiveFavorite;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.viewmodel.HistoryViewModel;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.JsonUtils;


public final class RecordDispatcher implements RecordsCallback, OnCompleteListener, com.annimon.stream.function.Predicate {

    /**
     * The same mode field serves all three interface methods, so a caller has to pair the mode
     * with a target of the type that method casts to.
     */
    public final int mode;
    public final Object target;

    public RecordDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onRecordsLoaded(List records) {
        // Mode 0 expects target to be a RecordsCallback; any other mode casts target to MutableLiveData and
        // hands the list on unchanged.
        switch (this.mode) {
            // Worked example: two records of series 9 updated at different times leave only the
            // later one, and two records with no series but video ids 4 and 5 both stay.
            case 0: {
                RecordsCallback callback = (RecordsCallback) this.target;
                Map<Integer, RecordEntity> map2 = new HashMap<>();
                Map<Integer, RecordEntity> hashMap = new HashMap<>();

                for (RecordEntity currentEpisode : (List<RecordEntity>) records) {
                    // A record passes only with a positive video id and at least 90000 between
                    // total and play time, and with neither id hidden; total 100000 and play 20000
                    // leaves 80000, so that record is dropped.
                    if (currentEpisode.getVideoId() != null && currentEpisode.getVideoId() > 0
                            && currentEpisode.getTotalTime() - currentEpisode.getPlayTime() >= 90000
                            && !PreferenceStore.isHidden(currentEpisode.getVideoId())
                            && !PreferenceStore.isHidden(currentEpisode.getSeriesId())) {
                        Map<Integer, RecordEntity> targetMap = null;
                        int targetId = 0;

                        // Series records and standalone videos use separate maps, so series 5 and
                        // video 5 never replace each other.
                        if (currentEpisode.getSeriesId() != null && currentEpisode.getSeriesId() > 0) {
                            targetMap = map2;
                            targetId = currentEpisode.getSeriesId();
                        } else {
                            targetMap = hashMap;
                            targetId = currentEpisode.getVideoId();
                        }

                        RecordEntity existingEpisode = targetMap.get(targetId);
                        // A later updateDate replaces the kept record, and an equal one keeps the
                        // record seen first.
                        if (existingEpisode == null || (currentEpisode.getUpdateDate().compareTo(existingEpisode.getUpdateDate()) > 0)) {
                            targetMap.put(targetId, currentEpisode);
                        }
                    }
                }
                ArrayList<RecordEntity> result = new ArrayList<>();
                result.addAll(map2.values());
                result.addAll(hashMap.values());
                // The comparator compares b with a, so the newest update comes first whichever map
                // a record came from.
                Collections.sort(result, (a, b) -> b.getUpdateDate().compareTo(a.getUpdateDate()));

                // With a null callback the filtering still runs and its result is dropped.
                if (callback != null) {
                    callback.onRecordsLoaded(result);
                }
                return;
            }
            default: {
                // Records go to the LiveData unfiltered and unsorted.
                HistoryViewModel.postVideoRecords((MutableLiveData) this.target, records);
                return;
            }
        }
    }

    @Override
    public final void onComplete(Task task) {
        // Only a successful task sends anything; a failed task is ignored without a callback.
        RemoteApiHelper helper = (RemoteApiHelper) this.target;

        if (task.isSuccessful()) {
            String token = (String) task.getResult();
            HashMap body = CommonHelpers.singleEntryMap("token", token);

            RemoteApiHelper.sendPost("app/device/token",
                    helper.buildHeaders(),
                    JsonUtils.toJson(body),
                    new FragmentCallbacks(helper));
        }
    }

    @Override
    public final boolean test(Object obj) {
        int typeId = this.mode;
        Object ref = this.target;
        switch (typeId) {
            case 2: {
                Integer targetId = (Integer) ref;
                LiveChannelEntity channel = (LiveChannelEntity) obj;

                // Objects.equals counts a null channel id as equal to a null target id; mode 2
                // alone guards against a null channel.
                return channel != null && Objects.equals(channel.getId(), targetId);
            }
            case 3: {

                LiveHistory history = (LiveHistory) ref;
                LiveChannelEntity channel = (LiveChannelEntity) obj;

                if (Objects.equals(channel.getId(), history.getChannelId())) return true;
                break;
            }
            // Any mode other than 2 or 3 reads target as a LiveFavorite.
            default: {

                LiveFavorite favorite = (LiveFavorite) ref;
                LiveChannelEntity channel = (LiveChannelEntity) obj;

                if (Objects.equals(channel.getId(), favorite.getChannelId())) return true;
                break;
            }
        }
        return false;
    }
}
