/*
 * Runs one of three search methods on the view model with the stored query, so a search can be
 * sent to an executor: type 0 searches videos, 1 people, and any other value channels. call
 * returns what that method returns.
 */
package xyz.dortavo.api.viewmodel;

import java.util.concurrent.Callable;

public final class SearchResultCallable implements Callable
{

  public final int type;
  public final SearchResultViewModel viewModel;
  public final String query;

  public SearchResultCallable(SearchResultViewModel viewModel, String query, int type)
  {
    this.viewModel = viewModel;
    this.query = query;
    this.type = type;
  }

  @Override
  public Object call() throws Exception
  {
    switch (type)
    {
      case 0:
        return viewModel.invokeSearchVideo(query);
      case 1:
        return viewModel.invokeSearchPerson(query);
      default:
        return viewModel.invokeSearchChannel(query);
    }
  }
}
