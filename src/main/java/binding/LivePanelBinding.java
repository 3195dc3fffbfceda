/*
 * Wraps the live_panel layout as ten child references besides the LinearLayout root: four TextView
 * titles, four arrow views, and value views only for the first and second options. inflate creates
 * the tree and passes its root to bind. bind looks the ten ids up in field order and throws a
 * NullPointerException naming the first absent one. The constructor only stores what bind found,
 * so every field of a built instance is set.
 */
package binding;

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
 * Holds the views of live_panel that the callers use.
 */
public final class LivePanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView firstOptionTitle;

  /**
   * Only the first and second options have a value view; there is no such field for the third or
   * fourth.
   */
  @NonNull
  public final View firstOptionValue;

  @NonNull
  public final View firstOptionArrow;

  @NonNull
  public final TextView secondOptionTitle;

  @NonNull
  public final View secondOptionValue;

  @NonNull
  public final View secondOptionArrow;

  @NonNull
  public final TextView thirdOptionTitle;

  @NonNull
  public final View thirdOptionArrow;

  @NonNull
  public final TextView fourthOptionTitle;

  @NonNull
  public final View fourthOptionArrow;

  /**
   * Positional arguments, six of them plain View and four TextView. The call in bind must pass
   * titles, values and arrows in exactly this order, or views get crossed without a compile error.
   */
  public LivePanelBinding(@NonNull LinearLayout root, @NonNull TextView firstOptionTitle, @NonNull View firstOptionValue, @NonNull View firstOptionArrow, @NonNull TextView secondOptionTitle, @NonNull View secondOptionValue, @NonNull View secondOptionArrow, @NonNull TextView thirdOptionTitle, @NonNull View thirdOptionArrow, @NonNull TextView fourthOptionTitle, @NonNull View fourthOptionArrow) {
    this.root = root;
    this.firstOptionTitle = firstOptionTitle;
    this.firstOptionValue = firstOptionValue;
    this.firstOptionArrow = firstOptionArrow;
    this.secondOptionTitle = secondOptionTitle;
    this.secondOptionValue = secondOptionValue;
    this.secondOptionArrow = secondOptionArrow;
    this.thirdOptionTitle = thirdOptionTitle;
    this.thirdOptionArrow = thirdOptionArrow;
    this.fourthOptionTitle = fourthOptionTitle;
    this.fourthOptionArrow = fourthOptionArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LivePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root, not the parent; the parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.live_panel, parent, false);
    // parent must be non-null when attachToParent is true. It is attached before bind runs, so it
    // stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePanelBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break leaves it naming the missing view; the
    // code after the block runs only on that path.
    missingId: {
      id = R.id.first_option_title;
      TextView firstOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionTitle == null) {
        break missingId;
      }

      id = R.id.first_option_value;
      // The lookup is typed as plain View, so any view class with this id is accepted, whereas the
      // TextView lookups throw ClassCastException on a view of another class.
      View firstOptionValue = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionValue == null) {
        break missingId;
      }

      id = R.id.first_option_arrow;
      View firstOptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionArrow == null) {
        break missingId;
      }

      id = R.id.second_option_title;
      TextView secondOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionTitle == null) {
        break missingId;
      }

      id = R.id.second_option_value;
      View secondOptionValue = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionValue == null) {
        break missingId;
      }

      id = R.id.second_option_arrow;
      View secondOptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionArrow == null) {
        break missingId;
      }

      id = R.id.third_option_title;
      TextView thirdOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdOptionTitle == null) {
        break missingId;
      }

      // The third option goes straight from title to arrow because it has no value view. Example:
      // if third_option_arrow is missing, seven lookups succeed, the eighth returns null, and the
      // message names third_option_arrow.
      id = R.id.third_option_arrow;
      View thirdOptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (thirdOptionArrow == null) {
        break missingId;
      }

      id = R.id.fourth_option_title;
      TextView fourthOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (fourthOptionTitle == null) {
        break missingId;
      }

      id = R.id.fourth_option_arrow;
      View fourthOptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (fourthOptionArrow == null) {
        break missingId;
      }

      return new LivePanelBinding((LinearLayout) rootView, firstOptionTitle, firstOptionValue, firstOptionArrow, secondOptionTitle, secondOptionValue, secondOptionArrow, thirdOptionTitle, thirdOptionArrow, fourthOptionTitle, fourthOptionArrow);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
