/*
 * Defers one of three static LiveData posting calls, chosen by type, to whatever thread runs it: 0
 * and 1 go to KidsViewModel, any other value to RecommendViewModel.
 */
package xyz.dortavo.api.viewmodel;

public final class LiveDataRunnable implements Runnable
{

  public final int type;
  public final androidx.lifecycle.MutableLiveData liveData;

  public LiveDataRunnable(int type, androidx.lifecycle.MutableLiveData liveData)
  {
    this.type = type;
    this.liveData = liveData;
  }

  @Override
  public void run()
  {
    switch (type)
    {
      case 0:
        KidsViewModel.postKidTopicConfig(liveData);
        break;
      case 1:
        KidsViewModel.postTopVideoList(liveData);
        break;
      default:
        RecommendViewModel.accessPickRandomVideo(liveData);
        break;
    }
  }
}
