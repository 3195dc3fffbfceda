/*
 * Row callbacks for the subtitle list: a click, a focus change and a key event, each reported with
 * the row position.
 */
package xyz.zenvevik.feature.vod.player;

import android.view.KeyEvent;

public interface PlayerKeyListener {
    void onItemClicked(int i);

    void onItemFocused(int i);

    boolean onKeyEvent(int i, KeyEvent keyEvent);
}
