/*
 * Inflates or binds a profile setting row: a LinearLayout holding an icon, a title, a value and a
 * dropdown image. inflate only creates the view and optionally attaches it, then hands off to
 * bind, so bind can also wrap a row that was inflated elsewhere. bind looks up the four ids in
 * order and throws a NullPointerException that names the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class ItemMobileProfileSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView dropdown;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  public ItemMobileProfileSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dropdown, @NonNull ImageView icon, @NonNull TextView title,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.root = rootView;
    this.dropdown = dropdown;
    this.icon = icon;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMobileProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the row itself rather than the parent, and bind
    // needs the row as its search root.
    View root = inflater.inflate(R.layout.item_mobile_profile_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the row's root and a LinearLayout, because it is cast when the binding is
   * constructed. A view of any other type fails with a ClassCastException, but only after all four
   * ids are found.
   */
  @NonNull
  public static ItemMobileProfileSettingBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that failed: iv_dropdown,
    // iv_icon, tv_title or tv_value.
    int id;
    missingId: {
      id = R.id.iv_dropdown;
      ImageView dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ItemMobileProfileSettingBinding((LinearLayout) rootView, dropdown, icon, title,
          value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
