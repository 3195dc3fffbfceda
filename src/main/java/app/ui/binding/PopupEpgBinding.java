/*
 * Inflates the popup_epg_timeline layout and binds four of its children, plus the top
 * ConstraintLayout, into a holder of final fields. The static inflate method searches for each
 * child by id in order, stops at the first one not found, and throws with that id's resource name.
 * When all are present, it builds the binding, and getRoot returns the top view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.zenvevik.feature.live.epg.EPGView;
import xyz.dortavo.view.coil.CoilGifImageView;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class PopupEpgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout epgPanel;

  @NonNull
  public final EPGView epgView;

  @NonNull
  public final CoilGifImageView loading;

  @NonNull
  public final TvRecyclerView rvDateSelector;

  public PopupEpgBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout epgPanel,
      @NonNull EPGView epgView, @NonNull CoilGifImageView loading,
      @NonNull TvRecyclerView rvDateSelector) {
    this.root = root;
    this.epgPanel = epgPanel;
    this.epgView = epgView;
    this.loading = loading;
    this.rvDateSelector = rvDateSelector;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static PopupEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is popup_epg_timeline; the inflater gets attachToRoot false, and the
    // view is attached below only on request.
    View rootView = inflater.inflate(R.layout.popup_epg_timeline, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Lookups run in a fixed order, so when several views are absent, the error names whichever
    // comes first in this sequence.
    missingId: {
      id = R.id.epg_panel;
      ConstraintLayout epgPanel = ViewBindings.findChildViewById(rootView, id);
      if (epgPanel == null) {
        break missingId;
      }

      id = R.id.epg_view;
      EPGView epgView = ViewBindings.findChildViewById(rootView, id);
      if (epgView == null) {
        break missingId;
      }

      id = R.id.loading;
      CoilGifImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rv_date_selector;
      TvRecyclerView rvDateSelector = ViewBindings.findChildViewById(rootView, id);
      if (rvDateSelector == null) {
        break missingId;
      }

      // epgPanel is looked up as a child, so it is a separate view from the top ConstraintLayout;
      // the cast requires the layout's top element to be a ConstraintLayout.
      return new PopupEpgBinding((ConstraintLayout) rootView, epgPanel, epgView, loading,
          rvDateSelector);
    }
    // This is reached only through a break, with id still holding the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
