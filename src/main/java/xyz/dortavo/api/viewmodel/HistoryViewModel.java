/*
 * Supplies history screens with two lists, each in a LiveData that is replaced on every request.
 * Cached categories come through the shared BaseLiveManager, and video records come from
 * RecordRepository, which hands them to postVideoRecords.
 */
package xyz.dortavo.api.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.live.BaseLiveManager;

public class HistoryViewModel extends ApiViewModel {

    public LiveData liveHistory;
    public LiveData liveAllRecord;

    /**
     * Loads cached categories through the shared repository with callback mode 4. Without a
     * repository, the LiveData is passed to ErrorLogger.postEmpty instead.
     */
    public void getLiveHistory() {
        liveHistory = new MutableLiveData();
        MutableLiveData liveData = (MutableLiveData) liveHistory;
        BaseLiveManager repository = BaseLiveManager.getSharedInstance();
        if (repository == null) {
            common.ErrorLogger.postEmpty(liveData);
            return;
        }
        repository.loadCachedCategoriesAsync(new ViewModelCallback(this, liveData, 4));
    }

    /**
     * A null or empty record list goes to ErrorLogger.postEmpty instead of being posted as an
     * empty list.
     */
    public static void postVideoRecords(MutableLiveData liveData, List records) {
        if (records == null || records.isEmpty()) {
            common.ErrorLogger.postEmpty(liveData);
        } else {
            liveData.postValue(records);
        }
    }

    public void getVideoRecord() {
        liveAllRecord = new MutableLiveData();
        MutableLiveData liveData = (MutableLiveData) liveAllRecord;
        // The lambda captures the local liveData, so a later call that replaces liveAllRecord does
        // not redirect this result.
        RecordRepository.getInstance().fetchRecords(false, records -> postVideoRecords(liveData, records));
    }
}
