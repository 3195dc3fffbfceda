/*
 * Wraps an inflated right_panel layout and keeps only its LinearLayout root, with no child
 * references. inflate creates and optionally attaches the tree, then bind wraps the root without
 * any id lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of right_panel that the callers use.
 */
public final class RightPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public RightPanelBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RightPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RightPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is turned off here so the inflated root is returned; addView below attaches it
    // only when asked.
    View root = inflater.inflate(R.layout.right_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RightPanelBinding bind(@NonNull View rootView) {
    // Performs no child checks, so the only failure is a ClassCastException when the root of
    // right_panel is not a LinearLayout.
    return new RightPanelBinding((LinearLayout) rootView);
  }
}
