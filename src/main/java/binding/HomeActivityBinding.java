package binding;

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
 * Holds the views of binding_home_activity that the callers use.
 */
public final class HomeActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final View menuHome;

  @NonNull
  public final TextView menuHomeText;

  @NonNull
  public final ImageView menuHomeIcon;

  public HomeActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView userName, @NonNull ImageView avatar, @NonNull View menuHome, @NonNull TextView menuHomeText, @NonNull ImageView menuHomeIcon) {
    this.rootView = rootView;
    this.userName = userName;
    this.avatar = avatar;
    this.menuHome = menuHome;
    this.menuHomeText = menuHomeText;
    this.menuHomeIcon = menuHomeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.binding_home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.menu_home;
      View menuHome = ViewBindings.findChildViewById(rootView, id);
      if (menuHome == null) {
        break missingId;
      }

      id = R.id.menu_home_text;
      TextView menuHomeText = ViewBindings.findChildViewById(rootView, id);
      if (menuHomeText == null) {
        break missingId;
      }

      id = R.id.menu_home_icon;
      ImageView menuHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuHomeIcon == null) {
        break missingId;
      }

      return new HomeActivityBinding((LinearLayout) rootView, userName, avatar, menuHome, menuHomeText, menuHomeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
