/*
 * Re-exposes the dialog package's BindingDialogBuilder under this package. Each chained setter is
 * overridden to call the parent and then return this subtype, so a fluent chain keeps this class's
 * type instead of the parent's. The static with method is the same as the constructor. These
 * overrides add no checks; all option handling is in the parent.
 */
package xyz.dortavo.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.viewbinding.ViewBinding;

public class BindingDialogBuilder<T extends ViewBinding> extends xyz.dortavo.view.dialog.BindingDialogBuilder<T> {
    public BindingDialogBuilder(Activity activity, BindingInflater<T> inflater) {
        super(activity, inflater);
    }

    public static <T extends ViewBinding> BindingDialogBuilder<T> with(Activity activity,
                                                                       BindingInflater<T> inflater) {
        // Lets a chain start without new. The result is identical to calling the constructor.
        return new BindingDialogBuilder<>(activity, inflater);
    }

    /**
     * This override and each one below it repeats the parent call and returns this. Without that,
     * a later call in the chain would see only the parent type.
     */
    public BindingDialogBuilder<T> cancelable(boolean cancelable) {
        super.cancelable(cancelable);
        return this;
    }

    public BindingDialogBuilder<T> dimAmount(float dimAmount) {
        super.dimAmount(dimAmount);
        return this;
    }

    public BindingDialogBuilder<T> width(int width) {
        super.width(width);
        return this;
    }

    public BindingDialogBuilder<T> theme(int theme) {
        super.theme(theme);
        return this;
    }

    public BindingDialogBuilder<T> focus(ViewProvider<T, ? extends View> focusProvider) {
        super.focus(focusProvider);
        return this;
    }

    public BindingDialogBuilder<T> text(ViewProvider<T, ? extends TextView> provider,
                                        CharSequence text) {
        super.text(provider, text);
        return this;
    }

    public BindingDialogBuilder<T> textColor(ViewProvider<T, ? extends TextView> provider,
                                             @ColorInt int color) {
        // color is a packed color value, while textColorRes takes a resource id. Both are int, so
        // passing one where the other belongs still compiles.
        super.textColor(provider, color);
        return this;
    }

    public BindingDialogBuilder<T> textColorRes(ViewProvider<T, ? extends TextView> provider,
                                                int colorRes) {
        super.textColorRes(provider, colorRes);
        return this;
    }

    public BindingDialogBuilder<T> background(ViewProvider<T, ? extends View> provider,
                                              int drawableRes) {
        super.background(provider, drawableRes);
        return this;
    }

    public BindingDialogBuilder<T> visibility(ViewProvider<T, ? extends View> provider,
                                              int visibility) {
        super.visibility(provider, visibility);
        return this;
    }

    public BindingDialogBuilder<T> hide(ViewProvider<T, ? extends View> provider) {
        super.hide(provider);
        return this;
    }

    public BindingDialogBuilder<T> click(ViewProvider<T, ? extends View> provider,
                                         DialogClick<T> click) {
        super.click(provider, click);
        return this;
    }

    public BindingDialogBuilder<T> tablet(boolean enabled, DialogSetup<T> setup) {
        super.tablet(enabled, setup);
        return this;
    }

    public BindingDialogBuilder<T> tabletConfirmStyle(boolean enabled,
                                                      ViewProvider<T, ? extends TextView> provider,
                                                      ViewProvider<T, ? extends View> backgroundProvider,
                                                      @ColorInt int textColor,
                                                      int drawableRes) {
        // Passes all five arguments to the parent in the same order. textColor is a color value
        // and drawableRes is a resource id, so swapping them compiles without error.
        super.tabletConfirmStyle(enabled, provider, backgroundProvider, textColor, drawableRes);
        return this;
    }

    public BindingDialogBuilder<T> setup(DialogSetup<T> setup) {
        super.setup(setup);
        return this;
    }

    public BindingDialogBuilder<T> maskOwner(Object owner) {
        super.maskOwner(owner);
        return this;
    }
}
