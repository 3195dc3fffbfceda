/*
 * Inflates the layout_foot_loading_hor layout and exposes its ConstraintLayout root under both
 * rootView and root; there are no child views to look up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.drive_hunter.R;

public final class LayoutFootLoadingHorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  public LayoutFootLoadingHorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.root = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFootLoadingHorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View rootView = inflater.inflate(R.layout.layout_foot_loading_hor, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // A null root is rejected by name here, so neither @NonNull field can end up null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the layout root is not a ConstraintLayout.
    return new LayoutFootLoadingHorBinding((ConstraintLayout) rootView);
  }
}
