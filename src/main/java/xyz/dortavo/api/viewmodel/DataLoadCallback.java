/*
 * Sends the result of a data request to one of three view models, chosen by type: 0 fills a person
 * list, 1 fills a trending list for search, and any other value fills a video source list. Each
 * success path takes the JSON data out of the BaseEntity, decodes it with Gson and posts either
 * the mapped list or an empty marker to that view model's LiveData. On failure the same marker is
 * posted as for empty data, so observers get one signal for both cases. The viewModel given to the
 * constructor must be the subclass that matches type, or the cast fails.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;
import common.ErrorLogger;
import mapper.EntityMapper;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.JsonUtils;

public final class DataLoadCallback implements ResultCallback
{

  /**
   * Read by both onSuccess and onFailure; every value other than 0 and 1 takes the video source
   * branch.
   */
  public final int type;
  /**
   * Stored as the base type and cast in each branch, so the runtime class must match type.
   */
  public final ApiViewModel viewModel;

  public DataLoadCallback(ApiViewModel viewModel, int type)
  {
    this.viewModel = viewModel;
    this.type = type;
  }

  @Override
  public void onSuccess(Object o)
  {
    switch (type)
    {
      case 0:
      {
        // Casting a null result is legal in Java, so a null o gets past this cast and ends in the
        // else branch, which posts null.
        BaseEntity entity = (BaseEntity) o;
        PersonViewModel viewModel = (PersonViewModel) this.viewModel;
        if (entity != null && entity.getData() != null)
        {
          JsonElement element = entity.getData();
          Type typeToken = new PersonResponseTypeToken().getType();
          Gson gson = JsonUtils.gson;
          // The data is decoded into a map first so the "list" key can be checked before the typed
          // list is decoded.
          Map<String, Object> result = gson.fromJson(element, typeToken);
          // A null or empty map, a missing "list" key and a null "list" value all post null, the
          // same value that onFailure posts.
          if (result != null && !result.isEmpty() && result.containsKey("list") && result.get("list") != null)
          {
            Type listType = new PersonVideoListTypeToken().getType();
            // The "list" value is turned back into a JSON tree and decoded again with the list
            // type token, so the elements get that type and not the generic form the map decode
            // produced.
            List list = gson.fromJson(gson.toJsonTree(result.get("list")), listType);
            if (list != null && !list.isEmpty())
            {
              // An empty decoded list posts null rather than an empty list, so observers cannot
              // tell an empty result from a failure.
              ArrayList personList = (ArrayList) com.annimon.stream.Stream.of(list).map(new EntityMapper(24)).toList();
              viewModel.personLiveData.postValue(personList);
            }
            else
            {
              viewModel.personLiveData.postValue(null);
            }
          }
          else
          {
            viewModel.personLiveData.postValue(null);
          }
        }
        else
        {
          viewModel.personLiveData.postValue(null);
        }
        break;
      }
      case 1:
      {
        BaseEntity entity = (BaseEntity) o;
        SearchResultViewModel viewModel = (SearchResultViewModel) this.viewModel;
        if (entity != null && entity.getData() != null)
        {
          JsonElement element = entity.getData();
          Gson gson = JsonUtils.gson;
          // Unlike branch 0, this branch decodes into a raw Map.class and not a type token.
          Map<String, Object> result = gson.fromJson(element, Map.class);
          if (result != null && !result.isEmpty() && result.containsKey("list") && result.get("list") != null)
          {
            Type type = new TrendingListTypeToken().getType();
            List resultList = gson.fromJson(gson.toJsonTree(result.get("list")), type);
            // The list is handed to the view model before the emptiness check, and the later steps
            // read it back through getTrendingList rather than using resultList directly.
            SearchResultViewModel.setTrendingList(viewModel, resultList);
            if (SearchResultViewModel.getTrendingList(viewModel) != null && !SearchResultViewModel.getTrendingList(viewModel).isEmpty())
            {
              ArrayList trendingList = (ArrayList) com.annimon.stream.Stream.of(SearchResultViewModel.getTrendingList(viewModel))
                      .map(new EntityMapper(27)).toList();
              SearchResultViewModel.getSearchLiveData(viewModel).postValue(trendingList);
            }
            else
            {
              ErrorLogger.postEmpty(SearchResultViewModel.getSearchLiveData(viewModel));
            }
          }
          else
          {
            ErrorLogger.postEmpty(SearchResultViewModel.getSearchLiveData(viewModel));
          }
        }
        else
        {
          ErrorLogger.postEmpty(SearchResultViewModel.getSearchLiveData(viewModel));
        }
        break;
      }
      default:
      {
        BaseEntity entity = (BaseEntity) o;
        VideoInfoViewModel viewModel = (VideoInfoViewModel) this.viewModel;
        if (entity != null && entity.getData() != null)
        {
          JsonElement element = entity.getData();
          Type type = new ContentVideoSourceListTypeToken().getType();
          // The data is decoded as the list itself, with no "list" wrapper, and a null or empty
          // decode is posted as it is instead of going through ErrorLogger.postEmpty.
          List configList = JsonUtils.gson.fromJson(element, type);
          VideoInfoViewModel.getVideoSourceLiveData(viewModel).postValue(configList);
        }
        else
        {
          ErrorLogger.postEmpty(VideoInfoViewModel.getVideoSourceLiveData(viewModel));
        }
        break;
      }
    }
  }

  @Override
  public void onFailure(String errorMsg)
  {
    // errorMsg is not used; each branch repeats the marker its success path posts for missing
    // data.
    switch (type)
    {
      case 0:
        ((PersonViewModel) this.viewModel).personLiveData.postValue(null);
        break;
      case 1:
        ErrorLogger.postEmpty(SearchResultViewModel.getSearchLiveData((SearchResultViewModel) this.viewModel));
        break;
      default:
        ErrorLogger.postEmpty(VideoInfoViewModel.getVideoSourceLiveData((VideoInfoViewModel) this.viewModel));
        break;
    }
  }
}
