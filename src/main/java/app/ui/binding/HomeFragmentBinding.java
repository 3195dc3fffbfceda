/*
 * Binds the fragment_mobile_home layout. inflate creates it, then looks up the pager, search icon,
 * tab scroller and tab strip in that order and stores them in final fields. The first id that is
 * not found ends the search and is named in a NullPointerException, so inflate never returns a
 * partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, assigned from it in the constructor rather than found by a child
   * lookup; both names reach the top LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ViewPager2 pages;

  @NonNull
  public final ImageView search;

  @NonNull
  public final HorizontalScrollView tabScroll;

  @NonNull
  public final LinearLayout tabs;

  public HomeFragmentBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pages,
      @NonNull ImageView search, @NonNull HorizontalScrollView tabScroll,
      @NonNull LinearLayout tabs) {
    this.rootView = rootView;
    this.root = rootView;
    this.pages = pages;
    this.search = search;
    this.tabScroll = tabScroll;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mobile_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Lookups stop at the first failure. For example, with pages present but search missing, id is
    // R.id.search when control reaches the exception, and tab_scroll and tabs are never searched.
    missingId: {
      id = R.id.pages;
      ViewPager2 pages = ViewBindings.findChildViewById(root, id);
      if (pages == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(root, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tab_scroll;
      HorizontalScrollView tabScroll = ViewBindings.findChildViewById(root, id);
      if (tabScroll == null) {
        break missingId;
      }

      id = R.id.tabs;
      LinearLayout tabs = ViewBindings.findChildViewById(root, id);
      if (tabs == null) {
        break missingId;
      }

      return new HomeFragmentBinding((LinearLayout) root, pages, search, tabScroll, tabs);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
