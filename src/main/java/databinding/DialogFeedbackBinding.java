/*
 * Binds the dialog_feedback layout: bind finds a plain focus View and three TextViews under the
 * LinearLayout root. It checks focus_view, content_text, close_button and log_button in that order
 * and throws for the first one absent.
 */
package databinding;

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

/**
 * Holds the views of dialog_feedback that the callers use.
 */
public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Plain View type, so any widget may carry focus_view.
   */
  @NonNull
  public final View focusView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView logButton;

  /**
   * Three TextView parameters sit side by side, so swapped arguments still compile; bind passes
   * them in field order.
   */
  public DialogFeedbackBinding(@NonNull LinearLayout rootView, @NonNull View focusView, @NonNull TextView contentText, @NonNull TextView closeButton, @NonNull TextView logButton) {
    this.rootView = rootView;
    this.focusView = focusView;
    this.contentText = contentText;
    this.closeButton = closeButton;
    this.logButton = logButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself; attachToParent true then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id set to its own value, for example log_button's id
    // when only that view is absent.
    missingId: {
      id = R.id.focus_view;
      View focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.log_button;
      TextView logButton = ViewBindings.findChildViewById(rootView, id);
      if (logButton == null) {
        break missingId;
      }

      // Reached only after all four views were found; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new DialogFeedbackBinding((LinearLayout) rootView, focusView, contentText, closeButton, logButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
