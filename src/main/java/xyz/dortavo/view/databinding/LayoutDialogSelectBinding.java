/*
 * Binds the layout_dialog_select layout, a LinearLayout root holding an image view, a nested
 * LinearLayout and a TvRecyclerView, to final typed fields. Both inflate overloads inflate the
 * layout and delegate to bind, which requires all three children and throws on the first one it
 * cannot find. Callers can also bind an existing view tree with these IDs.
 */
package xyz.dortavo.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.R;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class LayoutDialogSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llConfirm;

  /**
   * The declared type is TvRecyclerView, so the view found under rv_select must be that type or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TvRecyclerView rvSelect;

  public LayoutDialogSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llConfirm, @NonNull TvRecyclerView rvSelect) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llConfirm = llConfirm;
    this.rvSelect = rvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent keeps the root's layout params; attaching is left to addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go iv_close, ll_confirm, rv_select, each reassigning id first, so a missing
    // rv_select is reported as rv_select only after the first two were found.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.rv_select;
      TvRecyclerView rvSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvSelect == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, separate from the ll_confirm child, or this cast
      // throws ClassCastException.
      return new LayoutDialogSelectBinding((LinearLayout) rootView, ivClose, llConfirm, rvSelect);
    }
    // getResourceName turns the failed ID into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
