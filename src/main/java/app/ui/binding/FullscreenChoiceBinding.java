/*
 * Wraps the item_mobile_fullscreen_choice layout and exposes its divider, label and premium icon
 * as typed fields. The lookup sits in bind, so inflate only creates the view and delegates, while
 * bind can also wrap a view that was inflated elsewhere. Lookups run in field order, and the first
 * missing id stops them with a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FullscreenChoiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView premium;

  public FullscreenChoiceBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView label, @NonNull ImageView premium) {
    this.rootView = rootView;
    this.divider = divider;
    this.label = label;
    this.premium = premium;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but attaching is left to addView, so root stays the layout's
    // own top view and can be handed straight to bind.
    View root = inflater.inflate(R.layout.item_mobile_fullscreen_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenChoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.premium;
      ImageView premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      return new FullscreenChoiceBinding((LinearLayout) rootView, divider, label, premium);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
