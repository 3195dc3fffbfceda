/*
 * Binds the sports_header layout, a LinearLayout root with nine children: four RecyclerViews, one
 * LinearLayout container and four views typed only as View. inflate builds the tree and bind finds
 * the children in field order, building the binding only when all nine exist. The first missing ID
 * stops the lookups and is reported through a NullPointerException that carries its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of sports_header that the callers use.
 */
public final class SportsHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView topList;

  /**
   * Kept as View, so any widget under top_focus_view satisfies bind; callers need a cast for
   * subclass methods.
   */
  @NonNull
  public final View topFocusView;

  /**
   * This must be a LinearLayout in the layout; another container type makes its assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final LinearLayout shimmerContainer;

  @NonNull
  public final RecyclerView matchRecycler;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final View contentGroup;

  @NonNull
  public final View placeholders;

  @NonNull
  public final RecyclerView leagueRecycler;

  @NonNull
  public final View searchField;

  /**
   * Assigns the views with no lookup or null check, since the NonNull annotations only guide
   * tooling. Direct callers must pass real views in this exact order.
   */
  public SportsHeaderBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView topList, @NonNull View topFocusView, @NonNull LinearLayout shimmerContainer, @NonNull RecyclerView matchRecycler, @NonNull RecyclerView categoryList, @NonNull View contentGroup, @NonNull View placeholders, @NonNull RecyclerView leagueRecycler, @NonNull View searchField) {
    this.rootView = rootView;
    this.topList = topList;
    this.topFocusView = topFocusView;
    this.shimmerContainer = shimmerContainer;
    this.matchRecycler = matchRecycler;
    this.categoryList = categoryList;
    this.contentGroup = contentGroup;
    this.placeholders = placeholders;
    this.leagueRecycler = leagueRecycler;
    this.searchField = searchField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. The addView below attaches the view when
    // asked, so a null parent works only with attachToParent false.
    View root = inflater.inflate(R.layout.sports_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id moves ahead of each lookup. For example, if only league_recycler is missing, the first
    // seven lookups succeed and the eighth breaks, so the error names league_recycler.
    missingId: {
      id = R.id.top_list;
      RecyclerView topList = ViewBindings.findChildViewById(rootView, id);
      if (topList == null) {
        break missingId;
      }

      id = R.id.top_focus_view;
      View topFocusView = ViewBindings.findChildViewById(rootView, id);
      if (topFocusView == null) {
        break missingId;
      }

      id = R.id.shimmer_container;
      LinearLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.match_recycler;
      RecyclerView matchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (matchRecycler == null) {
        break missingId;
      }

      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.content_group;
      View contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.placeholders;
      View placeholders = ViewBindings.findChildViewById(rootView, id);
      if (placeholders == null) {
        break missingId;
      }

      id = R.id.league_recycler;
      RecyclerView leagueRecycler = ViewBindings.findChildViewById(rootView, id);
      if (leagueRecycler == null) {
        break missingId;
      }

      id = R.id.search_field;
      View searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed, so a missing child is
      // reported before a root of the wrong type.
      return new SportsHeaderBinding((LinearLayout) rootView, topList, topFocusView, shimmerContainer, matchRecycler, categoryList, contentGroup, placeholders, leagueRecycler, searchField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
