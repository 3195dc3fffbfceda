package guard;

/**
 * Receives the button chosen in a confirm dialog; each implementer acts on the button it cares
 * about and the other one does nothing.
 */
public interface AdultContentGuard {

    default void onConfirmClick() {
    }

    default void onCancelClick() {
    }
}
