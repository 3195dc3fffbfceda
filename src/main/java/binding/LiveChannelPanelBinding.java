/*
 * Turns the live_channel_panel layout into a holder of typed references to its LinearLayout root
 * and six child views. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each child by id in a fixed order and throws on the first one it cannot find, so
 * an instance exists only when all six were found. getRoot returns the same root the lookups ran
 * against.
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
 * Holds the views of live_channel_panel that the callers use.
 */
public final class LiveChannelPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView ratioText;

  @NonNull
  public final View arrowOne;

  @NonNull
  public final View arrowTwo;

  @NonNull
  public final View arrowThree;

  @NonNull
  public final View arrowFour;

  /**
   * Arguments are matched by position and the four arrow views share the View type, so swapping
   * two of them still compiles but binds the wrong views.
   */
  public LiveChannelPanelBinding(@NonNull LinearLayout root, @NonNull TextView subtitleText, @NonNull TextView ratioText, @NonNull View arrowOne, @NonNull View arrowTwo, @NonNull View arrowThree, @NonNull View arrowFour) {
    this.root = root;
    this.subtitleText = subtitleText;
    this.ratioText = ratioText;
    this.arrowOne = arrowOne;
    this.arrowTwo = arrowTwo;
    this.arrowThree = arrowThree;
    this.arrowFour = arrowFour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveChannelPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so its layout_
    // attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveChannelPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than the parent; a
    // given parent only supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.live_channel_panel, parent, false);
    // When attachToParent is true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChannelPanelBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that after a break it still names the view that was
    // missing; only the first absent id in this order is reported.
    missingId: {
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.ratio_text;
      TextView ratioText = ViewBindings.findChildViewById(rootView, id);
      if (ratioText == null) {
        break missingId;
      }

      id = R.id.arrow_one;
      View arrowOne = ViewBindings.findChildViewById(rootView, id);
      if (arrowOne == null) {
        break missingId;
      }

      id = R.id.arrow_two;
      View arrowTwo = ViewBindings.findChildViewById(rootView, id);
      if (arrowTwo == null) {
        break missingId;
      }

      id = R.id.arrow_three;
      View arrowThree = ViewBindings.findChildViewById(rootView, id);
      if (arrowThree == null) {
        break missingId;
      }

      id = R.id.arrow_four;
      View arrowFour = ViewBindings.findChildViewById(rootView, id);
      if (arrowFour == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new LiveChannelPanelBinding((LinearLayout) rootView, subtitleText, ratioText, arrowOne, arrowTwo, arrowThree, arrowFour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
