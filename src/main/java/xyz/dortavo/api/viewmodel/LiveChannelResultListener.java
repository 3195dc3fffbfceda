package xyz.dortavo.api.viewmodel;

/**
 * Receives the live channels of one requestLiveChannel call, once its version check has passed.
 */
public interface LiveChannelResultListener {
    void onResult(CountedList result);
}
