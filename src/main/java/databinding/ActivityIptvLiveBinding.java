/*
 * Binds the activity_iptv_live layout: a LinearLayout root with one required child, control_view,
 * kept as a plain View. The inflate overloads both end in bind, which throws if that child is
 * missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of activity_iptv_live that the callers use.
 */
public final class ActivityIptvLiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View controlView;

  public ActivityIptvLiveBinding(@NonNull LinearLayout rootView, @NonNull View controlView) {
    this.rootView = rootView;
    this.controlView = controlView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIptvLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIptvLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_iptv_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIptvLiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Declared as View, so any view class under this id is accepted.
      id = R.id.control_view;
      View controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      // Reached only if control_view was found. The root must also be a LinearLayout, or the cast
      // throws.
      return new ActivityIptvLiveBinding((LinearLayout) rootView, controlView);
    }
    // id still holds R.id.control_view, the only id checked, so this message always names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
