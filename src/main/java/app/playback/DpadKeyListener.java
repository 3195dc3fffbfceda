/*
 * Decides which D-pad presses a view consumes, with the rule picked by the mode set at
 * construction. Returning true stops the default handling of the key. Every mode returns true only
 * on ACTION_DOWN, so key-up and other actions always pass through. Mode 2 matches mode 0 and mode
 * 6 matches mode 5.
 */
package app.playback;

import android.view.KeyEvent;
import android.view.View;

import app.settings.SettingsFragment;

import xyz.dortavo.view.UiUtils;

public final class DpadKeyListener implements View.OnKeyListener {
  public final int mode;

  public DpadKeyListener(int mode) {
    this.mode = mode;
  }

  @Override public final boolean onKey(View view, int keyCode, KeyEvent event) {
    int mode = this.mode;
    boolean handled = false;
    switch (mode) {
      case 0:
        {
          // Consumes D-pad up on key-down; key-up events pass through.
          if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
          }
          return false;
        }
      case 1:
        {
          // Mode 1 consumes left or right on key-down, while up and down keep their default
          // handling.
          if ((UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) || (UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN)) {
            handled = true;
          }
          return handled;
        }
      case 2:
        {
          if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
          }
          return false;
        }
      case 3:
        {
          // Consumes right, down or up on key-down.
          if ((!UiUtils.isDpadRight(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN) && (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN)) {
            // Reached only when the key is neither a right nor a down key-down, so this adds up as
            // the third direction mode 3 consumes.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
              handled = true;
            }
          } else {
            handled = true;
          }
          return handled;
        }
      case 4:
        {
          // Both negated halves must hold to return false, so mode 4 consumes exactly a right or
          // up key-down.
          if ((!UiUtils.isDpadRight(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN) && (keyCode != KeyEvent.KEYCODE_DPAD_UP || event.getAction() != KeyEvent.ACTION_DOWN)) {
            return false;
          }
          return true;
        }
      case 5:
        {
          if (UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
          }
          return false;
        }
      case 6:
        {
          if (UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
          }
          return false;
        }
      default:
        {
          // Any mode not listed above, including negative values, lands here and consumes a right
          // or down key-down.
          if ((!UiUtils.isDpadRight(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN) && (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN)) {
            return false;
          }
          return true;
        }
    }
  }
}
