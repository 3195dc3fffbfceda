/*
 * Exposes live channels for a category through one LiveData created once per view model, unlike
 * the per-call instances elsewhere. getLiveChannel passes the request to the base class and
 * returns its int result. The callback posts into that single LiveData.
 */
package xyz.dortavo.api.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

public class LiveViewModel extends BaseLiveViewModel {

    private final MutableLiveData liveChannelData = new MutableLiveData();
    public final LiveData liveChannel = liveChannelData;

    public int getLiveChannel(int categoryId) {
        return requestLiveChannel(categoryId, result -> postLiveChannel(categoryId, result));
    }

    private void postLiveChannel(int categoryId, CountedList result) {
        // A null result or null items becomes an empty CountedList with count 0, so observers
        // never receive null.
        if (result == null || result.items == null) {
            liveChannelData.postValue(new CountedList(new ArrayList<>(), 0));
            return;
        }
        liveChannelData.postValue(result);
    }
}
