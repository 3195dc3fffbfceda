/*
 * Binds the sports_page layout, a LinearLayout root with seven children: four RecyclerViews, two
 * LinearLayouts and an AutoRefreshLayout. inflate builds the tree and bind looks up each child in
 * field order, building the binding only when all are present. Otherwise it throws a
 * NullPointerException that names the first absent ID.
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
import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;

/**
 * Holds the views of sports_page that the callers use.
 */
public final class SportsPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView contentRecycler;

  @NonNull
  public final RecyclerView leagueList;

  @NonNull
  public final LinearLayout tabLayout;

  /**
   * The view under refresh_layout must be an AutoRefreshLayout or a subclass; otherwise bind
   * throws ClassCastException.
   */
  @NonNull
  public final AutoRefreshLayout refreshLayout;

  /**
   * Found as a LinearLayout under the category_recycler ID, so a different view type there fails
   * its assignment in bind.
   */
  @NonNull
  public final LinearLayout categoryRecycler;

  @NonNull
  public final RecyclerView collectionList;

  @NonNull
  public final RecyclerView categoryList;

  public SportsPageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView contentRecycler, @NonNull RecyclerView leagueList, @NonNull LinearLayout tabLayout, @NonNull AutoRefreshLayout refreshLayout, @NonNull LinearLayout categoryRecycler, @NonNull RecyclerView collectionList, @NonNull RecyclerView categoryList) {
    this.rootView = rootView;
    this.contentRecycler = contentRecycler;
    this.leagueList = leagueList;
    this.tabLayout = tabLayout;
    this.refreshLayout = refreshLayout;
    this.categoryRecycler = categoryRecycler;
    this.collectionList = collectionList;
    this.categoryList = categoryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the page root. The addView below attaches it when
    // asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.sports_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportsPageBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. For example, with tab_layout missing, content_recycler and
    // league_list resolve, the third lookup breaks, and the message names tab_layout.
    missingId: {
      id = R.id.content_recycler;
      RecyclerView contentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (contentRecycler == null) {
        break missingId;
      }

      id = R.id.league_list;
      RecyclerView leagueList = ViewBindings.findChildViewById(rootView, id);
      if (leagueList == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      AutoRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.category_recycler;
      LinearLayout categoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecycler == null) {
        break missingId;
      }

      id = R.id.collection_list;
      RecyclerView collectionList = ViewBindings.findChildViewById(rootView, id);
      if (collectionList == null) {
        break missingId;
      }

      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      // Casts the root to LinearLayout only after all seven lookups succeed; the arguments follow
      // the parameter order of the constructor.
      return new SportsPageBinding((LinearLayout) rootView, contentRecycler, leagueList, tabLayout, refreshLayout, categoryRecycler, collectionList, categoryList);
    }
    // getResourceName gives id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
