/*
 * Handles the server's EPG response for one channel request. It pulls out the entry list and
 * reports it to EpgManager.completeRequest, using the wait result held in the fetch slot. A
 * failure, a non-200 code, a missing list or a parse error all report null. A non-empty list is
 * then handed to the fixed executor, where EpgSaveTask saves it.
 */
package xyz.zenvevik.feature.live.data.epg;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import callback.ResultCallback;
import app.receivers.FetchSlot;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.JsonUtils;

public final class EpgServerCallback implements ResultCallback {
    public final EpgManager manager;
    public final String key;
    public final FetchSlot slot;
    public final int channelId;
    public final String channelKey;

    public EpgServerCallback(EpgManager epgManager, String key, FetchSlot fetchSlot, int channelId, String channelKey) {
        this.manager = epgManager;
        this.key = key;
        this.slot = fetchSlot;
        this.channelId = channelId;
        this.channelKey = channelKey;
    }

    @Override // callback.ResultCallback
    public final void onFailure(String message) {
        // A failed request still calls completeRequest, with a null list.
        EpgWaitResult epgWaitResult = (EpgWaitResult) this.slot.waitResult;
        this.manager.completeRequest(this.key, epgWaitResult, null);
    }

    @Override // callback.ResultCallback
    public final void onSuccess(Object response) {
        JsonObject jsonObject;
        JsonElement jsonElement;
        BaseEntity baseEntity = (BaseEntity) response;
        FetchSlot fetchSlot = this.slot;
        String key = this.key;
        EpgManager epgManager = this.manager;
        List list = null;
        try {
            if (baseEntity != null) {
                // Parsing happens only for code 200 with a JSON object as data and a non-null
                // "list" field; any other shape leaves list null.
                if (baseEntity.getCode() == 200) {
                    JsonElement data = baseEntity.getData();
                    if (data == null || !data.isJsonObject()) {
                        jsonObject = null;
                    } else {
                        jsonObject = data.getAsJsonObject();
                    }
                    if (jsonObject != null) {
                        jsonElement = jsonObject.get("list");
                    } else {
                        jsonElement = null;
                    }
                    if (jsonElement != null && !jsonElement.isJsonNull()) {
                        list = (List) JsonUtils.gson.fromJson(jsonElement, new EpgListTypeToken().getType());
                    }
                }
            }
        } catch (Exception e) {
            // Returns right after reporting null, so a payload that failed to parse is never
            // queued for saving.
            common.ErrorLogger.logError(e, new StringBuilder("getEpgDataFromServer parse error: "));
            epgManager.completeRequest(key, (EpgWaitResult) fetchSlot.waitResult, null);
            return;
        }
        // The result is reported before the save is queued, and the save then runs on
        // fixedExecutor rather than on this callback's thread.
        epgManager.completeRequest(key, (EpgWaitResult) fetchSlot.waitResult, list);
        if (list != null && !list.isEmpty()) {
            epgManager.fixedExecutor.execute(new EpgSaveTask(epgManager, this.channelId, this.channelKey, list));
        }
    }
}
