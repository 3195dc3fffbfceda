/*
 * Inflates or wraps the databinding_native_ad layout and looks up six child views by ID, keeping
 * them in final fields next to the root LinearLayout. Both inflate overloads end in bind, which
 * runs the lookups in a fixed order and stops at the first ID that finds no view, throwing a
 * NullPointerException that names it. The fields are assigned once in the constructor and never
 * change, so a caller can keep the binding and read the views directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of databinding_native_ad that the callers use.
 */
public final class NativeAdBinding implements ViewBinding {
  /**
   * getRoot returns this object, and bind fills it by casting the inflated root to LinearLayout,
   * so a layout whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout mediaContainer;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final LinearLayout logoContainer;

  @NonNull
  public final TextView titleView;

  public NativeAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView, @NonNull LinearLayout mediaContainer, @NonNull TextView closeButton, @NonNull TextView actionButton, @NonNull LinearLayout logoContainer, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.mediaContainer = mediaContainer;
    this.closeButton = closeButton;
    this.actionButton = actionButton;
    this.logoContainer = logoContainer;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // and bind needs that root; a given parent still supplies the layout params. Attaching is done
    // afterwards by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.databinding_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so the
    // throw below reports exactly that one. For example, if icon_view is found but media_container
    // is not, the message names media_container and no later ID is looked up.
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.media_container;
      LinearLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.logo_container;
      LinearLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new NativeAdBinding((LinearLayout) rootView, iconView, mediaContainer, closeButton, actionButton, logoContainer, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
