package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Binds activity_mobile_page: a LinearLayout root with a back TextView and a FrameLayout
 * container.
 */
public final class ActivityMobilePageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final FrameLayout container;

  public ActivityMobilePageBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.back = back;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mobile_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each required child is looked up in turn; the first missing one leaves with its id.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(root, id);
      if (back == null) {
        break missingId;
      }

      // This id comes from the xyz.dortavo.view module's R class, not the app's, so the layout must
      // use that module's container id.
      id = xyz.dortavo.view.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(root, id);
      if (container == null) {
        break missingId;
      }

      // Cast assumes the layout root is a LinearLayout.
      return new ActivityMobilePageBinding((LinearLayout) root, back, container);
    }
    // Names the missing view in the exception text.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
