/*
 * Wraps the layout_mobile_player_host layout, whose only bound view is its FrameLayout root.
 * inflate builds it, attaches it to parent when asked, and returns the root without any child
 * lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.drive_hunter.R;

public final class LayoutMobilePlayerHostBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LayoutMobilePlayerHostBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMobilePlayerHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.layout_mobile_player_host, parent, false);
    // With attachToParent true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(rootView);
    }
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root element to be a FrameLayout; otherwise it throws
    // ClassCastException.
    return new LayoutMobilePlayerHostBinding((FrameLayout) rootView);
  }
}
