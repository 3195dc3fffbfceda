/*
 * Inflates layout_dialog_tv_subtitle, a FrameLayout dialog that holds an overlay, a close button,
 * a title bar, three header text views, two TvRecyclerViews for languages and online subtitles,
 * and a shimmer skeleton. inflate resolves all nine children in turn and returns a binding only
 * when each one is found. The first missing child aborts with an exception that names its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.drive_hunter.R;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class LayoutDialogTvSubtitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Glass Overlay
   */
  @NonNull
  public final View glassOverlay;

  /**
   * Close Button
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * Online Subtitles Recycler View
   */
  @NonNull
  public final TvRecyclerView onlineSubtitles;

  /**
   * Subtitle Languages Recycler View
   */
  @NonNull
  public final TvRecyclerView subtitleLanguages;

  /**
   * Subtitle Search Skeleton
   */
  @NonNull
  public final ShimmerFrameLayout searchSkeleton;

  /**
   * Title Bar
   */
  @NonNull
  public final FrameLayout titleBar;

  /**
   * Dialog Title
   */
  @NonNull
  public final TextView dialogTitle;

  /**
   * Subtitle Language Header
   */
  @NonNull
  public final TextView languageHeader;

  /**
   * Subtitle Header
   */
  @NonNull
  public final TextView subtitleHeader;

  /**
   * The constructor stores the ten views as given without checking them; inflate is the path that
   * ensures each argument came from the layout. The two TvRecyclerViews and the three TextViews
   * share types, so argument order alone decides which field gets which view.
   */
  public LayoutDialogTvSubtitleBinding(@NonNull FrameLayout root, @NonNull View glassOverlay,
      @NonNull ImageView closeButton, @NonNull TvRecyclerView onlineSubtitles,
      @NonNull TvRecyclerView subtitleLanguages, @NonNull ShimmerFrameLayout searchSkeleton,
      @NonNull FrameLayout titleBar, @NonNull TextView dialogTitle,
      @NonNull TextView languageHeader, @NonNull TextView subtitleHeader) {
    this.root = root;
    this.glassOverlay = glassOverlay;
    this.closeButton = closeButton;
    this.onlineSubtitles = onlineSubtitles;
    this.subtitleLanguages = subtitleLanguages;
    this.searchSkeleton = searchSkeleton;
    this.titleBar = titleBar;
    this.dialogTitle = dialogTitle;
    this.languageHeader = languageHeader;
    this.subtitleHeader = subtitleHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDialogTvSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater only uses parent for layout params; the view joins
    // parent solely through the addView call below.
    View rootView = inflater.inflate(R.layout.layout_dialog_tv_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      id = R.id.glass_overlay;
      // Typed as plain View, so a view of any class with this ID passes the lookup.
      View glassOverlay = ViewBindings.findChildViewById(rootView, id);
      if (glassOverlay == null) {
        break missingId;
      }

      // The close button is bound to iv_tablet_close and must be an ImageView or a subclass of it.
      id = R.id.iv_tablet_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Both recycler lookups return the same type, so mixing up their ID constants would compile
      // and silently swap the two lists.
      id = R.id.rv_online_subtitles;
      TvRecyclerView onlineSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (onlineSubtitles == null) {
        break missingId;
      }

      id = R.id.rv_subtitle_languages;
      TvRecyclerView subtitleLanguages = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLanguages == null) {
        break missingId;
      }

      id = R.id.subtitle_search_skeleton;
      // ShimmerFrameLayout comes from the Facebook shimmer library, and the view with this ID must
      // be of that class.
      ShimmerFrameLayout searchSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (searchSkeleton == null) {
        break missingId;
      }

      // The title bar is checked on its own, and each header is found by its own ID wherever it
      // sits under the root.
      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_language_header;
      TextView languageHeader = ViewBindings.findChildViewById(rootView, id);
      if (languageHeader == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_header;
      TextView subtitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (subtitleHeader == null) {
        break missingId;
      }

      return new LayoutDialogTvSubtitleBinding((FrameLayout) rootView, glassOverlay, closeButton,
          onlineSubtitles, subtitleLanguages, searchSkeleton, titleBar, dialogTitle, languageHeader,
          subtitleHeader);
    }
    // Reached only through a break, so id holds the ID of the failed lookup; it would be
    // tv_subtitle_header if only that view were absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
