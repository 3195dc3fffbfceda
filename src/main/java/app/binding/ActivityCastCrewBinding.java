/*
 * Binds the activity_cast_crew layout, whose top view is a FrameLayout, and exposes appBar,
 * ivBack, the two CustomImageView fields ivBg and riv, llHeader, the RecyclerView rv and four text
 * views as typed fields. inflate builds the tree, attaches it if asked, then checks thirteen ids
 * in order and reports the first absent one in a NullPointerException. Three of those checks, for
 * collapsing_toolbar, scroller and toolbar, only confirm that the views exist. The found objects
 * are not passed to the constructor, and the binding has no field for them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.drive_hunter.R;

import xyz.dortavo.view.CustomImageView;

public final class ActivityCastCrewBinding implements ViewBinding {
  /**
   * inflate casts the inflated root to FrameLayout, so the layout's top element must be a
   * FrameLayout, or a ClassCastException is thrown.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CustomImageView ivBg;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final CustomImageView riv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvKnowFor;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Takes the ten child views in the order inflate finds them. It stores them unchecked, so a
   * direct caller must pass non-null views.
   */
  public ActivityCastCrewBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView ivBack, @NonNull CustomImageView ivBg, @NonNull LinearLayout llHeader,
      @NonNull CustomImageView riv, @NonNull RecyclerView rv, @NonNull TextView tvJob,
      @NonNull TextView tvKnowFor, @NonNull TextView tvTitle, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.llHeader = llHeader;
    this.riv = riv;
    this.rv = rv;
    this.tvJob = tvJob;
    this.tvKnowFor = tvKnowFor;
    this.tvTitle = tvTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCastCrewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is this layout's top view, not parent. When
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_cast_crew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(root, id);
      if (appBar == null) {
        break missingId;
      }

      // Required even though it is kept nowhere: if the layout lacks collapsing_toolbar, inflation
      // fails here with that name.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(root, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      CustomImageView ivBg = ViewBindings.findChildViewById(root, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(root, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.riv;
      CustomImageView riv = ViewBindings.findChildViewById(root, id);
      if (riv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(root, id);
      if (rv == null) {
        break missingId;
      }

      // scroller and toolbar are checked the same way as collapsing_toolbar. They make inflation
      // fail when absent but are dropped once found.
      id = R.id.scroller;
      CoordinatorLayout scroller = ViewBindings.findChildViewById(root, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_job;
      TextView tvJob = ViewBindings.findChildViewById(root, id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_know_for;
      TextView tvKnowFor = ViewBindings.findChildViewById(root, id);
      if (tvKnowFor == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(root, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen checks pass, so no field of the new binding is null.
      return new ActivityCastCrewBinding((FrameLayout) root, appBar, ivBack, ivBg, llHeader, riv,
          rv, tvJob, tvKnowFor, tvTitle, tvToolbarTitle);
    }
    // The message carries the full resource name of the first id not found, for example tv_job
    // when everything before it was present.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
