package callback;

/**
 * Receives the button chosen in a confirm dialog. Most dialogs only act on confirm.
 */
public interface ActionCallback {

    void onConfirmClick();

    default void onCancelClick() {
    }
}
