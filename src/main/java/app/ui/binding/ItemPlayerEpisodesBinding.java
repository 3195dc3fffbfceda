/*
 * Inflates item_player_episodes and exposes its LinearLayout root with four children: a
 * PlayingView, a ProgressBar and two TextViews for the order and the title. inflate checks the
 * children in a fixed order and stops at the first one that is absent, throwing with that ID's
 * resource name, so it returns only complete bindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.widget.PlayingView;

public final class ItemPlayerEpisodesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final PlayingView playing;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView order;

  @NonNull
  public final TextView title;

  /**
   * order and title share a type, so swapping them here still compiles but binds them the wrong
   * way round; the argument order must match the lookups.
   */
  public ItemPlayerEpisodesBinding(@NonNull LinearLayout root, @NonNull PlayingView playing,
      @NonNull ProgressBar progress, @NonNull TextView order, @NonNull TextView title) {
    this.root = root;
    this.playing = playing;
    this.progress = progress;
    this.order = order;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemPlayerEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.item_player_episodes, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id always holds the last ID tried, and that is the one reported when a lookup breaks out of
    // the block.
    int id;
    missingId: {
      id = R.id.iv_playing;
      PlayingView playing = ViewBindings.findChildViewById(rootView, id);
      if (playing == null) {
        break missingId;
      }

      id = R.id.pb_video_progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_video_order;
      TextView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ItemPlayerEpisodesBinding((LinearLayout) rootView, playing, progress, order,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
