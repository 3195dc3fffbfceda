/*
 * Runnable that either restores the presenter's focus through restoreFocus or requests focus on
 * the binding's focus target, depending on the action chosen at construction.
 */
package app.live.ui2;

public final class FocusTask implements Runnable {
    /**
     * 0 calls restoreFocus, and any other value focuses focusTarget.
     */
    public final int action;
    public final LivePanelController presenter;

    public FocusTask(LivePanelController presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        LivePanelController presenter;
        switch (this.action) {
            case 0:
                presenter = this.presenter;
                presenter.restoreFocus();
                return;
            default:
                presenter = this.presenter;
                presenter.binding.focusTarget.requestFocus();
        }
    }
}
