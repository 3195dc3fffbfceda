/*
 * Inflates the layout_mobile_profile_choices layout and exposes its LinearLayout root under both
 * rootView and root; there are no child views to look up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.drive_hunter.R;

public final class LayoutMobileProfileChoicesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  public LayoutMobileProfileChoicesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.root = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMobileProfileChoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout's own root. When attachToParent is
    // true, parent must be non-null.
    View rootView = inflater.inflate(R.layout.layout_mobile_profile_choices, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // A null root is rejected by name, so neither @NonNull field can end up null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the layout root is not a LinearLayout.
    return new LayoutMobileProfileChoicesBinding((LinearLayout) rootView);
  }
}
