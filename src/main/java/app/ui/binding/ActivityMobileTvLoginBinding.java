/*
 * Inflates the mobile TV-login layout and binds its FrameLayout root, the cancel and confirm text
 * views, a nested header binding and an image. inflate looks up five children in this order:
 * cancel, confirm, header, image, message. The first one that is missing makes it throw with that
 * ID's resource name. The header view is wrapped in MobilePageHeaderBinding. The message view must
 * exist, but it is not stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * root and rootView always refer to the same FrameLayout. getRoot returns it typed as View.
 */
public final class ActivityMobileTvLoginBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final MobilePageHeaderBinding header;

  @NonNull
  public final ImageView image;

  public ActivityMobileTvLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull MobilePageHeaderBinding header,
      @NonNull ImageView image) {
    this.rootView = rootView;
    // root is a second, FrameLayout-typed name for the view passed as rootView, not a separate
    // view.
    this.root = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.header = header;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileTvLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.activity_mobile_tv_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(rootView);
    }
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Once found, the header view is wrapped in its own binding. The header field exposes that
      // wrapper, not the raw view.
      MobilePageHeaderBinding headerBinding = MobilePageHeaderBinding.bind(header);

      // The image and message IDs come from the xyz.dortavo.view R class.
      id = xyz.dortavo.view.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = xyz.dortavo.view.R.id.message;
      // message is looked up only to confirm it exists. The constructor has no parameter for it,
      // so callers must find it themselves.
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ActivityMobileTvLoginBinding((FrameLayout) rootView, cancel, confirm,
          headerBinding, image);
    }
    // Suppose cancel, confirm and header are found but the image is not. Then id holds
    // xyz.dortavo.view.R.id.image, its name ends the exception message, and message is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
