/*
 * Callbacks for tap gestures; RootGestureListener calls the single-tap and double-tap methods.
 */
package xyz.dortavo.view;

public interface OnGestureTapListener {

    void onSingleGestureTap();

    void onDoubleGestureTap();

    void onNodeGestureTap();
}
