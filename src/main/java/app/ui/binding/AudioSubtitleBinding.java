/*
 * Inflates the audio and subtitle menu layout and keeps typed references to its views, so callers
 * can reach them without repeated lookups. The static inflate method creates the view tree and
 * attaches it to a parent if asked. It then looks up each required child in a fixed order. When
 * every child is found, it hands them to the constructor; the first missing one ends the lookup
 * with an exception naming that id. All fields are final and set once, so a binding stays tied to
 * the one tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.drive_hunter.R;

public final class AudioSubtitleBinding implements ViewBinding {
  /**
   * The top LinearLayout of the inflated tree, which getRoot returns unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ListView list;

  @NonNull
  public final ListView listLeft;

  @NonNull
  public final ListView listOnlineSubtitle;

  @NonNull
  public final LinearLayout llOnlineSubtitle;

  @NonNull
  public final LinearLayout llWindowLeft;

  @NonNull
  public final ShimmerFrameLayout mobileSubtitleSearchSkeleton;

  @NonNull
  public final TextView tvMenuTitle;

  @NonNull
  public final TextView tvMenuTitleLeft;

  /**
   * Stores the given views as they are, without checks; only the inflate path ensures each one was
   * actually found.
   */
  public AudioSubtitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ListView list, @NonNull ListView listLeft, @NonNull ListView listOnlineSubtitle,
      @NonNull LinearLayout llOnlineSubtitle, @NonNull LinearLayout llWindowLeft,
      @NonNull ShimmerFrameLayout mobileSubtitleSearchSkeleton, @NonNull TextView tvMenuTitle,
      @NonNull TextView tvMenuTitleLeft) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.list = list;
    this.listLeft = listLeft;
    this.listOnlineSubtitle = listOnlineSubtitle;
    this.llOnlineSubtitle = llOnlineSubtitle;
    this.llWindowLeft = llWindowLeft;
    this.mobileSubtitleSearchSkeleton = mobileSubtitleSearchSkeleton;
    this.tvMenuTitle = tvMenuTitle;
    this.tvMenuTitleLeft = tvMenuTitleLeft;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached while still passing parent lets the parent supply layout params, and
    // attaching happens only in the next step. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_audio_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id is declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(root, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(root, id);
      if (list == null) {
        break missingId;
      }

      // Example: if list is found but list_left is not, the break leaves id equal to
      // R.id.list_left, and the message below names that entry.
      id = R.id.list_left;
      ListView listLeft = ViewBindings.findChildViewById(root, id);
      if (listLeft == null) {
        break missingId;
      }

      id = R.id.list_online_subtitle;
      ListView listOnlineSubtitle = ViewBindings.findChildViewById(root, id);
      if (listOnlineSubtitle == null) {
        break missingId;
      }

      id = R.id.ll_online_subtitle;
      LinearLayout llOnlineSubtitle = ViewBindings.findChildViewById(root, id);
      if (llOnlineSubtitle == null) {
        break missingId;
      }

      // This view must be present too; if it is absent, the lookup ends here like any other
      // missing view.
      id = R.id.ll_subtitle_window;
      LinearLayout llSubtitleWindow = ViewBindings.findChildViewById(root, id);
      if (llSubtitleWindow == null) {
        break missingId;
      }

      id = R.id.ll_window_left;
      LinearLayout llWindowLeft = ViewBindings.findChildViewById(root, id);
      if (llWindowLeft == null) {
        break missingId;
      }

      id = R.id.mobile_subtitle_search_skeleton;
      ShimmerFrameLayout mobileSubtitleSearchSkeleton = ViewBindings.findChildViewById(root, id);
      if (mobileSubtitleSearchSkeleton == null) {
        break missingId;
      }

      id = R.id.tv_menu_title;
      TextView tvMenuTitle = ViewBindings.findChildViewById(root, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      id = R.id.tv_menu_title_left;
      TextView tvMenuTitleLeft = ViewBindings.findChildViewById(root, id);
      if (tvMenuTitleLeft == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type fails with
      // ClassCastException.
      return new AudioSubtitleBinding((LinearLayout) root, ivClose, list, listLeft,
          listOnlineSubtitle, llOnlineSubtitle, llWindowLeft, mobileSubtitleSearchSkeleton,
          tvMenuTitle, tvMenuTitleLeft);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // says which view the layout lacks.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
