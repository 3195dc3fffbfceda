package dispatch;

import android.view.KeyEvent;
import android.view.View;

import live.ui.LiveFragment;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;

/**
 * Key handling for a fragment's footer link. Kind 5 is the live page's "all channels" link: Left
 * remembers the link and hands focus back to the activity's menu, Down and Right stop at the
 * footer, any other key passes on.
 */
public final class FragmentKeyListener implements View.OnKeyListener {
    public final LiveFragment fragment;
    public final int kind;

    public FragmentKeyListener(LiveFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (UiUtils.isDpadLeft(keyCode)) {
            fragment.focusView = view;
            OnFragmentSendDataListener listener = fragment.onFragmentSendDataListener;
            if (listener != null) {
                listener.onActivityFocus();
            }
            return true;
        }
        return keyCode == KeyEvent.KEYCODE_DPAD_DOWN || UiUtils.isDpadRight(keyCode);
    }
}
