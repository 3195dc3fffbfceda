/*
 * Inflates layout_dialog_tv_setting and keeps its ConstraintLayout root and the settings
 * TvRecyclerView. inflate also requires a confirm LinearLayout and a title TextView to be present.
 * It checks ll_confirm, rv_settings and tv_title in that order but stores neither of the two extra
 * views. A missing child leads to a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class TvSettingDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TvRecyclerView recyclerView;

  public TvSettingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TvRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TvSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_dialog_tv_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // llConfirm is only tested for presence; callers who need it find it through the root.
      id = R.id.ll_confirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(root, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.rv_settings;
      TvRecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      // tv_title is checked last, so a layout missing both it and rv_settings reports rv_settings.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only the root and the recycler view reach the constructor; the cast throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new TvSettingDialogBinding((ConstraintLayout) root, recyclerView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
