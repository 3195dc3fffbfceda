/*
 * Inflates the channel_item layout and resolves its three required children into final fields so
 * callers skip repeated lookups. Both inflate overloads end in bind, which checks the children in
 * a fixed order and throws on the first absent one. The constructor only stores references, so
 * instances built directly skip those checks.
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
import xyz.dortavo.view.CustomImageView;

/**
 * Holds the views of channel_item that the callers use.
 */
public final class ChannelItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CustomImageView logoView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView nameView;

  public ChannelItemBinding(@NonNull LinearLayout rootLayout, @NonNull CustomImageView logoView, @NonNull View backgroundView, @NonNull TextView nameView) {
    this.rootLayout = rootLayout;
    this.logoView = logoView;
    this.backgroundView = backgroundView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelItemBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up, so after a break it names the first missing view in check
    // order.
    int id;
    missingId: {
      id = R.id.logo_view;
      CustomImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      return new ChannelItemBinding((LinearLayout) rootView, logoView, backgroundView, nameView);
    }
    // Example: if logo_view is found but background_view is absent, id is left at
    // R.id.background_view and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
