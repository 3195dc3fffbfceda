/*
 * Binds search_bar: a LinearLayout root with a primary_input TextView and a secondary_input
 * EditText. inflate produces the views and passes the root to bind. bind checks both inputs in
 * that order and throws, naming the first missing id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of search_bar that the callers use.
 */
public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView primaryInput;

  /**
   * Typed as EditText, so callers get editing methods on it without a cast; primaryInput is typed
   * only as TextView.
   */
  @NonNull
  public final EditText secondaryInput;

  public SearchBarBinding(@NonNull LinearLayout rootView, @NonNull TextView primaryInput, @NonNull EditText secondaryInput) {
    this.rootView = rootView;
    this.primaryInput = primaryInput;
    this.secondaryInput = secondaryInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for the root's layout params only. Attachment waits for addView and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.primary_input;
      TextView primaryInput = ViewBindings.findChildViewById(rootView, id);
      if (primaryInput == null) {
        break missingId;
      }

      id = R.id.secondary_input;
      // The assignment casts the found view to EditText, so a view of another type under this id
      // throws ClassCastException.
      EditText secondaryInput = ViewBindings.findChildViewById(rootView, id);
      if (secondaryInput == null) {
        break missingId;
      }

      return new SearchBarBinding((LinearLayout) rootView, primaryInput, secondaryInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
