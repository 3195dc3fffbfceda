/*
 * Runs one of three SearchResultViewModel searches for the same query as a Callable, so the caller
 * can submit it to an executor and collect the result through a Future. Kind 0 searches videos,
 * kind 1 persons, and any other value channels.
 */
package xyz.dortavo.api.viewmodel;

import java.util.concurrent.Callable;

public final class SearchTaskCallable implements Callable {
    public final String query;
    public final SearchResultViewModel viewModel;
    public final int kind;

    public SearchTaskCallable(SearchResultViewModel viewModel, String query, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        switch (kind) {
            case 0:
                return viewModel.invokeSearchVideo(query);
            case 1:
                return viewModel.invokeSearchPerson(query);
            default:
                return viewModel.invokeSearchChannel(query);
        }
    }
}
