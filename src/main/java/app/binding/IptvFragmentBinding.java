/*
 * Binds the iptv_fragment layout, exposing its two buttons as TextViews after bind confirms both
 * exist below a LinearLayout root. A missing button stops bind with a NullPointerException naming
 * that view's ID.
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
 * Holds the views of iptv_fragment that the callers use.
 */
public final class IptvFragmentBinding implements ViewBinding {
  /**
   * Called root here, not rootView; getRoot returns it.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView firstButton;

  @NonNull
  public final TextView secondButton;

  /**
   * Stores references only; use bind to have the views checked.
   */
  public IptvFragmentBinding(@NonNull LinearLayout root, @NonNull TextView firstButton, @NonNull TextView secondButton) {
    this.root = root;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IptvFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IptvFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added to parent only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.iptv_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IptvFragmentBinding bind(@NonNull View rootView) {
    // first_button is checked before second_button, so if both are absent the message names
    // first_button.
    int id;
    missingId: {
      id = R.id.first_button;
      TextView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      TextView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      return new IptvFragmentBinding((LinearLayout) rootView, firstButton, secondButton);
    }
    // The message uses the resource name rather than the raw ID number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
