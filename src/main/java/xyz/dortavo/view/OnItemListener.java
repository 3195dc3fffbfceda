/*
 * Re-exports the list-package OnItemListener interface in this package without new members.
 */
package xyz.dortavo.view;

public interface OnItemListener
        extends xyz.dortavo.view.list.OnItemListener {

}
