/*
 * Generic alias in this package for base.BaseFragment, adding no behavior.
 */
package xyz.dortavo.view;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

public abstract class BaseFragment<BVM extends ViewModel, VB extends ViewBinding> extends xyz.dortavo.view.base.BaseFragment<BVM, VB> {
}
