/*
 * Callbacks for a background change, given as an int drawable, and for activity focus.
 */
package xyz.dortavo.view.listener;

public interface OnFragmentSendDataListener {
    void onBgChange(int drawable);
    void onActivityFocus();
}
