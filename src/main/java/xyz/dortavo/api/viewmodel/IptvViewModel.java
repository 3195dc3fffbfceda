/*
 * Manages user url entries on the "users/url" endpoint. getIptvList sends a GET through
 * RemoteResponseHandler with code 29. optionIptv sends a JSON POST that adds or deletes an entry
 * through ParsingCallback with code 0. Both return results through IptvServerSyncCallback, whose
 * mode (0 for listing, 1 for changes) tells the cases apart, into LiveData fields that are
 * replaced on each call.
 */
package xyz.dortavo.api.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

import unnamed.ListUtils;
import xyz.dortavo.api.internal.remote.ParsingCallback;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.internal.remote.RemoteResponseHandler;
import xyz.dortavo.utils.JsonUtils;

public class IptvViewModel extends ApiViewModel {

    public LiveData liveIptv;
    public LiveData liveIptvList;

    public void getIptvList(Context context) {
        liveIptvList = new MutableLiveData();
        MutableLiveData liveData = (MutableLiveData) liveIptvList;
        RemoteApiHelper helper = RemoteApiHelper.getInstance();
        IptvServerSyncCallback callback = new IptvServerSyncCallback(this, liveData, context, 0);
        HashMap params = new HashMap<>();
        // The GET carries an empty parameter map, which is also handed to the handler.
        RemoteApiHelper.sendGet("users/url", helper.buildHeaders(), params, new RemoteResponseHandler(helper, "users/url", params, callback, 29));
    }

    public void optionIptv(Context context, String name, String url, boolean isDeleted) {
        liveIptv = new MutableLiveData();
        MutableLiveData liveData = (MutableLiveData) liveIptv;
        RemoteApiHelper helper = RemoteApiHelper.getInstance();
        IptvServerSyncCallback callback = new IptvServerSyncCallback(this, liveData, context, 1);
        HashMap params = ListUtils.mapOf("name", name, "url", url);
        // The deletion flag is sent as the integer 1 or 0, not as a boolean.
        params.put("is_deleted", isDeleted ? 1 : 0);

        RemoteApiHelper.sendPost("users/url", helper.buildHeaders(), JsonUtils.toJson(params),
                new ParsingCallback(helper, "users/url", params, callback, 0));
    }
}
