package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * Holds the views of R.layout.fragment_sports; through inflate it holds all four or is not built
 * at all, since inflate throws instead.
 */
public final class ChannelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AutoRefreshLayout refreshLayout;

  @NonNull
  public final TvRecyclerView rvSportType;

  @NonNull
  public final RecyclerView rvSports;

  /** Takes focus from the category row when there are no matches to move down to. */
  @NonNull
  public final View emptyFocusView;

  public ChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoRefreshLayout refreshLayout, @NonNull TvRecyclerView rvSportType,
      @NonNull RecyclerView rvSports, @NonNull View emptyFocusView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvSportType = rvSportType;
    this.rvSports = rvSports;
    this.emptyFocusView = emptyFocusView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the layout root needed by the ConstraintLayout cast;
    // root is added to parent by hand after, and a null parent with attachToParent true fails in
    // addView.
    View root = inflater.inflate(R.layout.fragment_sports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Views are checked in the order refresh_layout, rv_sport_type, rv_sports, empty_focus_view; the first one
    // missing is the only one named in the exception.
    missingId: {
      id = R.id.refresh_layout;
      AutoRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_sport_type;
      TvRecyclerView rvSportType = ViewBindings.findChildViewById(root, id);
      if (rvSportType == null) {
        break missingId;
      }

      id = R.id.rv_sports;
      RecyclerView rvSports = ViewBindings.findChildViewById(root, id);
      if (rvSports == null) {
        break missingId;
      }

      id = R.id.empty_focus_view;
      View emptyFocusView = ViewBindings.findChildViewById(root, id);
      if (emptyFocusView == null) {
        break missingId;
      }

      // The layout's top element must be a ConstraintLayout for this cast to succeed.
      return new ChannelBinding((ConstraintLayout) root, refreshLayout, rvSportType, rvSports, emptyFocusView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
