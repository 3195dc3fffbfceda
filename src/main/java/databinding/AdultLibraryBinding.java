/*
 * Binds the databinding_adult_library layout: inflate builds it and bind finds four children, a
 * TvRecyclerView, an AutoRefreshLayout, a back button TextView and an empty View, under a
 * LinearLayout root. Each lookup runs in order inside a labeled block, and the first miss breaks
 * out to a throw naming that id, so a returned binding has every field set.
 */
package databinding;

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
import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * Holds the views of databinding_adult_library that the callers use.
 */
public final class AdultLibraryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final AutoRefreshLayout refreshLayout;

  @NonNull
  public final TextView backButton;

  /**
   * Plain View type, so any widget may carry the empty_view id.
   */
  @NonNull
  public final View emptyView;

  public AdultLibraryBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView recyclerView, @NonNull AutoRefreshLayout refreshLayout, @NonNull TextView backButton, @NonNull View emptyView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.backButton = backButton;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdultLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so root layout attributes that need a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdultLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.databinding_adult_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdultLibraryBinding bind(@NonNull View rootView) {
    // Keeps the last id tried; for example, if recycler_view and refresh_layout are found but
    // back_button is not, id still holds back_button's id when the throw runs.
    int id;
    missingId: {
      id = R.id.recycler_view;
      TvRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      AutoRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views; the cast fails with ClassCastException
      // if the root is not a LinearLayout.
      return new AdultLibraryBinding((LinearLayout) rootView, recyclerView, refreshLayout, backButton, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
