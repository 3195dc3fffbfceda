/*
 * Routes key events from a filter row on the VOD library screen to
 * VodLibraryActivity.focusGridOnDown. Every case, the default included, makes the same call, so
 * the listener acts the same for any index.
 */
package app.tasks;

import android.view.KeyEvent;
import android.view.View;

import xyz.zenvevik.feature.vod.library.VodLibraryActivity;

public final class VodKeyListener implements View.OnKeyListener {

    public final int index;
    public final VodLibraryActivity activity;

    public VodKeyListener(VodLibraryActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        int index = this.index;
        VodLibraryActivity activity = this.activity;
        // Returning true from onKey consumes the event under the OnKeyListener contract, so the
        // result of focusGridOnDown decides whether the view's default key handling still runs.
        switch (index) {
            case 0: {
                return VodLibraryActivity.focusGridOnDown(activity, keyCode, event);
            }
            case 1: {
                return VodLibraryActivity.focusGridOnDown(activity, keyCode, event);
            }
            case 2: {
                return VodLibraryActivity.focusGridOnDown(activity, keyCode, event);
            }
            case 3: {
                return VodLibraryActivity.focusGridOnDown(activity, keyCode, event);
            }
            case 4: {
                return VodLibraryActivity.focusGridOnDown(activity, keyCode, event);
            }
            default: {
                return VodLibraryActivity.focusGridOnDown(activity, keyCode, event);
            }
        }
    }

}
