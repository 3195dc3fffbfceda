/*
 * Runnable for MainTvActivity whose mode selects one action. Modes 0 and 1 both call updateState,
 * modes 2 to 10 focus a menu item, and any other value, negatives included, focuses tenthMenuItem.
 */
package xyz.zenvevik.legacy.main;

import app.binding.MainTvBinding;

public final class MainTvFocusTask implements Runnable {
    public final MainTvActivity activity;
    public final int mode;

    public MainTvFocusTask(MainTvActivity activity0, int mode) {
        this.mode = mode;
        this.activity = activity0;
    }

    @Override
    public final void run() {
        int m = mode;
        MainTvActivity a = activity;
        switch (m) {
            case 0: {
                a.updateState();
                return;
            }
            case 1: {
                a.updateState();
                return;
            }
            // Focus targets are offset by one from the mode, so mode n focuses item n−1: mode 2
            // gives firstMenuItem and mode 10 gives ninthMenuItem. In HomeFocusTask, by contrast,
            // mode n focuses item n.
            case 2: {
                ((MainTvBinding) a.binding).firstMenuItem.requestFocus();
                return;
            }
            case 3: {
                ((MainTvBinding) a.binding).secondMenuItem.requestFocus();
                return;
            }
            case 4: {
                ((MainTvBinding) a.binding).thirdMenuItem.requestFocus();
                return;
            }
            case 5: {
                ((MainTvBinding) a.binding).fourthMenuItem.requestFocus();
                return;
            }
            case 6: {
                ((MainTvBinding) a.binding).fifthMenuItem.requestFocus();
                return;
            }
            case 7: {
                ((MainTvBinding) a.binding).sixthMenuItem.requestFocus();
                return;
            }
            case 8: {
                ((MainTvBinding) a.binding).seventhMenuItem.requestFocus();
                return;
            }
            case 9: {
                ((MainTvBinding) a.binding).eighthMenuItem.requestFocus();
                return;
            }
            case 10: {
                ((MainTvBinding) a.binding).ninthMenuItem.requestFocus();
                return;
            }
            // This branch takes mode 11 and above and every negative mode.
            default: {
                ((MainTvBinding) a.binding).tenthMenuItem.requestFocus();
                return;
            }
        }
    }
}
