/*
 * Binds the item_tv_setting layout, a ConstraintLayout with down and up triangle images, a tip
 * text and a value text. inflate inflates the layout without attaching it and adds it to the
 * parent on request. It checks the four ids in order and throws with the first missing id's
 * resource name, or else builds the binding. root and rootView hold the same layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class TvSettingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView triangleDown;

  @NonNull
  public final ImageView triangleUp;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView value;

  /**
   * Unlike the field order, the root layout is the last parameter, so callers must pass the four
   * child views first.
   */
  public TvSettingItemBinding(@NonNull ImageView triangleDown, @NonNull ImageView triangleUp,
      @NonNull TextView tip, @NonNull TextView value, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.root = rootView;
    this.triangleDown = triangleDown;
    this.triangleUp = triangleUp;
    this.tip = tip;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TvSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tv_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block reaches its return only after all four lookups succeed; if iv_triangle_up is
    // missing, id holds that id at the break, and tip and value are never checked.
    missingId: {
      id = R.id.iv_triangle_down;
      ImageView triangleDown = ViewBindings.findChildViewById(root, id);
      if (triangleDown == null) {
        break missingId;
      }

      id = R.id.iv_triangle_up;
      ImageView triangleUp = ViewBindings.findChildViewById(root, id);
      if (triangleUp == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tip = ViewBindings.findChildViewById(root, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView value = ViewBindings.findChildViewById(root, id);
      if (value == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws if the layout root is another type, and
      // is passed last to match the constructor's parameter order.
      return new TvSettingItemBinding(triangleDown, triangleUp, tip, value,
          (ConstraintLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
