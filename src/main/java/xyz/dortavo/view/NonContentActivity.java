/*
 * Re-exports the base-package NonContentActivity interface in this package, adding no members.
 */
package xyz.dortavo.view;

public interface NonContentActivity extends xyz.dortavo.view.base.NonContentActivity {

}
