/*
 * Inflates credits_item and resolves a text view, a FrameLayout and a custom image view into final
 * fields under a LinearLayout root. bind looks them up in the order name_view, background,
 * avatar_view and throws on the first gap. When called from bind, the constructor therefore
 * receives only non-null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;
import xyz.dortavo.view.CustomImageView;

/**
 * Holds the views of credits_item that the callers use.
 */
public final class CreditsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nameView;

  /**
   * Typed as FrameLayout, so the view under R.id.background must be a FrameLayout or subclass; a
   * plain View there fails the cast inside bind.
   */
  @NonNull
  public final FrameLayout background;

  @NonNull
  public final CustomImageView avatarView;

  public CreditsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameView, @NonNull FrameLayout background, @NonNull CustomImageView avatarView) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.background = background;
    this.avatarView = avatarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned unattached even when a parent is given, so bind always receives
    // the inflated root and never the parent.
    View root = inflater.inflate(R.layout.credits_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      CustomImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      return new CreditsItemBinding((LinearLayout) rootView, nameView, background, avatarView);
    }
    // Reached only through a break, when id still holds the last ID tried, which is the missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
