/*
 * Fetches watcher roles with a GET to user/watchers and an empty query map. On each call, two new
 * LiveData objects, one for the list and one for errors, replace the public fields. Both go to an
 * AccountResultCallback, which ParsingCallback receives along with the path and map. Observers
 * must re-read both fields after every call.
 */
package xyz.dortavo.api.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

import xyz.dortavo.api.internal.remote.ParsingCallback;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;

/**
 * ViewModel for the watcher role list.
 */
public class RoleViewModel extends ApiViewModel {

    public LiveData liveRoleList;
    public LiveData liveRoleError;

    /**
     * Fetches the user's watcher roles.
     */
    public void getRoleList() {
        MutableLiveData roleList = new MutableLiveData();
        MutableLiveData roleError = new MutableLiveData();
        liveRoleList = roleList;
        liveRoleError = roleError;
        RemoteApiHelper remoteApiHelper = RemoteApiHelper.getInstance();
        AccountResultCallback callback = new AccountResultCallback(this, roleList, roleError, 0);
        HashMap map = new HashMap<>();
        RemoteApiHelper.sendGet("user/watchers", remoteApiHelper.buildHeaders(), map,
                new ParsingCallback(remoteApiHelper, callback, "user/watchers", map, 8));
    }
}
