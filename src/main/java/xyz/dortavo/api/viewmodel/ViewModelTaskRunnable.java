/*
 * Runs one static view model task against the given LiveData as a Runnable, so it can be handed to
 * a thread or executor. Kinds 0 and 1 use KidsViewModel helpers, and any other kind uses
 * RecommendViewModel.accessPickRandomVideo.
 */
package xyz.dortavo.api.viewmodel;

import androidx.lifecycle.MutableLiveData;

public final class ViewModelTaskRunnable implements Runnable {
    public final MutableLiveData liveData;
    public final int kind;

    /**
     * Takes kind as the first argument, unlike the other constructors in this package that take a
     * kind, which take it last.
     */
    public ViewModelTaskRunnable(int kind, MutableLiveData liveData) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final void run() {
        switch (kind) {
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
