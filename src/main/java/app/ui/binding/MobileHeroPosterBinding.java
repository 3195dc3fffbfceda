/*
 * Binds the item_mobile_hero_poster layout, a FrameLayout holding an image and a shade view, to
 * typed fields. inflate creates the tree and attaches it to the parent if asked. It then resolves
 * both children and builds the binding, or throws with the absent child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.CustomImageView;

public final class MobileHeroPosterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomImageView image;

  /**
   * Typed only as View, so any widget carrying the shade ID satisfies the lookup, but callers get
   * no widget-specific methods.
   */
  @NonNull
  public final View shade;

  public MobileHeroPosterBinding(@NonNull FrameLayout rootView, @NonNull CustomImageView image,
      @NonNull View shade) {
    this.rootView = rootView;
    this.image = image;
    this.shade = shade;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileHeroPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and the flag below decides whether it is added.
    // attachToParent true with a null parent fails in addView.
    View rootView = inflater.inflate(R.layout.item_mobile_hero_poster, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required child is looked up in turn; the first one missing is reported.
    int id;
    missingId: {
      // This ID comes from the xyz.dortavo.view resource package. shade uses the app's own R.
      id = xyz.dortavo.view.R.id.image;
      CustomImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.shade;
      View shade = ViewBindings.findChildViewById(rootView, id);
      if (shade == null) {
        break missingId;
      }

      // Throws a ClassCastException unless the layout's top view is a FrameLayout.
      return new MobileHeroPosterBinding((FrameLayout) rootView, image, shade);
    }
    // id holds whichever of the two IDs was last tried, so a missing image is reported even when
    // shade also exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
