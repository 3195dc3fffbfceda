/*
 * Binds the sports date item, a ConstraintLayout holding one date text; inflate finds that text
 * and returns the binding, or throws if it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class SportsDateItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, set from the one constructor argument.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvSportsDate;

  public SportsDateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSportsDate) {
    this.rootView = rootView;
    this.root = rootView;
    this.tvSportsDate = tvSportsDate;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SportsDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The detached inflate returns the layout root, which the cast below needs to be a
    // ConstraintLayout; attachment follows, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_sports_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Stops at the first missing view; its id goes into the exception.
    int id;
    missingId: {
      id = R.id.tv_sports_date;
      TextView tvSportsDate = ViewBindings.findChildViewById(root, id);
      if (tvSportsDate == null) {
        break missingId;
      }

      return new SportsDateItemBinding((ConstraintLayout) root, tvSportsDate);
    }
    // With only one lookup, id here is always R.id.tv_sports_date.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
