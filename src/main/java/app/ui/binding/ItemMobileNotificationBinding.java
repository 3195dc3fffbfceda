/*
 * Inflates one notification list item and binds its body, time, title and unread marker views.
 * inflate checks the four children in order and throws on the first one that is absent.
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

public final class ItemMobileNotificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Typed only as View, so the lookup accepts any kind of view under the unread id.
   */
  @NonNull
  public final View unread;

  public ItemMobileNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView body,
      @NonNull TextView time, @NonNull TextView title, @NonNull View unread) {
    this.rootView = rootView;
    this.body = body;
    this.time = time;
    this.title = title;
    this.unread = unread;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMobileNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards only on request; attachToParent true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_mobile_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(root, id);
      if (body == null) {
        break missingId;
      }

      // time and title IDs come from the view library's resources
      id = xyz.dortavo.view.R.id.time;
      TextView time = ViewBindings.findChildViewById(root, id);
      if (time == null) {
        break missingId;
      }

      id = xyz.dortavo.view.R.id.title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unread;
      View unread = ViewBindings.findChildViewById(root, id);
      if (unread == null) {
        break missingId;
      }

      // Reached only when all four views were found; the top of the layout must be a LinearLayout
      // for the cast to succeed.
      return new ItemMobileNotificationBinding((LinearLayout) root, body, time, title, unread);
    }
    // getResourceName resolves the library-provided ids as well as the app's, so the message names
    // whichever id the break left behind.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
