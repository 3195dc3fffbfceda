/*
 * Binds the about dialog layout, exposing its version row and the text views for the Android ID,
 * app version, SQLite version, update and log upload, plus the root. inflate checks twelve
 * children in a fixed order, including six that are never stored: the logo, the SQLite and update
 * rows, two prefix labels and the description. Those checks still matter, because if any of those
 * views is absent, inflation aborts with a NullPointerException naming its ID. Removing one of
 * them from the layout therefore breaks inflation, even though no caller can reach it through this
 * class.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class LayoutDialogAboutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout appVersionLayout;

  @NonNull
  public final TextView tvAndroidId;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvSqliteVersion;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUploadLog;

  public LayoutDialogAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout appVersionLayout, @NonNull TextView tvAndroidId,
      @NonNull TextView tvAppVersion, @NonNull TextView tvSqliteVersion, @NonNull TextView tvUpdate,
      @NonNull TextView tvUploadLog) {
    this.rootView = rootView;
    // root duplicates rootView; both name the dialog's ConstraintLayout.
    this.root = rootView;
    this.appVersionLayout = appVersionLayout;
    this.tvAndroidId = tvAndroidId;
    this.tvAppVersion = tvAppVersion;
    this.tvSqliteVersion = tvSqliteVersion;
    this.tvUpdate = tvUpdate;
    this.tvUploadLog = tvUploadLog;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; whether the view is attached is left to the flag.
    View root = inflater.inflate(R.layout.layout_dialog_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.iv_about_logo;
      ImageView ivAboutLogo = ViewBindings.findChildViewById(root, id);
      if (ivAboutLogo == null) {
        break missingId;
      }

      // The field appVersionLayout is filled from the layout_app_version ID, so the field and ID
      // names differ.
      id = R.id.layout_app_version;
      LinearLayout appVersionLayout = ViewBindings.findChildViewById(root, id);
      if (appVersionLayout == null) {
        break missingId;
      }

      id = R.id.layout_sqlite_version;
      LinearLayout layoutSqliteVersion = ViewBindings.findChildViewById(root, id);
      if (layoutSqliteVersion == null) {
        break missingId;
      }

      id = R.id.layout_update;
      LinearLayout layoutUpdate = ViewBindings.findChildViewById(root, id);
      if (layoutUpdate == null) {
        break missingId;
      }

      id = R.id.pre_app_version_2;
      TextView preAppVersion2 = ViewBindings.findChildViewById(root, id);
      if (preAppVersion2 == null) {
        break missingId;
      }

      id = R.id.pre_sqlite_version;
      TextView preSqliteVersion = ViewBindings.findChildViewById(root, id);
      if (preSqliteVersion == null) {
        break missingId;
      }

      id = R.id.tv_about_desc;
      TextView tvAboutDesc = ViewBindings.findChildViewById(root, id);
      if (tvAboutDesc == null) {
        break missingId;
      }

      id = R.id.tv_android_id;
      TextView tvAndroidId = ViewBindings.findChildViewById(root, id);
      if (tvAndroidId == null) {
        break missingId;
      }

      // tvAppVersion is filled from tv_app_version_2; a view carrying only a tv_app_version ID
      // would not satisfy this check.
      id = R.id.tv_app_version_2;
      TextView tvAppVersion = ViewBindings.findChildViewById(root, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_sqlite_version;
      TextView tvSqliteVersion = ViewBindings.findChildViewById(root, id);
      if (tvSqliteVersion == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(root, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_upload_log;
      TextView tvUploadLog = ViewBindings.findChildViewById(root, id);
      if (tvUploadLog == null) {
        break missingId;
      }

      // Only six of the twelve found views reach the constructor, and the root is cast to
      // ConstraintLayout, which throws ClassCastException for any other root type.
      return new LayoutDialogAboutBinding((ConstraintLayout) root, appVersionLayout,
          tvAndroidId, tvAppVersion, tvSqliteVersion, tvUpdate, tvUploadLog);
    }
    // For example, if every view up to tv_update is present but tv_upload_log is not, id still
    // holds that ID here and the message shows its full resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
