/*
 * Binds the item_mobile_preview_actor layout: a LinearLayout root holding an image, a name text
 * and a role text. inflate finds the image under an id from the xyz.dortavo.view library and the
 * two texts under app ids, in that order. It throws a NullPointerException naming the first
 * missing id; otherwise it hands the views to the constructor.
 */
package app.ui.binding;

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

public final class ItemMobilePreviewActorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Alias of rootView, assigned from the same constructor argument.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView role;

  /**
   * Parameters come as name, role, image, unlike the field order. Callers must follow this
   * signature, as the call in inflate does; name and role are both TextView, so a swap would still
   * compile.
   */
  public ItemMobilePreviewActorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView name, @NonNull TextView role, @NonNull CustomImageView image) {
    this.rootView = rootView;
    this.root = rootView;
    this.image = image;
    this.name = name;
    this.role = role;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMobilePreviewActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.item_mobile_preview_actor, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null because addView is called on it.
      parent.addView(rootView);
    }
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // This id comes from the xyz.dortavo.view R class, not the app's, so it is looked up under
      // that library's id.
      id = xyz.dortavo.view.R.id.image;
      CustomImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.role;
      TextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a different type throws ClassCastException.
      return new ItemMobilePreviewActorBinding((LinearLayout) rootView, name, role, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
