/*
 * Binds an inflated person layout to its root LinearLayout and five required children: an
 * AutoRefreshLayout, a TvRecyclerView, a plain View, a CustomImageView and a TextView. inflate
 * builds the tree, and bind resolves the ids in field order. The binding is constructed only when
 * every lookup succeeds; otherwise the first missing id is reported.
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
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * Holds the views of person that the callers use.
 */
public final class PersonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout refreshLayout;

  @NonNull
  public final TvRecyclerView rvVideos;

  /**
   * Held only as View, unlike rvVideos, so callers must cast it before using anything beyond
   * View's own methods.
   */
  @NonNull
  public final View recyclerView;

  @NonNull
  public final CustomImageView ivProfile;

  @NonNull
  public final TextView tvName;

  public PersonBinding(@NonNull LinearLayout rootView, @NonNull AutoRefreshLayout refreshLayout, @NonNull TvRecyclerView rvVideos, @NonNull View recyclerView, @NonNull CustomImageView ivProfile, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvVideos = rvVideos;
    this.recyclerView = recyclerView;
    this.ivProfile = ivProfile;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. Attaching is done by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress. For example, if refresh_layout and rv_videos exist
    // but recycler_view does not, iv_profile and tv_name are skipped and recycler_view is named.
    missingId: {
      id = R.id.refresh_layout;
      AutoRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_videos;
      // The declared types on these assignments act as casts. A view of another class under one of
      // these ids throws ClassCastException instead of being reported as missing.
      TvRecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      View recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      CustomImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All five resolved. The root cast fails with ClassCastException unless rootView is a
      // LinearLayout.
      return new PersonBinding((LinearLayout) rootView, refreshLayout, rvVideos, recyclerView, ivProfile, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
