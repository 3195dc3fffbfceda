/*
 * Binds the fragment_my_list layout and exposes its list, refresh container and empty-state views
 * as typed, final fields. inflate builds the tree, checks that each of the four child ids exists
 * and only then creates the binding. The first id it cannot find ends binding with a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class FragmentMyListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivCloudNoContent;

  @NonNull
  public final ConstraintLayout noContent;

  @NonNull
  public final AutoRefreshLayout refreshLayout;

  @NonNull
  public final TvRecyclerView rvMyList;

  /**
   * The parameter order differs from the field order: the image view comes first and root second,
   * and inflate passes them in that order.
   */
  public FragmentMyListBinding(@NonNull ImageView ivCloudNoContent, @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout noContent, @NonNull AutoRefreshLayout refreshLayout,
      @NonNull TvRecyclerView rvMyList) {
    this.root = root;
    this.ivCloudNoContent = ivCloudNoContent;
    this.noContent = noContent;
    this.refreshLayout = refreshLayout;
    this.rvMyList = rvMyList;
  }

  @NonNull
  public static FragmentMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and attaching happens by hand. A true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_my_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Breaking out of this labeled block skips the return, so id still holds the id that failed.
    missingId: {
      id = R.id.iv_cloud_no_content;
      ImageView ivCloudNoContent = ViewBindings.findChildViewById(root, id);
      if (ivCloudNoContent == null) {
        break missingId;
      }

      id = R.id.no_content;
      ConstraintLayout noContent = ViewBindings.findChildViewById(root, id);
      if (noContent == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      AutoRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_my_list;
      TvRecyclerView rvMyList = ViewBindings.findChildViewById(root, id);
      if (rvMyList == null) {
        break missingId;
      }

      // Casting root to ConstraintLayout throws ClassCastException if the layout's top element is
      // another type.
      return new FragmentMyListBinding(ivCloudNoContent, (ConstraintLayout) root, noContent,
          refreshLayout, rvMyList);
    }
    // Example: without rv_my_list in the layout, the message names that id's full resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
