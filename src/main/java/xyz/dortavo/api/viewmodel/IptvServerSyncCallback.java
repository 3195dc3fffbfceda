/*
 * Handles server replies about IPTV servers, with kind choosing between two uses. Kind 0 syncs the
 * local server list against a name/url list from the reply. Matching entries are kept, and unknown
 * ones are looked up in the database on the IptvManager executor and inserted if absent. Every
 * local server not matched by the reply is then removed, and the LiveData receives only the newly
 * inserted servers. Any other kind posts a plain Boolean outcome. Errors go through handleError
 * with the stored Context, except a kind 0 null entity or transport failure, which only posts
 * null.
 */
package xyz.dortavo.api.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import callback.ResultCallback;
import iptv.IptvManager;
import app.iptv2.DbQueryTask;
import app.iptv2.IptvPlaylistManager;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.JsonUtils;

public final class IptvServerSyncCallback implements ResultCallback {
    public final int kind;
    public final IptvViewModel viewModel;
    public final MutableLiveData liveData;
    public final Context context;

    public IptvServerSyncCallback(IptvViewModel viewModel, MutableLiveData liveData, Context context, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.liveData = liveData;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object data) {
        handleResult((BaseEntity) data);
    }

    public final void handleResult(BaseEntity data) {
        switch (kind) {
            case 0: {
                // 获取现有服务器列表
                List<ServerEntity> existingServers = IptvManager.getInstance().getServerList();
                if (existingServers == null) {
                    existingServers = new ArrayList<>();
                }

                // Starts as a copy of every existing server. Each server matched in the reply is
                // removed from it, so whatever remains at the end gets deleted.
                List<ServerEntity> serversToDelete = new ArrayList<>(existingServers);

                // A null or non-200 reply returns before the delete loop, so local servers stay
                // untouched when no valid list arrives.
                if (data == null) {
                    liveData.postValue(null);
                    return;
                }
                if (data.getCode() != 200) {
                    liveData.postValue(null);
                    viewModel.handleError(context, data.getMsg());
                    return;
                }

                List<ServerEntity> serversToAdd = new ArrayList<>();

                JsonElement iptvElement = data.getData();

                Type listType = new TypeToken<List<Map<String, String>>>() {
                }.getType();

                List<Map<String, String>> list = JsonUtils.gson.fromJson(iptvElement, listType);

                // A code 200 reply with a null or empty list skips this loop and leaves
                // serversToDelete full, so every existing server is removed.
                if (list != null && !list.isEmpty()) {
                    for (Map<String, String> item : list) {
                        String name = item.get("name");
                        // Both sides pass through normalizeUrl before comparing, so the reply URL
                        // and the stored root path are matched in the same form.
                        String normalizedUrl = IptvManager.normalizeUrl(item.get("url"));

                        // Items with no name, or whose URL normalises to null, are skipped: they
                        // neither keep an existing server nor add a new one.
                        if (name == null || normalizedUrl == null) continue;

                        // 检查服务器是否都存在
                        boolean found = false;
                        for (ServerEntity existingServer : existingServers) {
                            String existingUrl = IptvManager.normalizeUrl(existingServer.getRootPath());
                            // A match needs both the same name and the same normalised root path.
                            // A server with the same name but a different URL is treated as new,
                            // and the old one ends up deleted.
                            if (existingServer.getServerName().equals(name) && normalizedUrl.equals(existingUrl)) {
                                // 服务器已存在，从删除列表中移除
                                serversToDelete.remove(existingServer);
                                found = true;
                                break;
                            }
                        }

                        if (!found) {
                            // 检查数据库中是否存在
                            IptvManager manager = IptvManager.getInstance();
                            ServerEntity serverEntity;
                            try {
                                // The database lookup runs on the manager's executor, and get()
                                // blocks this callback's thread until it finishes. Any exception
                                // is logged and treated as not found, which leads to an insert.
                                serverEntity = (ServerEntity) manager.executor
                                        .submit(new DbQueryTask(IptvPlaylistManager.getInstance(), name, normalizedUrl, 0)).get();
                            } catch (Exception e) {
                                common.ErrorLogger.logError(e, new StringBuilder("getServerByNameAndUrl error: "));
                                serverEntity = null;
                            }
                            if (serverEntity == null) {
                                // 数据库中也不存在，添加新服务器
                                int id = new Random().nextInt(50000000);
                                serverEntity = new ServerEntity(id, name, (int) (System.currentTimeMillis() / 1000),
                                        (int) (System.currentTimeMillis() / 1000), normalizedUrl, "", "", "", 10, "", 1);
                                IptvManager.getInstance().insertOrUpdateServer(serverEntity);
                                serversToAdd.add(serverEntity);
                            }
                        }
                    }
                }

                // 删除不在列表中的服务器
                for (ServerEntity serverToDelete : serversToDelete) {
                    // Removal results are only logged; a failed removal does not change what is
                    // posted.
                    boolean success = IptvManager.getInstance().removeIptvServer(serverToDelete.getId());
                    ApkInstaller.logError("Deleted IPTV server: " + serverToDelete.getServerName() + ", success: " + success);
                }

                // Only servers inserted in this run are posted. Kept servers and servers found in
                // the database are not included.
                liveData.postValue(serversToAdd);
                return;
            }
            default:
                // FALSE is posted for a null entity, a non-200 code or a transport failure; TRUE
                // only for code 200.
                if (data == null) {
                    liveData.postValue(Boolean.FALSE);
                } else if (data.getCode() != 200) {
                    liveData.postValue(Boolean.FALSE);
                    viewModel.handleError(context, data.getMsg());
                } else {
                    liveData.postValue(Boolean.TRUE);
                }
                return;
        }
    }

    @Override
    public final void onFailure(String message) {
        switch (kind) {
            case 0:
                liveData.postValue(null);
                return;
            default:
                liveData.postValue(Boolean.FALSE);
                viewModel.handleError(context, message);
                return;
        }
    }
}
