/*
 * Handles three kinds of server responses, chosen by type: 0 syncs the server list from the API
 * into the local IPTV database, 1 turns a response into a Boolean, and any other value completes a
 * registration for LoginViewModel. target changes meaning with type: a list LiveData for 0, a
 * Boolean LiveData for 1, and the account String otherwise. viewModel must be an IptvViewModel for
 * types 0 and 1 and a LoginViewModel otherwise, because the error paths cast it. The sync inserts
 * servers that the response lists and the local database lacks, deletes local servers that the
 * response does not list, and posts only the servers it inserted.
 */
package xyz.dortavo.api.viewmodel;

import android.content.Context;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import callback.ResultCallback;
import common.ErrorLogger;
import app.iptv2.DbQueryTask;
import app.iptv2.IptvPlaylistManager;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LoginEntity;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;

public final class ServerSyncCallback implements ResultCallback
{

  public final int type;
  public final ApiViewModel viewModel;
  /**
   * Cast to a different type in each branch; see the overview.
   */
  public final Object target;
  public final Context context;

  public ServerSyncCallback(ApiViewModel viewModel, Object target, Context context, int type)
  {
    this.viewModel = viewModel;
    this.target = target;
    this.context = context;
    this.type = type;
  }

  @Override
  public void onSuccess(Object o)
  {
    switch (type)
    {
      case 0:
      {
        BaseEntity entity = (BaseEntity) o;
        // The local list is read before the entity checks, so it is fetched even for a null or
        // failed response; a null list counts as empty.
        List<ServerEntity> dbList = IptvPlaylistManager.getInstance().getServerList();
        if (dbList == null)
        {
          dbList = new ArrayList<>();
        }
        // Servers still listed by the API are taken out of outList; the rest get deleted below
        ArrayList<ServerEntity> outList = new ArrayList<>(dbList);
        androidx.lifecycle.MutableLiveData<List<ServerEntity>> liveData = (androidx.lifecycle.MutableLiveData<List<ServerEntity>>) target;
        if (entity == null)
        {
          // A null entity posts null without calling handleError, unlike a non-200 code.
          liveData.postValue(null);
        }
        else if (entity.getCode() != 200)
        {
          liveData.postValue(null);
          String errorMsg = entity.getMsg();
          ((IptvViewModel) viewModel).handleError(context, errorMsg);
        }
        else
        {
          // Holds only the servers inserted in this pass; matches with existing servers are not
          // added, so the posted list can be empty even when the response lists servers.
          List<ServerEntity> outList2 = new ArrayList<>();
          JsonElement element = entity.getData();
          Type typeToken = new ServerListTypeToken().getType();
          List<Map<String, Object>> serverList = JsonUtils.gson.fromJson(element, typeToken);
          if (serverList != null && !serverList.isEmpty())
          {
            for (Map<String, Object> serverMap : serverList)
            {
              // Entries without a name, or whose URL normalizes to null, are skipped, so they can
              // never keep a local server out of the deletion list.
              String serverName = (String) serverMap.get("name");
              String rootPath = (String) serverMap.get("url");
              // Both the response URL and each stored root path go through normalizeUrl, so
              // matches compare the same form.
              String io = IptvPlaylistManager.normalizeUrl(rootPath);
              if (serverName == null || io == null)
              {
                continue;
              }
              boolean exists = false;
              for (ServerEntity server : dbList)
              {
                String dbRootPath = IptvPlaylistManager.normalizeUrl(server.getRootPath());
                // A match needs both an equal name and an equal normalized URL; the same URL under
                // another name counts as a new server.
                if (server.getServerName().equals(serverName) && io.equals(dbRootPath))
                {
                  exists = true;
                  // outList was built from the same objects as dbList, so this removes that
                  // element. Only the first match is removed: if dbList holds two copies of a
                  // server, the second one stays in outList and is deleted.
                  outList.remove(server);
                  break;
                }
              }
              if (!exists)
              {
                IptvPlaylistManager manager = IptvPlaylistManager.getInstance();
                ServerEntity existingServer;
                try
                {
                  // get() blocks this thread until the query finishes on the manager's executor.
                  existingServer = (ServerEntity) manager.executor.submit(new DbQueryTask(manager, serverName, io, 0)).get();
                }
                catch (Exception e)
                {
                  ErrorLogger.logError(e, new StringBuilder("getServerByNameAndUrl error: "));
                  // A failed or interrupted lookup is treated as not found, so the server is
                  // inserted.
                  existingServer = null;
                }
                if (existingServer == null)
                {
                  // The id is random in [0, 50000000); the created and updated times are both the
                  // current epoch seconds cast to int.
                  ServerEntity newServer = new ServerEntity(
                          new Random().nextInt(50000000),
                          serverName,
                          (int) (System.currentTimeMillis() / 1000),
                          (int) (System.currentTimeMillis() / 1000),
                          io,
                          "",
                          "",
                          "",
                          10,
                          "",
                          1
                  );
                  // Inserts run during the loop, before any deletions.
                  IptvPlaylistManager.getInstance().insertOrUpdateServer(newServer);
                  outList2.add(newServer);
                }
              }
            }
          }
          // If the response list is null or empty, outList still holds every local server, so all
          // of them are deleted. For example, with local servers A and B and a response listing
          // only A, B is deleted and an empty list is posted.
          for (ServerEntity server : outList)
          {
            boolean success = IptvPlaylistManager.getInstance().removeServer(server.getId());
            // The result is logged whether or not the removal succeeded.
            AppUtils.logErrorMessage("Deleted IPTV server: " + server.getServerName() + ", success: " + success);
          }
          // Posted only after all inserts and deletions are done.
          liveData.postValue(outList2);
        }
        break;
      }
      case 1:
      {
        BaseEntity entity = (BaseEntity) o;
        androidx.lifecycle.MutableLiveData<Boolean> liveData = (androidx.lifecycle.MutableLiveData<Boolean>) target;
        if (entity == null)
        {
          liveData.postValue(false);
        }
        else if (entity.getCode() != 200)
        {
          liveData.postValue(false);
          String errorMsg = entity.getMsg();
          ((IptvViewModel) viewModel).handleError(context, errorMsg);
        }
        else
        {
          // Only the response code matters here; the data is ignored.
          liveData.postValue(true);
        }
        break;
      }
      default:
      {
        BaseEntity entity = (BaseEntity) o;
        // The preference writes match the account login in LoginCallback, except that the account
        // comes from target cast to String.
        if (entity.getCode() == 200)
        {
          JsonElement element = entity.getData();
          LoginEntity loginEntity = JsonUtils.gson.fromJson(element, LoginEntity.class);
          PreferenceStore.getInstance().putString(
                  "sp_token",
                  loginEntity.getToken()
          );
          PreferenceStore.getInstance().putBoolean(
                  "sp_is_login_new",
                  true
          );
          PreferenceStore.getInstance().putString(
                  "sp_account",
                  (String) this.target
          );
          // putInt takes the value before the key; registration always records account type 0.
          PreferenceStore.getInstance().putInt(
                  0,
                  "sp_account_type"
          );
          PreferenceStore.getInstance().putString(
                  "flutter.spUnid",
                  loginEntity.getUnid()
          );
          AppUtils.setAnalyticsUserId(loginEntity.getUnid());
          LoginViewModel.getRegisterLiveData((LoginViewModel) this.viewModel).postValue(entity);
        }
        else
        {
          // The entity is posted on both outcomes; on an error it is posted before handleError
          // runs.
          LoginViewModel.getRegisterLiveData((LoginViewModel) this.viewModel).postValue(entity);
          ((LoginViewModel) this.viewModel).handleError(this.context, entity.getMsg());
        }
        break;
      }
    }
  }

  @Override
  public void onFailure(String errorMsg)
  {
    switch (type)
    {
      case 0:
        ((androidx.lifecycle.MutableLiveData) target).postValue(null);
        break;
      case 1:
        androidx.lifecycle.MutableLiveData<Boolean> liveData = (androidx.lifecycle.MutableLiveData<Boolean>) target;
        liveData.postValue(false);
        ((IptvViewModel) viewModel).handleError(context, errorMsg);
        break;
      default:
        ((LoginViewModel) viewModel).handleError(this.context, errorMsg);
        // A code 500 entity is built so that register observers get the same shape as a server
        // response.
        BaseEntity errorEntity = new BaseEntity();
        errorEntity.setCode(500);
        errorEntity.setMsg(errorMsg);
        LoginViewModel.getRegisterLiveData((LoginViewModel) viewModel).postValue(errorEntity);
        break;
    }
  }
}
