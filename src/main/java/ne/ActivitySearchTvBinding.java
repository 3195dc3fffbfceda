/*
 * Inflates or binds the activity_search_tv layout and keeps typed references to its LinearLayout
 * root and twelve children: five RecyclerViews, an InputView, an ImageView, a TextView, a
 * LinearLayout and three plain Views. Both inflate overloads go through bind, which looks the
 * children up one by one and throws with the resource name of the first id that is missing.
 */
package ne;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;
import xyz.dortavo.view.input.InputView;

/**
 * Holds the views of activity_search_tv that the callers use.
 */
public final class ActivitySearchTvBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final RecyclerView historyList;

  /**
   * assembly, clearHistory and noData are held only as View, so any more specific use needs a cast
   * by the caller.
   */
  @NonNull
  public final View assembly;

  @NonNull
  public final RecyclerView hotWord;

  @NonNull
  public final RecyclerView relatedList;

  @NonNull
  public final RecyclerView albumList;

  @NonNull
  public final View clearHistory;

  /**
   * listContainer is typed as LinearLayout, so the view found under list_container must be one.
   */
  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final View noData;

  @NonNull
  public final ImageView scanSwitch;

  @NonNull
  public final InputView searchInput;

  @NonNull
  public final TextView line3;

  /**
   * Arguments follow field order, and bind passes them in the same order, so adding a child means
   * changing both lists.
   */
  public ActivitySearchTvBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView videoList, @NonNull RecyclerView historyList, @NonNull View assembly, @NonNull RecyclerView hotWord, @NonNull RecyclerView relatedList, @NonNull RecyclerView albumList, @NonNull View clearHistory, @NonNull LinearLayout listContainer, @NonNull View noData, @NonNull ImageView scanSwitch, @NonNull InputView searchInput, @NonNull TextView line3) {
    this.rootView = rootView;
    this.videoList = videoList;
    this.historyList = historyList;
    this.assembly = assembly;
    this.hotWord = hotWord;
    this.relatedList = relatedList;
    this.albumList = albumList;
    this.clearHistory = clearHistory;
    this.listContainer = listContainer;
    this.noData = noData;
    this.scanSwitch = scanSwitch;
    this.searchInput = searchInput;
    this.line3 = line3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here so the root is not added twice; with attachToParent true it is
    // added next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchTvBinding bind(@NonNull View rootView) {
    int id;
    // The twelve lookups run in field order, video_list first and line3 last; a null result breaks
    // out with id set to that view's id, skipping the rest.
    missingId: {
      id = R.id.video_list;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.assembly;
      View assembly = ViewBindings.findChildViewById(rootView, id);
      if (assembly == null) {
        break missingId;
      }

      id = R.id.hot_word;
      RecyclerView hotWord = ViewBindings.findChildViewById(rootView, id);
      if (hotWord == null) {
        break missingId;
      }

      id = R.id.related_list;
      RecyclerView relatedList = ViewBindings.findChildViewById(rootView, id);
      if (relatedList == null) {
        break missingId;
      }

      id = R.id.album_list;
      RecyclerView albumList = ViewBindings.findChildViewById(rootView, id);
      if (albumList == null) {
        break missingId;
      }

      id = R.id.clear_history;
      View clearHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.no_data;
      View noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.scan_switch;
      ImageView scanSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scanSwitch == null) {
        break missingId;
      }

      id = R.id.search_input;
      // searchInput is cast to InputView at this assignment, so a view of another class under
      // search_input throws ClassCastException here rather than breaking out.
      InputView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.line3;
      TextView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      // rootView itself must be a LinearLayout or this cast throws ClassCastException.
      return new ActivitySearchTvBinding((LinearLayout) rootView, videoList, historyList, assembly, hotWord, relatedList, albumList, clearHistory, listContainer, noData, scanSwitch, searchInput, line3);
    }
    // With one view missing, the message becomes the constant prefix followed by that id's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
