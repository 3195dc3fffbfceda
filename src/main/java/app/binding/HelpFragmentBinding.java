/*
 * Inflates or wraps the help_fragment layout and keeps just its LinearLayout root. The short
 * inflate overload passes a null parent and no attach; the long one inflates with attach disabled,
 * adds the root to the parent when attachToParent is true, and then calls bind, which checks
 * nothing beyond the cast to LinearLayout.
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
 * Holds the views of help_fragment that the callers use.
 */
public final class HelpFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public HelpFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFragmentBinding bind(@NonNull View rootView) {
    return new HelpFragmentBinding((LinearLayout) rootView);
  }
}
