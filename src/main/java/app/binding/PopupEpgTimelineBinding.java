/*
 * Binds popup_epg_timeline, whose top ConstraintLayout holds the ConstraintLayout epgPanel, an
 * EPGView, a GifImageView named loading and a TvRecyclerView, rvDateSelector. inflate finds those
 * four in that order and throws a NullPointerException naming the first missing id; otherwise the
 * constructor stores them. The top view is exposed twice, as rootView and as root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import pl.droidsonroids.gif.GifImageView;

import xyz.zenvevik.feature.live.epg.EPGView;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class PopupEpgTimelineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set from the same constructor argument as rootView, so both fields refer to one object, which
   * getRoot also returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout epgPanel;

  @NonNull
  public final EPGView epgView;

  @NonNull
  public final GifImageView loading;

  @NonNull
  public final TvRecyclerView rvDateSelector;

  /**
   * No separate argument for root, because it is the top view itself and not a child that needs a
   * lookup.
   */
  public PopupEpgTimelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout epgPanel, @NonNull EPGView epgView, @NonNull GifImageView loading,
      @NonNull TvRecyclerView rvDateSelector) {
    this.rootView = rootView;
    this.root = rootView;
    this.epgPanel = epgPanel;
    this.epgView = epgView;
    this.loading = loading;
    this.rvDateSelector = rvDateSelector;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEpgTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the popup's ConstraintLayout, not parent.
    // The cast in the return statement depends on this.
    View root = inflater.inflate(R.layout.popup_epg_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // epg_panel is checked first, so when it and epg_view are both absent, the error names
      // epg_panel.
      id = R.id.epg_panel;
      ConstraintLayout epgPanel = ViewBindings.findChildViewById(root, id);
      if (epgPanel == null) {
        break missingId;
      }

      id = R.id.epg_view;
      EPGView epgView = ViewBindings.findChildViewById(root, id);
      if (epgView == null) {
        break missingId;
      }

      id = R.id.loading;
      GifImageView loading = ViewBindings.findChildViewById(root, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rv_date_selector;
      TvRecyclerView rvDateSelector = ViewBindings.findChildViewById(root, id);
      if (rvDateSelector == null) {
        break missingId;
      }

      return new PopupEpgTimelineBinding((ConstraintLayout) root, epgPanel, epgView, loading,
          rvDateSelector);
    }
    // Converts the failing id into its full resource name so the exception message identifies the
    // view from the layout file.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
