/*
 * Inflates the log activity layout, requires nine child text views, and keeps seven of them
 * together with the LinearLayout root. Lookups run in a fixed order and stop at the first id that
 * is not found, which is then reported by name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LogActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView appUpload;

  @NonNull
  public final TextView appView;

  @NonNull
  public final TextView sdkUpload;

  @NonNull
  public final TextView sdkView;

  @NonNull
  public final TextView liveShowBitrate;

  @NonNull
  public final TextView log;

  @NonNull
  public final TextView title;

  /**
   * Field names drop the bt_ and tv_ prefixes of the layout ids: appUpload holds bt_app_upload,
   * log holds tv_log and title holds tv_title.
   */
  public LogActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView appUpload,
      @NonNull TextView appView, @NonNull TextView sdkUpload, @NonNull TextView sdkView,
      @NonNull TextView liveShowBitrate, @NonNull TextView log, @NonNull TextView title) {
    this.rootView = rootView;
    this.appUpload = appUpload;
    this.appView = appView;
    this.sdkUpload = sdkUpload;
    this.sdkView = sdkView;
    this.liveShowBitrate = liveShowBitrate;
    this.log = log;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by addView only when attachToParent is true; parent must then
    // be non-null.
    View rootView = inflater.inflate(R.layout.activity_log, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.bt_app_upload;
      TextView btAppUpload = ViewBindings.findChildViewById(rootView, id);
      if (btAppUpload == null) {
        break missingId;
      }

      id = R.id.bt_app_view;
      TextView btAppView = ViewBindings.findChildViewById(rootView, id);
      if (btAppView == null) {
        break missingId;
      }

      id = R.id.bt_sdk_upload;
      TextView btSdkUpload = ViewBindings.findChildViewById(rootView, id);
      if (btSdkUpload == null) {
        break missingId;
      }

      id = R.id.bt_sdk_view;
      TextView btSdkView = ViewBindings.findChildViewById(rootView, id);
      if (btSdkView == null) {
        break missingId;
      }

      id = R.id.live_show_bitrate;
      TextView liveShowBitrate = ViewBindings.findChildViewById(rootView, id);
      if (liveShowBitrate == null) {
        break missingId;
      }

      // tv_app and tv_sdk are required here but never stored, so they cannot be reached through
      // the binding. Deleting either from the layout still makes inflate throw.
      id = R.id.tv_app;
      TextView tvApp = ViewBindings.findChildViewById(rootView, id);
      if (tvApp == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tv_sdk;
      TextView tvSdk = ViewBindings.findChildViewById(rootView, id);
      if (tvSdk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor: tvLog goes to log and tvTitle to title. The
      // cast throws ClassCastException if the root is not a LinearLayout.
      return new LogActivityBinding((LinearLayout) rootView, btAppUpload, btAppView, btSdkUpload,
          btSdkView, liveShowBitrate, tvLog, tvTitle);
    }
    // The resource name includes package and type, in the package:id/entry form, so a missing
    // bt_sdk_view is reported by its full id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
