/*
 * Wraps an inflated progress layout, keeping its LinearLayout root and five required children: a
 * progress view and four text views. inflate creates the tree, optionally adds it to a parent, and
 * calls bind. bind resolves the children in a fixed order and either returns a complete instance
 * or throws, naming the first id not found.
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
 * Holds the views of progress that the callers use.
 */
public final class ProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Held as a plain View, so the layout may use any view class under progress_bar, and callers
   * must cast for anything beyond View.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final TextView percentText;

  /**
   * The id message_text is also used by PlayerActivityBinding, but each lookup searches only below
   * its own root, so the two never resolve to each other's views.
   */
  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView titleText;

  public ProgressBinding(@NonNull LinearLayout root, @NonNull View progressBar, @NonNull TextView percentText, @NonNull TextView messageText, @NonNull TextView actionText, @NonNull TextView titleText) {
    this.root = root;
    this.progressBar = progressBar;
    this.percentText = percentText;
    this.messageText = messageText;
    this.actionText = actionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so root is the layout's own root; attaching
    // happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so when a lookup returns null and breaks out, id still
    // identifies the missing view.
    missingId: {
      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.percent_text;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Runs only when all five lookups succeeded; the root of progress must be a LinearLayout or
      // this cast throws ClassCastException.
      return new ProgressBinding((LinearLayout) rootView, progressBar, percentText, messageText, actionText, titleText);
    }
    // The message carries the full resource name, e.g. a missing percent_text yields one ending in
    // <package>:id/percent_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
