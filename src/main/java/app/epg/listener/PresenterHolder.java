package app.epg.listener;

/**
 * Holds the controller for the EPG grid and date navigation callbacks.
 */
public final class PresenterHolder implements VisibleRangeListener, DateNavigateListener {

    public final EpgController presenter;

    public PresenterHolder(EpgController presenter) {
        this.presenter = presenter;
    }

    /**
     * The kind argument is ignored; both constructors keep only the controller.
     */
    public PresenterHolder(EpgController presenter, int kind) {
        this.presenter = presenter;
    }
}
