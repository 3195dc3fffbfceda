package listeners;

/**
 * Action run once the user has agreed to go ahead.
 */
public interface ActionListener {
    void onAction();
}
