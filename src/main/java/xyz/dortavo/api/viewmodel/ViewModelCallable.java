/*
 * Runs one of two queries and returns its result, so the work can be sent to an executor. Type 0
 * fetches recent records through RecommendViewModel, passing flag. Any other value queries all
 * download tasks of a DownloadManager with flag. target must be an instance of the class that type
 * expects.
 */
package xyz.dortavo.api.viewmodel;

import java.util.concurrent.Callable;

import xyz.dortavo.download.DownloadManager;

public final class ViewModelCallable implements Callable
{

  public final int type;
  public final Object target;
  public final boolean flag;

  public ViewModelCallable(Object target, boolean flag, int type)
  {
    this.target = target;
    this.flag = flag;
    this.type = type;
  }

  @Override
  public Object call() throws Exception
  {
    switch (type)
    {
      case 0:
        return RecommendViewModel.accessFetchRecentRecords(
                (RecommendViewModel) this.target,
                this.flag
        );
      default:
        return ((DownloadManager) this.target).queryAllTasks(
                this.flag
        );
    }
  }
}
