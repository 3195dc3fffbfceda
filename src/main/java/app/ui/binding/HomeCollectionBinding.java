/*
 * Inflates the home collection fragment layout and binds six of its descendants to fields next to
 * the ConstraintLayout root. inflate looks up nine ids one after another and stops at the first
 * that cannot be found, throwing with that id's resource name. A binding is therefore returned
 * only when all nine exist. The views come from the platform, ConstraintLayout and the
 * xyz.dortavo.view library, including its TriangleView and TvRecyclerView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.TriangleView;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class HomeCollectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ConstraintLayout llUpdate;

  @NonNull
  public final TvRecyclerView rvCategory;

  @NonNull
  public final TriangleView triangle;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final View vShadow;

  public HomeCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ConstraintLayout llUpdate,
      @NonNull TvRecyclerView rvCategory, @NonNull TriangleView triangle,
      @NonNull TextView tvEdit, @NonNull View vShadow) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.llUpdate = llUpdate;
    this.rvCategory = rvCategory;
    this.triangle = triangle;
    this.tvEdit = tvEdit;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only supplies layout params; when
    // attachToParent is true the root is added to parent right after, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_home_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(root, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ll_update;
      ConstraintLayout llUpdate = ViewBindings.findChildViewById(root, id);
      if (llUpdate == null) {
        break missingId;
      }

      // pb_progress must be present for inflate to succeed, but the ProgressBar is not stored, so
      // no field gives access to it.
      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(root, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rv_category;
      TvRecyclerView rvCategory = ViewBindings.findChildViewById(root, id);
      if (rvCategory == null) {
        break missingId;
      }

      // This id comes from the xyz.dortavo.view resource class, not the app's own, so the layout
      // must use that library's id.
      id = xyz.dortavo.view.R.id.triangle;
      TriangleView triangle = ViewBindings.findChildViewById(root, id);
      if (triangle == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(root, id);
      if (tvEdit == null) {
        break missingId;
      }

      // The two update text views, tv_update_title and tv_update_top, are likewise required but
      // not kept in the binding.
      id = R.id.tv_update_title;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(root, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_top;
      TextView tvUpdateTop = ViewBindings.findChildViewById(root, id);
      if (tvUpdateTop == null) {
        break missingId;
      }

      // v_shadow is typed as plain View, so any view class with this id satisfies the lookup.
      id = R.id.v_shadow;
      View vShadow = ViewBindings.findChildViewById(root, id);
      if (vShadow == null) {
        break missingId;
      }

      // Casting root to ConstraintLayout assumes the layout's top element is one; other root types
      // throw ClassCastException.
      return new HomeCollectionBinding((ConstraintLayout) root, flContent, llUpdate, rvCategory,
          triangle, tvEdit, vShadow);
    }
    // id holds the lookup that failed; if tv_edit were absent, for instance, the message would end
    // with the resource name of tv_edit.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
