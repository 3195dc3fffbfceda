/*
 * Inflates the channel_list layout and binds ten required children into final fields: three
 * RecyclerViews, six TextViews and one plain View. inflate always goes through bind. bind looks
 * the views up in a fixed order from episode_grid to episode_label and stops at the first one
 * missing, putting its ID into a NullPointerException message. getRoot returns the LinearLayout at
 * the top.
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

/**
 * Holds the views of channel_list that the callers use.
 */
public final class ChannelListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView episodeGrid;

  @NonNull
  public final TextView downloadSelectedButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Held as a plain View, so bind accepts any widget class under download_bar, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View downloadBar;

  @NonNull
  public final TextView storageText;

  @NonNull
  public final TextView downloadAllButton;

  @NonNull
  public final RecyclerView rangeList;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView episodeLabel;

  /**
   * Parameters follow bind's lookup order and bind passes its locals by position. Adding a view
   * means adding a field, a parameter and a lookup step together.
   */
  public ChannelListBinding(@NonNull LinearLayout root, @NonNull RecyclerView episodeGrid, @NonNull TextView downloadSelectedButton, @NonNull RecyclerView recyclerView, @NonNull TextView titleText, @NonNull View downloadBar, @NonNull TextView storageText, @NonNull TextView downloadAllButton, @NonNull RecyclerView rangeList, @NonNull TextView closeButton, @NonNull TextView episodeLabel) {
    this.root = root;
    this.episodeGrid = episodeGrid;
    this.downloadSelectedButton = downloadSelectedButton;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.downloadBar = downloadBar;
    this.storageText = storageText;
    this.downloadAllButton = downloadAllButton;
    this.rangeList = rangeList;
    this.closeButton = closeButton;
    this.episodeLabel = episodeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes cannot become layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout root itself, which bind needs;
    // with true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.episode_grid;
      // findChildViewById is generic and the result is cast to the local's type. A layout that
      // puts a different widget class under episode_grid therefore fails here with
      // ClassCastException, not with the missing-view error below.
      RecyclerView episodeGrid = ViewBindings.findChildViewById(rootView, id);
      if (episodeGrid == null) {
        break missingId;
      }

      id = R.id.download_selected_button;
      TextView downloadSelectedButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadSelectedButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.download_bar;
      View downloadBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadBar == null) {
        break missingId;
      }

      id = R.id.storage_text;
      TextView storageText = ViewBindings.findChildViewById(rootView, id);
      if (storageText == null) {
        break missingId;
      }

      id = R.id.download_all_button;
      TextView downloadAllButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadAllButton == null) {
        break missingId;
      }

      id = R.id.range_list;
      RecyclerView rangeList = ViewBindings.findChildViewById(rootView, id);
      if (rangeList == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.episode_label;
      TextView episodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (episodeLabel == null) {
        break missingId;
      }

      return new ChannelListBinding((LinearLayout) rootView, episodeGrid, downloadSelectedButton, recyclerView, titleText, downloadBar, storageText, downloadAllButton, rangeList, closeButton, episodeLabel);
    }
    // Only reached by a break. getResourceName gives the package:type/entry form of the missing
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
