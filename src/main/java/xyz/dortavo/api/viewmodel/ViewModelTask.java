/*
 * Runnable that carries two int arguments and a target, and on run hands them to the code chosen
 * by kind. Kinds 0 to 3 pass both ints and the MutableLiveData to a static loader of a view model;
 * kind 4 drives a LeagueSortActivity animation.
 */
package xyz.dortavo.api.viewmodel;

import androidx.lifecycle.MutableLiveData;

import xyz.zenvevik.feature.sport.LeagueSortActivity;

public final class ViewModelTask implements Runnable {
    public final int kind;
    public final int firstArg;
    public final int secondArg;
    public final Object target;

    /**
     * Used for kinds 0 to 3, where target is the LiveData the loader posts to.
     */
    public ViewModelTask(int firstArg, int secondArg, int kind, MutableLiveData target) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.target = target;
    }

    public ViewModelTask(LeagueSortActivity target, int firstArg, int secondArg) {
        this.kind = 4;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                AdultViewModel.loadCollectionList(this.firstArg, this.secondArg, (MutableLiveData) this.target);
                return;
            case 1:
                BaseSportsViewModel.loadCollectionPage(this.firstArg, this.secondArg, (MutableLiveData) this.target);
                return;
            case 2:
                KidsViewModel.postKidsList(this.firstArg, this.secondArg, (MutableLiveData) this.target);
                return;
            case 3:
                RecommendViewModel.accessLoadRecommendPage(this.firstArg, this.secondArg, (MutableLiveData) this.target);
                return;
            default:
                ((LeagueSortActivity) this.target).startHighlightAnimation(this.firstArg, this.secondArg + 1);
                return;
        }
    }
}
