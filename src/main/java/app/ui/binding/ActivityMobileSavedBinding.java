/*
 * Inflates the mobile saved-items screen and exposes its views as typed fields. The root is a
 * LinearLayout holding a header, back, clear and edit controls, movie and series tabs with their
 * line views, and a ViewPager2 of pages. inflate looks up thirteen ids in a fixed order, one of
 * them from the xyz.dortavo.view library's R class. It builds the binding only when all of them
 * are found; the first missing id ends the lookup with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import org.drive_hunter.R;

public final class ActivityMobileSavedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, so both names reach the layout root.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final TextView edit;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final View lineMovies;

  @NonNull
  public final View lineSeries;

  @NonNull
  public final TextView movies;

  @NonNull
  public final ViewPager2 pages;

  @NonNull
  public final TextView series;

  @NonNull
  public final FrameLayout tabMovies;

  @NonNull
  public final FrameLayout tabSeries;

  @NonNull
  public final TextView title;

  /**
   * rootView is taken once and stored in both rootView and root. Several parameters share a type:
   * three FrameLayouts, four TextViews, and two parameters typed as plain View. Arguments must
   * therefore follow this signature exactly, because a swap among same-typed parameters compiles
   * but wires the wrong view.
   */
  public ActivityMobileSavedBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView clear, @NonNull TextView edit, @NonNull FrameLayout header,
      @NonNull View lineMovies, @NonNull View lineSeries, @NonNull TextView movies,
      @NonNull ViewPager2 pages, @NonNull TextView series, @NonNull FrameLayout tabMovies,
      @NonNull FrameLayout tabSeries, @NonNull TextView title) {
    this.rootView = rootView;
    this.root = rootView;
    this.btnBack = btnBack;
    this.clear = clear;
    this.edit = edit;
    this.header = header;
    this.lineMovies = lineMovies;
    this.lineSeries = lineSeries;
    this.movies = movies;
    this.pages = pages;
    this.series = series;
    this.tabMovies = tabMovies;
    this.tabSeries = tabSeries;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the call return the LinearLayout root itself, which the lookups
    // search and the final cast expects. When attachToParent is true, parent must be non-null
    // because addView is called on it directly.
    View rootView = inflater.inflate(R.layout.activity_mobile_saved, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each step stores its id in id before the lookup. When a break leaves the block, id still
    // holds the id that failed, and the error message is built from it.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.line_movies;
      View lineMovies = ViewBindings.findChildViewById(rootView, id);
      if (lineMovies == null) {
        break missingId;
      }

      id = R.id.line_series;
      View lineSeries = ViewBindings.findChildViewById(rootView, id);
      if (lineSeries == null) {
        break missingId;
      }

      id = R.id.movies;
      TextView movies = ViewBindings.findChildViewById(rootView, id);
      if (movies == null) {
        break missingId;
      }

      id = R.id.pages;
      ViewPager2 pages = ViewBindings.findChildViewById(rootView, id);
      if (pages == null) {
        break missingId;
      }

      id = R.id.series;
      TextView series = ViewBindings.findChildViewById(rootView, id);
      if (series == null) {
        break missingId;
      }

      id = R.id.tab_movies;
      FrameLayout tabMovies = ViewBindings.findChildViewById(rootView, id);
      if (tabMovies == null) {
        break missingId;
      }

      id = R.id.tab_series;
      FrameLayout tabSeries = ViewBindings.findChildViewById(rootView, id);
      if (tabSeries == null) {
        break missingId;
      }

      id = R.id.tabs;
      LinearLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // This id comes from the xyz.dortavo.view R class, not the app's own R. The layout must tag
      // the title with that library id.
      id = xyz.dortavo.view.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type fails here
      // with a ClassCastException, even after all thirteen ids were found.
      return new ActivityMobileSavedBinding((LinearLayout) rootView, btnBack, clear, edit, header,
          lineMovies, lineSeries, movies, pages, series, tabMovies, tabSeries, title);
    }
    // The resource name, for example one ending in :id/pages, turns the integer id into a readable
    // entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
