package focus;

import app.iptv.ui.IptvListFragment;

/**
 * R8 lambda group: a Runnable over a captured screen, the int picks the body. Kind 2
 * (IptvListFragment): scroll to and focus the selected server. Other kinds are added by the parts
 * whose screens use them.
 */
public final class FocusRequester implements Runnable {
    public final Object target;
    public final int kind;

    public FocusRequester(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                ((IptvListFragment) target).scrollToSelected();
                return;
            default:
                throw new IllegalArgumentException("FocusRequester kind " + kind);
        }
    }
}
