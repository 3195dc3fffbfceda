/*
 * Empty alias exposing base.BaseViewModel under this package.
 */
package xyz.dortavo.view;

public class BaseViewModel extends xyz.dortavo.view.base.BaseViewModel {
}
