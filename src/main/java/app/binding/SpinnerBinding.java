/*
 * Binds the spinner layout: a LinearLayout root holding a TvRecyclerView named spinner and a title
 * TextView. inflate builds the tree and bind finds spinner and then title_text, throwing on the
 * first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * Holds the views of spinner that the callers use.
 */
public final class SpinnerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * The field shares its name with the layout; it is the child found by the spinner ID, typed as
   * TvRecyclerView.
   */
  @NonNull
  public final TvRecyclerView spinner;

  @NonNull
  public final TextView titleText;

  public SpinnerBinding(@NonNull LinearLayout root, @NonNull TvRecyclerView spinner, @NonNull TextView titleText) {
    this.root = root;
    this.spinner = spinner;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, and the explicit addView needs
    // parent non-null when attaching.
    View root = inflater.inflate(R.layout.spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id names the lookup that failed, and getResourceName turns it into the text of
    // the NullPointerException.
    missingId: {
      id = R.id.spinner;
      TvRecyclerView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SpinnerBinding((LinearLayout) rootView, spinner, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
