/*
 * Inflates the adult library screen and exposes its root, empty-state container, back button,
 * refresh container and TV list as typed fields. The static inflate method first inflates the
 * layout without attaching it, and adds it to the parent only when asked. It then looks up each
 * required child by id and passes the found views to the constructor. If any id is not found, it
 * throws a NullPointerException that names that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class ActivityAdultLibraryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AutoRefreshLayout refreshLayout;

  @NonNull
  public final TvRecyclerView rvAdultLibrary;

  /**
   * Parameters come in a different order from the fields, with the back button first and then the
   * root. rootView and emptyView are both ConstraintLayout, so swapping them still compiles but
   * binds the wrong view.
   */
  public ActivityAdultLibraryBinding(@NonNull ImageView ivBack,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout emptyView,
      @NonNull AutoRefreshLayout refreshLayout, @NonNull TvRecyclerView rvAdultLibrary) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.rvAdultLibrary = rvAdultLibrary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdultLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, and
    // the id lookups and the cast below rely on that. Attaching is done by hand instead, so parent
    // must be non-null whenever attachToParent is true.
    View rootView = inflater.inflate(R.layout.activity_adult_library, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id always holds the last id tried. When a lookup fails and control breaks out of the labeled
    // block, the code after it can therefore name exactly the id that was missing.
    int id;
    missingId: {
      id = R.id.empty_view;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      AutoRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_adult_library;
      TvRecyclerView rvAdultLibrary = ViewBindings.findChildViewById(rootView, id);
      if (rvAdultLibrary == null) {
        break missingId;
      }

      return new ActivityAdultLibraryBinding(ivBack, (ConstraintLayout) rootView, emptyView,
          refreshLayout, rvAdultLibrary);
    }
    // getResourceName returns the package:type/entry form, so a missing back button yields a
    // message ending in :id/iv_back rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
