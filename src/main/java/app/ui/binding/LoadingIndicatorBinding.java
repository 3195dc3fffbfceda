/*
 * Wraps a layout whose top-level view is itself a CoilGifImageView, so there are no children to
 * look up. inflate inflates the layout, optionally attaches it, and delegates to bind, which casts
 * the view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.drive_hunter.R;

import xyz.dortavo.view.coil.CoilGifImageView;

public final class LoadingIndicatorBinding implements ViewBinding {
  @NonNull
  public final CoilGifImageView rootView;

  @NonNull
  public final CoilGifImageView root;

  public LoadingIndicatorBinding(@NonNull CoilGifImageView rootView) {
    this.rootView = rootView;
    this.root = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mobile_loading_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingIndicatorBinding bind(@NonNull View rootView) {
    // The explicit check is needed because @NonNull is not enforced at run time. A root of any
    // other type fails at the cast with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoadingIndicatorBinding((CoilGifImageView) rootView);
  }
}
