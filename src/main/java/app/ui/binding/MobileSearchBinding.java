/*
 * Holds typed references to the views of the activity_mobile_search layout, including image
 * buttons, several containers, a RecyclerView, a ViewPager2 and a horizontal tab strip. inflate
 * inflates the layout and resolves each view by id in a fixed order. It wraps the two search-field
 * views in their own SearchFieldBinding and calls the constructor only when every lookup succeeds.
 * The first missing id aborts with a NullPointerException that names it. Most ids come from the
 * app's R class, with two taken from the xyz.dortavo.view R class. After construction the instance
 * does not change, and getRoot returns the top FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import org.drive_hunter.R;

/**
 * The public final fields are the whole API besides getRoot and inflate, and none of them change
 * after the constructor runs.
 */
public final class MobileSearchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView: the constructor assigns both from one parameter, so there is no
   * separate root argument.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView clearHistory;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final TextView emptyMessage;

  /**
   * A nested binding rather than a raw view, built by SearchFieldBinding.bind from the view found
   * under the field id.
   */
  @NonNull
  public final SearchFieldBinding field;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final LinearLayout history;

  @NonNull
  public final LinearLayout historyChips;

  @NonNull
  public final FrameLayout historyClip;

  @NonNull
  public final LinearLayout home;

  @NonNull
  public final TextView join;

  @NonNull
  public final ViewPager2 pages;

  @NonNull
  public final TextView recommendTitle;

  @NonNull
  public final RecyclerView recommendations;

  @NonNull
  public final ImageView resultBack;

  /**
   * A second nested SearchFieldBinding, separate from field, that wraps the view found under the
   * result_field id.
   */
  @NonNull
  public final SearchFieldBinding resultField;

  @NonNull
  public final LinearLayout resultHeader;

  @NonNull
  public final LinearLayout results;

  @NonNull
  public final View tabDivider;

  @NonNull
  public final HorizontalScrollView tabScroll;

  @NonNull
  public final LinearLayout tabs;

  /**
   * Takes one argument fewer than there are fields, because root is filled from rootView. Argument
   * order must match the call in inflate, since neighbors share types (btnBack and clearHistory
   * are both ImageView) and a swap would still compile.
   */
  public MobileSearchBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView clearHistory, @NonNull LinearLayout empty, @NonNull TextView emptyMessage,
      @NonNull SearchFieldBinding field, @NonNull FrameLayout header, @NonNull LinearLayout history,
      @NonNull LinearLayout historyChips, @NonNull FrameLayout historyClip,
      @NonNull LinearLayout home, @NonNull TextView join, @NonNull ViewPager2 pages,
      @NonNull TextView recommendTitle, @NonNull RecyclerView recommendations,
      @NonNull ImageView resultBack, @NonNull SearchFieldBinding resultField,
      @NonNull LinearLayout resultHeader, @NonNull LinearLayout results, @NonNull View tabDivider,
      @NonNull HorizontalScrollView tabScroll, @NonNull LinearLayout tabs) {
    this.rootView = rootView;
    this.root = rootView;
    this.btnBack = btnBack;
    this.clearHistory = clearHistory;
    this.empty = empty;
    this.emptyMessage = emptyMessage;
    this.field = field;
    this.header = header;
    this.history = history;
    this.historyChips = historyChips;
    this.historyClip = historyClip;
    this.home = home;
    this.join = join;
    this.pages = pages;
    this.recommendTitle = recommendTitle;
    this.recommendations = recommendations;
    this.resultBack = resultBack;
    this.resultField = resultField;
    this.resultHeader = resultHeader;
    this.results = results;
    this.tabDivider = tabDivider;
    this.tabScroll = tabScroll;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the FrameLayout passed to the constructor, which root also points to.
    return rootView;
  }

  @NonNull
  public static MobileSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which the FrameLayout
    // cast at the end needs; parent only supplies the layout params.
    View rootView = inflater.inflate(R.layout.activity_mobile_search, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // A missing view leaves the block with its id set, which names it in the error below.
    int id;
    // Any lookup that returns null breaks out of this block, skipping the return, so the code
    // after the block runs only for a missing view. The id assigned last is the one reported in
    // the error.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.clear_history;
      ImageView clearHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.field;
      // Fetched as a plain View and handed to SearchFieldBinding.bind, which builds the nested
      // binding from it. A null here breaks out before bind is ever called.
      View field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
        break missingId;
      }
      SearchFieldBinding binding_field = SearchFieldBinding.bind(field);

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.history;
      LinearLayout history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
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

      // This id and the title id below come from the xyz.dortavo.view R class, so they must exist
      // under that package for the lookups to match.
      id = xyz.dortavo.view.R.id.home;
      LinearLayout home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.join;
      TextView join = ViewBindings.findChildViewById(rootView, id);
      if (join == null) {
        break missingId;
      }

      id = R.id.pages;
      ViewPager2 pages = ViewBindings.findChildViewById(rootView, id);
      if (pages == null) {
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
      // Built the same way as binding_field. Any exception thrown inside bind propagates from this
      // line instead of going through the missingId path.
      SearchFieldBinding binding_resultField = SearchFieldBinding.bind(resultField);

      id = R.id.result_header;
      LinearLayout resultHeader = ViewBindings.findChildViewById(rootView, id);
      if (resultHeader == null) {
        break missingId;
      }

      id = R.id.results;
      LinearLayout results = ViewBindings.findChildViewById(rootView, id);
      if (results == null) {
        break missingId;
      }

      id = R.id.tab_divider;
      // Kept as a plain View, so a view of any type under tab_divider satisfies the lookup.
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
      LinearLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = xyz.dortavo.view.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; the same object becomes
      // both rootView and root inside the constructor.
      return new MobileSearchBinding((FrameLayout) rootView, btnBack, clearHistory, empty,
          emptyMessage, binding_field, header, history, historyChips, historyClip, home, join,
          pages, recommendTitle, recommendations, resultBack, binding_resultField, resultHeader,
          results, tabDivider, tabScroll, tabs);
    }
    // Converts the failing integer id to its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
