/*
 * Inflates the live search screen and exposes its header, search field, history chips,
 * recommendations, tab strip, pager, result area and empty state as typed fields. inflate checks
 * every required child in a fixed order inside one labelled block. The first absent child breaks
 * out to a NullPointerException naming its ID, and the constructor runs only when all children are
 * present. Several children are checked for presence but kept in no field, so the layout must
 * still contain them. The search field view is wrapped in its own binding, which this binding
 * keeps.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import org.drive_hunter.R;

public final class LiveSearchActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Alias of rootView, because the constructor assigns the same argument to both.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearHistoryButton;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Binding built in inflate from the view with ID field, not from the screen root; reach that
   * field's own children through it.
   */
  @NonNull
  public final LayoutMobileLiveSearchFieldBinding fieldBinding;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final LinearLayout historyChips;

  @NonNull
  public final FrameLayout historyClip;

  @NonNull
  public final LinearLayout homeLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView recommendTitle;

  @NonNull
  public final RecyclerView recommendations;

  @NonNull
  public final Space resultGap;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final LinearLayout resultsLayout;

  @NonNull
  public final View tabDivider;

  @NonNull
  public final HorizontalScrollView tabScroll;

  @NonNull
  public final LinearLayout tabsLayout;

  public LiveSearchActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView clearHistoryButton,
      @NonNull LinearLayout emptyLayout, @NonNull LayoutMobileLiveSearchFieldBinding fieldBinding,
      @NonNull FrameLayout headerLayout, @NonNull LinearLayout historyLayout,
      @NonNull LinearLayout historyChips, @NonNull FrameLayout historyClip,
      @NonNull LinearLayout homeLayout, @NonNull ViewPager2 pager,
      @NonNull TextView recommendTitle, @NonNull RecyclerView recommendations,
      @NonNull Space resultGap, @NonNull TextView resultTitle, @NonNull LinearLayout resultsLayout,
      @NonNull View tabDivider, @NonNull HorizontalScrollView tabScroll,
      @NonNull LinearLayout tabsLayout) {
    this.rootView = rootView;
    this.root = rootView;
    this.backButton = backButton;
    this.clearHistoryButton = clearHistoryButton;
    this.emptyLayout = emptyLayout;
    this.fieldBinding = fieldBinding;
    this.headerLayout = headerLayout;
    this.historyLayout = historyLayout;
    this.historyChips = historyChips;
    this.historyClip = historyClip;
    this.homeLayout = homeLayout;
    this.pager = pager;
    this.recommendTitle = recommendTitle;
    this.recommendations = recommendations;
    this.resultGap = resultGap;
    this.resultTitle = resultTitle;
    this.resultsLayout = resultsLayout;
    this.tabDivider = tabDivider;
    this.tabScroll = tabScroll;
    this.tabsLayout = tabsLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but not attached, so parent can supply the root's layout params. When
    // attachToParent is true, parent must be non-null or addView throws. The root is added before
    // any lookup, so if a later lookup throws, the root stays in parent.
    View rootView = inflater.inflate(R.layout.activity_mobile_live_search, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Holds the ID of the latest lookup. If btn_back exists but clear_history does not, the break
    // leaves id as R.id.clear_history, and the thrown message names it.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clear_history;
      ImageView clearHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryButton == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // Required only for presence: no field keeps this view, but inflate still throws if the
      // layout lacks it.
      id = R.id.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.field;
      View field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
        break missingId;
      }
      // bind receives the found field view, so the nested binding is rooted at that view, not at
      // the screen root.
      LayoutMobileLiveSearchFieldBinding fieldBinding = LayoutMobileLiveSearchFieldBinding.bind(field);

      id = R.id.header;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.history;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.history_chips;
      LinearLayout historyChips = ViewBindings.findChildViewById(rootView, id);
      if (historyChips == null) {
        break missingId;
      }

      id = R.id.history_clip;
      FrameLayout historyClip = ViewBindings.findChildViewById(rootView, id);
      if (historyClip == null) {
        break missingId;
      }

      // This ID comes from the xyz.dortavo.view resource package; a view in the layout must use
      // that ID, not a local one with the same name.
      id = xyz.dortavo.view.R.id.home;
      LinearLayout homeLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeLayout == null) {
        break missingId;
      }

      // Presence check only, like empty_message; no field keeps this view.
      id = R.id.join;
      TextView join = ViewBindings.findChildViewById(rootView, id);
      if (join == null) {
        break missingId;
      }

      id = R.id.pages;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.recommend_title;
      TextView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.recommendations;
      RecyclerView recommendations = ViewBindings.findChildViewById(rootView, id);
      if (recommendations == null) {
        break missingId;
      }

      // This lookup and the result_field and result_header lookups after it only require the views
      // to exist; none of these views is stored.
      id = R.id.result_back;
      ImageView resultBack = ViewBindings.findChildViewById(rootView, id);
      if (resultBack == null) {
        break missingId;
      }

      id = R.id.result_field;
      View resultField = ViewBindings.findChildViewById(rootView, id);
      if (resultField == null) {
        break missingId;
      }
      // A second field binding is created for the result area's view, and its return value is
      // discarded, so the screen binding exposes only the one built from field.
      LayoutMobileLiveSearchFieldBinding.bind(resultField);

      id = R.id.result_gap;
      Space resultGap = ViewBindings.findChildViewById(rootView, id);
      if (resultGap == null) {
        break missingId;
      }

      id = R.id.result_header;
      LinearLayout resultHeader = ViewBindings.findChildViewById(rootView, id);
      if (resultHeader == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.results;
      LinearLayout resultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultsLayout == null) {
        break missingId;
      }

      id = R.id.tab_divider;
      View tabDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider == null) {
        break missingId;
      }

      id = R.id.tab_scroll;
      HorizontalScrollView tabScroll = ViewBindings.findChildViewById(rootView, id);
      if (tabScroll == null) {
        break missingId;
      }

      id = R.id.tabs;
      LinearLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      // Takes its ID from the xyz.dortavo.view package, like home. It is required but not stored.
      id = xyz.dortavo.view.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout, and both rootView and
      // root end up referring to it.
      return new LiveSearchActivityBinding((LinearLayout) rootView, backButton, clearHistoryButton,
          emptyLayout, fieldBinding, headerLayout, historyLayout, historyChips, historyClip,
          homeLayout, pager, recommendTitle, recommendations, resultGap, resultTitle, resultsLayout,
          tabDivider, tabScroll, tabsLayout);
    }
    // Reached only through a break, because the block's last statement returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
