/*
 * Inflates layout_mobile_my_menu and wraps its FrameLayout root together with eleven children.
 * These are a close icon, six LinearLayout entries, a FrameLayout progress area and three version
 * TextViews. inflate looks up each child by id in a fixed order, and the first one not found
 * raises a NullPointerException naming that id. Otherwise every checked child is stored, with none
 * merely checked and discarded. Unlike the other bindings here, the root is held in a field named
 * root and there is no rootView field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class MobileMyMenuBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout follow;

  @NonNull
  public final LinearLayout logout;

  @NonNull
  public final LinearLayout logs;

  @NonNull
  public final LinearLayout profiles;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final LinearLayout settings;

  @NonNull
  public final LinearLayout version;

  @NonNull
  public final TextView versionApp;

  @NonNull
  public final TextView versionDatabase;

  @NonNull
  public final TextView versionDevice;

  public MobileMyMenuBinding(@NonNull FrameLayout root, @NonNull ImageView close,
      @NonNull LinearLayout follow, @NonNull LinearLayout logout, @NonNull LinearLayout logs,
      @NonNull LinearLayout profiles, @NonNull FrameLayout progress, @NonNull LinearLayout settings,
      @NonNull LinearLayout version, @NonNull TextView versionApp,
      @NonNull TextView versionDatabase, @NonNull TextView versionDevice) {
    this.root = root;
    this.close = close;
    this.follow = follow;
    this.logout = logout;
    this.logs = logs;
    this.profiles = profiles;
    this.progress = progress;
    this.settings = settings;
    this.version = version;
    this.versionApp = versionApp;
    this.versionDatabase = versionDatabase;
    this.versionDevice = versionDevice;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static MobileMyMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name, so renaming the layout means editing this
    // reference. Inflating unattached keeps the parent's layout params. A true attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_mobile_my_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id holds the last id tried so the code after the block can name the missing view. The block
    // label and the String below can share a name because labels and variables live in separate
    // namespaces.
    int id;
    // Each required child is looked up in turn; the first missing one leaves with its id.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(root, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.follow;
      LinearLayout follow = ViewBindings.findChildViewById(root, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.logout;
      LinearLayout logout = ViewBindings.findChildViewById(root, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.logs;
      LinearLayout logs = ViewBindings.findChildViewById(root, id);
      if (logs == null) {
        break missingId;
      }

      id = R.id.profiles;
      LinearLayout profiles = ViewBindings.findChildViewById(root, id);
      if (profiles == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(root, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.settings;
      LinearLayout settings = ViewBindings.findChildViewById(root, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.version;
      LinearLayout version = ViewBindings.findChildViewById(root, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.version_app;
      TextView versionApp = ViewBindings.findChildViewById(root, id);
      if (versionApp == null) {
        break missingId;
      }

      id = R.id.version_database;
      TextView versionDatabase = ViewBindings.findChildViewById(root, id);
      if (versionDatabase == null) {
        break missingId;
      }

      id = R.id.version_device;
      TextView versionDevice = ViewBindings.findChildViewById(root, id);
      if (versionDevice == null) {
        break missingId;
      }

      // Several arguments share a type (six LinearLayouts, three TextViews), so their order must
      // match the constructor exactly; a swap would compile and bind the wrong view. The cast
      // throws ClassCastException if the root is not a FrameLayout.
      return new MobileMyMenuBinding((FrameLayout) root, close, follow, logout, logs, profiles,
          progress, settings, version, versionApp, versionDatabase, versionDevice);
    }
    // getResourceName returns a package:type/entry string, so the message ends with an entry such
    // as version_device.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
