/*
 * Receives an asynchronous request's result text or its failure, with optional progress.
 */
package xyz.dortavo.utils;

public interface ResultCallback {
    void onSuccess(String str);

    void onFailure(Exception e);

    default void onProgress(int i) {
    }
}
