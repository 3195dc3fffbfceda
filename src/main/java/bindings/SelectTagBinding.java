/*
 * Inflates the select_tag layout and binds its LinearLayout root plus three children found under
 * the ids c, b and d. Both inflate overloads end in bind, which searches those ids in that order.
 * It builds the binding only when all three are found; otherwise it throws with the first missing
 * id's resource name.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * Holds the views of select_tag that the callers use.
 */
public final class SelectTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView c;

  @NonNull
  public final View b;

  @NonNull
  public final View d;

  public SelectTagBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView c, @NonNull View b, @NonNull View d) {
    this.rootView = rootView;
    this.c = c;
    this.b = b;
    this.d = d;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The root is attached by the addView below, which needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.select_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTagBinding bind(@NonNull View rootView) {
    // id is reassigned before each search so the throw below names the failing one. If c is found
    // but b is not, d is never searched.
    int id;
    missingId: {
      id = R.id.c;
      TvRecyclerView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.d;
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      return new SelectTagBinding((LinearLayout) rootView, c, b, d);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
