/*
 * Runnable that moves focus in MainTvActivity to one view chosen by an action code. It is meant to
 * be posted so that it runs later on the UI thread. Code 0 hands focus to the activity's current
 * fragment, codes 1 to 9 each focus one navigation icon, and any other value, including negatives,
 * focuses ivIptv.
 */
package xyz.zenvevik.feature.home;

import app.ui.binding.ActivityMainTvBinding;

public final class MainTvFocusRunnable implements Runnable {
    public final int action;
    public final MainTvActivity activity;

    /**
     * The activity is held so that its binding is read when run() executes, not when the runnable
     * is built.
     */
    public MainTvFocusRunnable(MainTvActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int currentNavFlag;
        // Each case returns right after its single requestFocus call, so exactly one view is asked
        // for focus.
        switch (action) {
            case 0:
                currentNavFlag = MainTvActivity.NO_MENU_FLAG;
                // Code 0 is the only case that does not target a binding view;
                // focusCurrentFragment chooses the target.
                activity.focusCurrentFragment();
                return;
            case 1:
                currentNavFlag = MainTvActivity.NO_MENU_FLAG;
                ((ActivityMainTvBinding) activity.binding).ivHelp.requestFocus();
                return;
            case 2:
                currentNavFlag = MainTvActivity.NO_MENU_FLAG;
                ((ActivityMainTvBinding) activity.binding).ivDashboard.requestFocus();
                return;
            case 3:
                currentNavFlag = MainTvActivity.NO_MENU_FLAG;
                ((ActivityMainTvBinding) activity.binding).ivSearch.requestFocus();
                return;
            case 4:
                currentNavFlag = MainTvActivity.NO_MENU_FLAG;
                ((ActivityMainTvBinding) activity.binding).ivLive.requestFocus();
                return;
            case 5:
                currentNavFlag = MainTvActivity.NO_MENU_FLAG;
                ((ActivityMainTvBinding) activity.binding).ivSports.requestFocus();
                return;
            case 6:
                currentNavFlag = MainTvActivity.NO_MENU_FLAG;
                ((ActivityMainTvBinding) activity.binding).ivMovie.requestFocus();
                return;
            case 7:
                currentNavFlag = MainTvActivity.NO_MENU_FLAG;
                ((ActivityMainTvBinding) activity.binding).ivSeries.requestFocus();
                return;
            case 8:
                currentNavFlag = MainTvActivity.NO_MENU_FLAG;
                ((ActivityMainTvBinding) activity.binding).ivKids.requestFocus();
                return;
            case 9:
                currentNavFlag = MainTvActivity.NO_MENU_FLAG;
                ((ActivityMainTvBinding) activity.binding).iv18plus.requestFocus();
                return;
            // Catch-all for codes outside 0 to 9.
            default:
                currentNavFlag = MainTvActivity.NO_MENU_FLAG;
                ((ActivityMainTvBinding) activity.binding).ivIptv.requestFocus();
                return;
        }
    }
}
