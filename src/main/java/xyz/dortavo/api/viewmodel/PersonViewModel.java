package xyz.dortavo.api.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import xyz.dortavo.api.internal.remote.RemoteApiHelper;

/**
 * ViewModel showing media linked to a cast member.
 */
public class PersonViewModel extends ApiViewModel {

    /**
     * Replaced on every getPersonList call, so observers must re-attach to livePerson afterwards.
     */
    MutableLiveData personLiveData;
    public LiveData livePerson;

    /**
     * Gets media for a specific person.
     * @param personId Target person ID
     * @param page Target page number
     * @param size Items per page
     */
    public void getPersonList(int personId, int page, int size) {
        personLiveData = new MutableLiveData();
        livePerson = personLiveData;
        ApiResultCallback callback = new ApiResultCallback(this, 0);
        // Lists videos featuring the person, sorted by "release_date". The other filters are left
        // at 0 or null, and personId goes in the last filter slot.
        RemoteApiHelper.getInstance().getVideoList(
                page, size,
                0, 0,
                null,
                null,
                null,
                "release_date",
                null, null,
                null,
                personId, callback);
    }
}
