/*
 * Defers a load that takes two integers and a MutableLiveData, choosing the static loader by mode.
 * Mode 0 runs AdultViewModel, 1 runs BaseSportsViewModel, 2 runs KidsViewModel, and any other
 * value runs RecommendViewModel. The two ints are passed through in their stored order, and each
 * loader decides what they mean.
 */
package xyz.dortavo.api.viewmodel;

public final class ModelDispatchTask implements Runnable {
    public final androidx.lifecycle.MutableLiveData liveData;
    public final int firstArg;
    public final int secondArg;
    // Selects which view model loader is run
    public final int mode;

    public ModelDispatchTask(int firstArg, int secondArg, int mode, androidx.lifecycle.MutableLiveData liveData) {
        this.mode = mode;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.liveData = liveData;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                AdultViewModel.loadCollectionList(firstArg, secondArg, this.liveData);
                break;
            case 1:
                BaseSportsViewModel.loadCollectionPage(firstArg, secondArg, this.liveData);
                break;
            case 2:
                KidsViewModel.postKidsList(firstArg, secondArg, this.liveData);
                break;
            default:
                RecommendViewModel.accessLoadRecommendPage(firstArg, secondArg, this.liveData);
        }
    }
}
