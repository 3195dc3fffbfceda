/*
 * Binds bindings_activity_local_log: a LinearLayout root, the log_list RecyclerView and the
 * back_button TextView. inflate produces the tree, then bind fetches both children in that order
 * and throws, naming the first one not found.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of bindings_activity_local_log that the callers use.
 */
public final class ActivityLocalLogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView logList;

  @NonNull
  public final TextView backButton;

  /**
   * Stores the views as given without checking them; bind is the path that ensures they exist.
   */
  public ActivityLocalLogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView logList, @NonNull TextView backButton) {
    this.rootView = rootView;
    this.logList = logList;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but left unattached until the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bindings_activity_local_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.log_list;
      RecyclerView logList = ViewBindings.findChildViewById(rootView, id);
      if (logList == null) {
        break missingId;
      }

      // Only reached when log_list was found, so a failure from here reports back_button.
      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      return new ActivityLocalLogBinding((LinearLayout) rootView, logList, backButton);
    }
    // getResourceName gives the full name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
