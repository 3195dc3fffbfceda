/*
 * Switches the main screen to a fixed tab on click, sending kinds 0, 1 and 2 to tabs 2, 3 and 4,
 * kind 3 to tab 0, and any other kind to tab 1.
 */
package app.listeners;

public final class TabClickListener implements android.view.View.OnClickListener {
    /**
     * Not itself a tab index; onClick maps it to one.
     */
    public final int kind;
    public final xyz.zenvevik.mobile.MobileMainActivity activity;

    public TabClickListener(xyz.zenvevik.mobile.MobileMainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        switch (kind) {
            case 0: {
                activity.selectTab(2);
                break;
            }
            case 1: {
                activity.selectTab(3);
                break;
            }
            case 2: {
                activity.selectTab(4);
                break;
            }
            case 3: {
                activity.selectTab(0);
                break;
            }
            default: {
                activity.selectTab(1);
                break;
            }
        }
    }
}
