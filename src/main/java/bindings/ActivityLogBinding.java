/*
 * Binds bindings_activity_log, exposing a LinearLayout root and six TextViews: bitrate, capture,
 * clear, copy and back buttons plus info_text. Both inflate overloads hand the inflated root to
 * bind, which fetches the six ids in that order. It builds the binding only if every lookup
 * succeeds; the first null ends the search, and its id is named in a NullPointerException.
 */
package bindings;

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
 * Holds the views of bindings_activity_log that the callers use.
 */
public final class ActivityLogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * All six children share the TextView type, and bind casts each lookup result to it at
   * assignment.
   */
  @NonNull
  public final TextView bitrateButton;

  @NonNull
  public final TextView captureButton;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView infoText;

  public ActivityLogBinding(@NonNull LinearLayout rootView, @NonNull TextView bitrateButton, @NonNull TextView captureButton, @NonNull TextView clearButton, @NonNull TextView copyButton, @NonNull TextView backButton, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.bitrateButton = bitrateButton;
    this.captureButton = captureButton;
    this.clearButton = clearButton;
    this.copyButton = copyButton;
    this.backButton = backButton;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params that match parent without attaching
    // it. The explicit addView attaches it instead and requires a non-null parent.
    View root = inflater.inflate(R.layout.bindings_activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup. For example, if the first four views are found
    // and back_button is missing, id is R.id.back_button at the break and info_text is never
    // searched.
    int id;
    missingId: {
      id = R.id.bitrate_button;
      TextView bitrateButton = ViewBindings.findChildViewById(rootView, id);
      if (bitrateButton == null) {
        break missingId;
      }

      id = R.id.capture_button;
      TextView captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      TextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.copy_button;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      return new ActivityLogBinding((LinearLayout) rootView, bitrateButton, captureButton, clearButton, copyButton, backButton, infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
