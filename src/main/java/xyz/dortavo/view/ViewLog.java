package xyz.dortavo.view;

/**
 * UI logging hooks; both calls are no-ops.
 */
public final class ViewLog {
    public static void d(String message) {
    }

    /**
     * Callers such as UiUtils therefore have their error messages discarded.
     */
    public static void e(String message) {
    }
}
