/*
 * Dialog choice callback; cancel handling defaults to doing nothing.
 */
package xyz.dortavo.view.listener;

/** 点击回调 */
public interface OnDialogSelectListener {
    void onItemSelected(int index);
    default void onCancelClick() {}
}
