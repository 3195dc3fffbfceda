/*
 * Wraps an inflated retry_dialog layout, keeping its LinearLayout root and four text views, three
 * of them used as buttons by their names. inflate creates and optionally attaches the tree, then
 * calls bind. bind resolves the four ids in a fixed order and returns a complete instance or
 * throws, naming the first missing one.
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

/**
 * Holds the views of retry_dialog that the callers use.
 */
public final class RetryDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * The button fields are typed TextView, so their views may be TextView or any subclass such as
   * Button.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView settingsButton;

  /**
   * All four children share the type TextView, so passing them in the wrong order compiles but
   * binds the wrong views; bind supplies them in the expected order.
   */
  public RetryDialogBinding(@NonNull LinearLayout root, @NonNull TextView confirmButton, @NonNull TextView titleText, @NonNull TextView cancelButton, @NonNull TextView settingsButton) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.cancelButton = cancelButton;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RetryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching and makes it return the dialog root; addView below
    // attaches it only when requested.
    View root = inflater.inflate(R.layout.retry_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetryDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so a break out of this block leaves it pointing at the
    // missing view.
    missingId: {
      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded; the root of retry_dialog must be a LinearLayout
      // for the cast to succeed.
      return new RetryDialogBinding((LinearLayout) rootView, confirmButton, titleText, cancelButton, settingsButton);
    }
    // Resolves the failing id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
