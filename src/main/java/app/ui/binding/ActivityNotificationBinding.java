/*
 * Gives typed access to the notification screen's container and panel. inflate creates the tree
 * unattached, adds it to the parent if asked, then looks up six children by ID and throws a
 * NullPointerException naming the first absent one. The four guidelines are required but not kept;
 * only the container and panel reach the constructor.
 */
package app.ui.binding;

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

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout panel;

  /**
   * Takes the views without checks; inflate is the path here that guarantees they exist in one
   * tree.
   */
  public ActivityNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull FrameLayout panel) {
    this.rootView = rootView;
    this.container = container;
    this.panel = panel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root rather than the parent, so the
    // lookups search the layout itself.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    // A true flag requires a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first failed lookup breaks out with id naming that view. For example, if only
    // notification_end_guide is missing, the two lookups before it pass and the exception reports
    // notification_end_guide, even though container and panel both exist.
    missingId: {
      id = R.id.notification_bottom_guide;
      Guideline notificationBottomGuide = ViewBindings.findChildViewById(root, id);
      if (notificationBottomGuide == null) {
        break missingId;
      }

      id = R.id.notification_container;
      FrameLayout container = ViewBindings.findChildViewById(root, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.notification_end_guide;
      Guideline notificationEndGuide = ViewBindings.findChildViewById(root, id);
      if (notificationEndGuide == null) {
        break missingId;
      }

      id = R.id.notification_panel;
      FrameLayout panel = ViewBindings.findChildViewById(root, id);
      if (panel == null) {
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

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ActivityNotificationBinding((ConstraintLayout) root, container, panel);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
