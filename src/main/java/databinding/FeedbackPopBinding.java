/*
 * Gives typed access to the feedback_pop resource: a text input, two TextViews used as submit and
 * cancel controls, and a title. bind resolves the four children in order and builds the binding
 * only if all exist. Otherwise it throws with the resource name of the first missing ID. Both
 * inflate forms end in that call.
 */
package databinding;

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
 * Holds the views of feedback_pop that the callers use.
 */
public final class FeedbackPopBinding implements ViewBinding {
  /**
   * Holds the same view that bind received as rootView; getRoot returns it.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * The only editable view bound here; the edit ID must resolve to an EditText for bind to
   * succeed.
   */
  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView title;

  public FeedbackPopBinding(@NonNull LinearLayout root, @NonNull EditText edit, @NonNull TextView submitBtn, @NonNull TextView cancelBtn, @NonNull TextView title) {
    this.root = root;
    this.edit = edit;
    this.submitBtn = submitBtn;
    this.cancelBtn = cancelBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeedbackPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates a new, separate tree on each call, so two calls yield two independent bindings.
    View root = inflater.inflate(R.layout.feedback_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FeedbackPopBinding((LinearLayout) rootView, edit, submitBtn, cancelBtn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If edit, submit_btn and cancel_btn resolve but title does not, the last assignment to id was
    // R.id.title and that name is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
