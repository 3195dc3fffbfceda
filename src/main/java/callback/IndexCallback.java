package callback;

/**
 * Receives the index of the item chosen in a paged or selectable list.
 */
public interface IndexCallback {

    void onResult(int index);
}
