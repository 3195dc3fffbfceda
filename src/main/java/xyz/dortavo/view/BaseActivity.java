/*
 * Generic alias in this package for base.BaseActivity, adding no behavior.
 */
package xyz.dortavo.view;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

public abstract class BaseActivity<BVM extends ViewModel, VB extends ViewBinding> extends xyz.dortavo.view.base.BaseActivity<BVM, VB> {
}
