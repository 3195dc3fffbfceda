package tasks;

import java.util.concurrent.Callable;

import xyz.dortavo.api.viewmodel.RecommendViewModel;

/**
 * Callable for the executors of the view models; kind 5 reads the live history of
 * RecommendViewModel.
 */
public final class CallableTask implements Callable {
    public final Object target;
    public final int kind;

    public CallableTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        return RecommendViewModel.accessLiveRecordSync((RecommendViewModel) this.target);
    }
}
