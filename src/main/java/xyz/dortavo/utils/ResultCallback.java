package xyz.dortavo.utils;

public interface ResultCallback {
    void onSuccess2(String str);

    void onFailure2(Exception e);

    /**
     * Empty by default, so implementers need not report progress.
     */
    default void onProgress(int i) {
    }
}
