/*
 * Inflates or wraps the history_page layout and exposes its LinearLayout root with three tab text
 * views for live, series and movie, an extra view and a container view. bind looks up the five
 * children in that order and builds the instance only after all succeed; otherwise it throws a
 * NullPointerException carrying the resource name of the first missing ID.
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

/**
 * Holds the views of history_page that the callers use.
 */
public final class HistoryPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView liveTab;

  @NonNull
  public final TextView seriesTab;

  @NonNull
  public final TextView movieTab;

  /**
   * extraView and container are typed as plain View, so any view class under extra_view or
   * container satisfies bind.
   */
  @NonNull
  public final View extraView;

  @NonNull
  public final View container;

  public HistoryPageBinding(@NonNull LinearLayout rootView, @NonNull TextView liveTab, @NonNull TextView seriesTab, @NonNull TextView movieTab, @NonNull View extraView, @NonNull View container) {
    this.rootView = rootView;
    this.liveTab = liveTab;
    this.seriesTab = seriesTab;
    this.movieTab = movieTab;
    this.extraView = extraView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout parameters to the root here; attaching is left to
    // the addView call so that bind always receives the inflated root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.history_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.live_tab;
      TextView liveTab = ViewBindings.findChildViewById(rootView, id);
      if (liveTab == null) {
        break missingId;
      }

      id = R.id.series_tab;
      TextView seriesTab = ViewBindings.findChildViewById(rootView, id);
      if (seriesTab == null) {
        break missingId;
      }

      id = R.id.movie_tab;
      TextView movieTab = ViewBindings.findChildViewById(rootView, id);
      if (movieTab == null) {
        break missingId;
      }

      id = R.id.extra_view;
      View extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the cast to LinearLayout throws
      // ClassCastException for a root of any other type.
      return new HistoryPageBinding((LinearLayout) rootView, liveTab, seriesTab, movieTab, extraView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
