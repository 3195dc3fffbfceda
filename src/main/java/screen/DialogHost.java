package screen;

/**
 * A screen told when a dialog it opened is cancelled.
 */
public interface DialogHost {
    void onDialogCancelled();
}
