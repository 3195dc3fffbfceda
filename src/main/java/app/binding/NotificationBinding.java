/*
 * Inflates the notification activity layout and exposes two FrameLayouts, a container and a panel,
 * under a ConstraintLayout root. inflate looks up six children in a fixed order. Four Guidelines
 * among them are checked only for presence, and the two FrameLayouts are kept. The first absent id
 * stops the lookups and is reported through a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class NotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout notificationContainer;

  @NonNull
  public final FrameLayout notificationPanel;

  public NotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout notificationContainer, @NonNull FrameLayout notificationPanel) {
    this.rootView = rootView;
    this.notificationContainer = notificationContainer;
    this.notificationPanel = notificationPanel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the root's layout params without
    // adding it; adding happens only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, mixing guidelines and frames. A layout missing both
      // the bottom guideline and the panel reports the bottom guideline, since it is checked
      // first. The guidelines are required, though no field keeps them.
      id = R.id.notification_bottom_guide;
      Guideline notificationBottomGuide = ViewBindings.findChildViewById(root, id);
      if (notificationBottomGuide == null) {
        break missingId;
      }

      id = R.id.notification_container;
      FrameLayout notificationContainer = ViewBindings.findChildViewById(root, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.notification_end_guide;
      Guideline notificationEndGuide = ViewBindings.findChildViewById(root, id);
      if (notificationEndGuide == null) {
        break missingId;
      }

      id = R.id.notification_panel;
      FrameLayout notificationPanel = ViewBindings.findChildViewById(root, id);
      if (notificationPanel == null) {
        break missingId;
      }

      id = R.id.notification_start_guide;
      Guideline notificationStartGuide = ViewBindings.findChildViewById(root, id);
      if (notificationStartGuide == null) {
        break missingId;
      }

      id = R.id.notification_top_guide;
      Guideline notificationTopGuide = ViewBindings.findChildViewById(root, id);
      if (notificationTopGuide == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new NotificationBinding((ConstraintLayout) root, notificationContainer,
          notificationPanel);
    }
    // getResourceName gives the id's full package:type/entry name, so the message points at the
    // exact view that was not found.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
