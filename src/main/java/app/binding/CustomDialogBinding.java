/*
 * Inflates custom_dialog and binds six required children, three LinearLayouts and three TextViews,
 * into final fields. inflate always hands the fresh root to bind. bind looks up layout_copy first
 * and layout_settings last, stopping at the first ID not found and reporting it in a
 * NullPointerException. getRoot exposes the LinearLayout root.
 */
package app.binding;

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

/**
 * Holds the views of custom_dialog that the callers use.
 */
public final class CustomDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A LinearLayout found by ID that is separate from rootView, since findChildViewById searches
   * below the root and never returns the root itself.
   */
  @NonNull
  public final LinearLayout layoutCopy;

  @NonNull
  public final TextView tvPackageKey;

  @NonNull
  public final TextView tvAndroidId;

  @NonNull
  public final TextView tvDbVersion;

  @NonNull
  public final LinearLayout layoutRole;

  @NonNull
  public final LinearLayout layoutSettings;

  public CustomDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutCopy, @NonNull TextView tvPackageKey, @NonNull TextView tvAndroidId, @NonNull TextView tvDbVersion, @NonNull LinearLayout layoutRole, @NonNull LinearLayout layoutSettings) {
    this.rootView = rootView;
    this.layoutCopy = layoutCopy;
    this.tvPackageKey = tvPackageKey;
    this.tvAndroidId = tvAndroidId;
    this.tvDbVersion = tvDbVersion;
    this.layoutRole = layoutRole;
    this.layoutSettings = layoutSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent null, the root is inflated without layout params. With a parent, its layout_
    // attributes are applied, but it stays detached until addView.
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as it is a LinearLayout holding all six IDs
   * among its descendants.
   */
  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_copy;
      LinearLayout layoutCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopy == null) {
        break missingId;
      }

      id = R.id.tv_package_key;
      TextView tvPackageKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageKey == null) {
        break missingId;
      }

      id = R.id.tv_android_id;
      TextView tvAndroidId = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidId == null) {
        break missingId;
      }

      id = R.id.tv_db_version;
      TextView tvDbVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDbVersion == null) {
        break missingId;
      }

      id = R.id.layout_role;
      LinearLayout layoutRole = ViewBindings.findChildViewById(rootView, id);
      if (layoutRole == null) {
        break missingId;
      }

      id = R.id.layout_settings;
      LinearLayout layoutSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettings == null) {
        break missingId;
      }

      // All six locals are non-null here, because each failed lookup breaks out of the labelled
      // block before the next one runs.
      return new CustomDialogBinding((LinearLayout) rootView, layoutCopy, tvPackageKey, tvAndroidId, tvDbVersion, layoutRole, layoutSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
