/*
 * Runnable that requests focus on one tab of HistoryPageFragment: kind 0 targets the live tab and
 * any other kind the series tab, so the movie tab is never targeted.
 */
package app.history;


public final class FocusRequester implements Runnable {
    public final int kind;
    public final HistoryPageFragment fragment;

    public FocusRequester(HistoryPageFragment fragment, int kind) {
        this.kind = kind;

        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        HistoryPageFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                fragment.binding.liveTab.requestFocus();
                return;
            default:
                fragment.binding.seriesTab.requestFocus();
                return;
        }
    }
}
