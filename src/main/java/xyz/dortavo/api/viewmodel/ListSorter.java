package xyz.dortavo.api.viewmodel;

/**
 * Receives the live channels of one requestLiveChannel call, once its version check has passed.
 */
public interface ListSorter {
    void onResult(CountedList result);
}
