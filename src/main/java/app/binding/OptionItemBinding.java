/*
 * Binds an inflated option_item layout to its root LinearLayout and four required children: a
 * TextView, an ImageView and two plain Views. inflate builds the tree, and bind resolves label,
 * check_icon, ai_badge and root_view in that order. It throws on the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of option_item that the callers use.
 */
public final class OptionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final View aiBadge;

  /**
   * Despite its name, this is a child found by the root_view id, not the binding's root. getRoot
   * returns the root field.
   */
  @NonNull
  public final View rootView;

  public OptionItemBinding(@NonNull LinearLayout root, @NonNull TextView label, @NonNull ImageView checkIcon, @NonNull View aiBadge, @NonNull View rootView) {
    this.root = root;
    this.label = label;
    this.checkIcon = checkIcon;
    this.aiBadge = aiBadge;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the explicit addView, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionItemBinding bind(@NonNull View view) {
    int id;
    // The parameter is named view so that the local rootView below can hold the root_view child.
    // id tracks the current lookup for the error message; for example, a missing ai_badge leaves
    // root_view unsearched.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(view, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(view, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.ai_badge;
      View aiBadge = ViewBindings.findChildViewById(view, id);
      if (aiBadge == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Held as a plain View, so a view of any class with the root_view id is accepted.
      View rootView = ViewBindings.findChildViewById(view, id);
      if (rootView == null) {
        break missingId;
      }

      // view becomes root and the found child becomes rootView. The cast requires view to be a
      // LinearLayout.
      return new OptionItemBinding((LinearLayout) view, label, checkIcon, aiBadge, rootView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
