/*
 * Collects the twenty views of the search_tablet layout, a LinearLayout root plus nineteen
 * children, so a screen can drive them through fields. The children include several RecyclerViews,
 * the search input and keyword TextViews, an AppBarLayout, image views and plain View containers.
 * inflate builds the tree and bind finds every child by ID in a fixed order before it builds the
 * binding. If the layout lacks any one of them, bind throws instead of returning a partial
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;
import com.google.android.material.appbar.AppBarLayout;
import android.widget.ImageView;

/**
 * Holds the views of search_tablet that the callers use.
 */
public final class SearchTabletBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is separate from videoRecycler below; each is bound to its own ID (rv_video and
   * video_recycler).
   */
  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final RecyclerView rvChannel;

  @NonNull
  public final RecyclerView rvPerson;

  /**
   * Typed as plain View, so any widget with the history_header ID satisfies bind, but callers must
   * cast before using subclass methods.
   */
  @NonNull
  public final View historyHeader;

  @NonNull
  public final RecyclerView rvTab;

  /**
   * Typed as TextView, so an EditText in the layout would also satisfy the lookup; callers get
   * only a TextView reference.
   */
  @NonNull
  public final TextView searchInput;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView clearHistoryButton;

  @NonNull
  public final RecyclerView rvHistory;

  /**
   * Typed as View despite its name, so scrolling calls need a cast to the actual class.
   */
  @NonNull
  public final View scrollView;

  @NonNull
  public final RecyclerView videoRecycler;

  @NonNull
  public final RecyclerView resultRecycler;

  @NonNull
  public final LinearLayout resultPanel;

  @NonNull
  public final TextView keywordText;

  /**
   * Named exactly as the APPBar ID in the layout, which bind uses for the lookup.
   */
  @NonNull
  public final AppBarLayout APPBar;

  @NonNull
  public final TextView emptyContent;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchEmpty;

  @NonNull
  public final View tifContainer;

  /**
   * Stores the views as given, with no lookups or null checks; the NonNull annotations do not
   * enforce anything at runtime. A direct caller must supply real views in this exact parameter
   * order.
   */
  public SearchTabletBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvVideo, @NonNull RecyclerView rvChannel, @NonNull RecyclerView rvPerson, @NonNull View historyHeader, @NonNull RecyclerView rvTab, @NonNull TextView searchInput, @NonNull View emptyView, @NonNull TextView clearHistoryButton, @NonNull RecyclerView rvHistory, @NonNull View scrollView, @NonNull RecyclerView videoRecycler, @NonNull RecyclerView resultRecycler, @NonNull LinearLayout resultPanel, @NonNull TextView keywordText, @NonNull AppBarLayout APPBar, @NonNull TextView emptyContent, @NonNull ImageView ivSearch, @NonNull ImageView ivSearchEmpty, @NonNull View tifContainer) {
    this.rootView = rootView;
    this.rvVideo = rvVideo;
    this.rvChannel = rvChannel;
    this.rvPerson = rvPerson;
    this.historyHeader = historyHeader;
    this.rvTab = rvTab;
    this.searchInput = searchInput;
    this.emptyView = emptyView;
    this.clearHistoryButton = clearHistoryButton;
    this.rvHistory = rvHistory;
    this.scrollView = scrollView;
    this.videoRecycler = videoRecycler;
    this.resultRecycler = resultRecycler;
    this.resultPanel = resultPanel;
    this.keywordText = keywordText;
    this.APPBar = APPBar;
    this.emptyContent = emptyContent;
    this.ivSearch = ivSearch;
    this.ivSearchEmpty = ivSearchEmpty;
    this.tifContainer = tifContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root, not parent. When asked,
    // addView attaches it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.search_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTabletBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, on a break, it names the missing child. Lookups
    // run in field order and the first failure wins; for example, if both empty_view and
    // rv_history are absent, only empty_view is reported.
    int id;
    missingId: {
      id = R.id.rv_video;
      RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvVideo == null) {
        break missingId;
      }

      id = R.id.rv_channel;
      RecyclerView rvChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvChannel == null) {
        break missingId;
      }

      id = R.id.rv_person;
      RecyclerView rvPerson = ViewBindings.findChildViewById(rootView, id);
      if (rvPerson == null) {
        break missingId;
      }

      id = R.id.history_header;
      View historyHeader = ViewBindings.findChildViewById(rootView, id);
      if (historyHeader == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.search_input;
      TextView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.clear_history_button;
      TextView clearHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryButton == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      View scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.video_recycler;
      RecyclerView videoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (videoRecycler == null) {
        break missingId;
      }

      id = R.id.result_recycler;
      RecyclerView resultRecycler = ViewBindings.findChildViewById(rootView, id);
      if (resultRecycler == null) {
        break missingId;
      }

      id = R.id.result_panel;
      // This child is found as a LinearLayout, so a different container type under result_panel
      // fails the assignment with ClassCastException.
      LinearLayout resultPanel = ViewBindings.findChildViewById(rootView, id);
      if (resultPanel == null) {
        break missingId;
      }

      id = R.id.keyword_text;
      TextView keywordText = ViewBindings.findChildViewById(rootView, id);
      if (keywordText == null) {
        break missingId;
      }

      id = R.id.APPBar;
      AppBarLayout APPBar = ViewBindings.findChildViewById(rootView, id);
      if (APPBar == null) {
        break missingId;
      }

      id = R.id.empty_content;
      TextView emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_empty;
      ImageView ivSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchEmpty == null) {
        break missingId;
      }

      id = R.id.tif_container;
      View tifContainer = ViewBindings.findChildViewById(rootView, id);
      if (tifContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; every other argument has already been checked
      // non-null by the steps above.
      return new SearchTabletBinding((LinearLayout) rootView, rvVideo, rvChannel, rvPerson, historyHeader, rvTab, searchInput, emptyView, clearHistoryButton, rvHistory, scrollView, videoRecycler, resultRecycler, resultPanel, keywordText, APPBar, emptyContent, ivSearch, ivSearchEmpty, tifContainer);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // NullPointerException is the type thrown for every missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
