/*
 * Wraps the episode-number item layout. inflate builds the view tree, finds four required child
 * views by id, and passes them with the LinearLayout root to the constructor, which only stores
 * them. Callers then read the public fields and use getRoot as the view to show. A missing child,
 * or a root of another class, stops construction with an exception, so every field of a binding
 * returned by inflate is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class EpisodeNumberItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; both fields are assigned from the one constructor argument.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CardView cvItemEpisodes;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivPlayNow;

  @NonNull
  public final TextView tvEpisodes;

  /**
   * Stores the views exactly as given and checks nothing, so code that calls this directly must
   * pass real views in the declared order.
   */
  public EpisodeNumberItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvItemEpisodes, @NonNull ImageView ivDownload,
      @NonNull ImageView ivPlayNow, @NonNull TextView tvEpisodes) {
    this.rootView = rootView;
    this.root = rootView;
    this.cvItemEpisodes = cvItemEpisodes;
    this.ivDownload = ivDownload;
    this.ivPlayNow = ivPlayNow;
    this.tvEpisodes = tvEpisodes;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the returned view the layout root itself rather than parent, which
    // the LinearLayout cast below depends on; attaching is then done by hand.
    View root = inflater.inflate(R.layout.item_episodes_number, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the root is added before the lookups,
      // so it stays in parent even if a lookup below throws.
      parent.addView(root);
    }
    // Stops at the first missing view; its id goes into the exception.
    int id;
    missingId: {
      // id is assigned just before each search so that, after a break, it still holds the id whose
      // lookup returned null.
      id = R.id.cv_item_episodes;
      CardView cvItemEpisodes = ViewBindings.findChildViewById(root, id);
      if (cvItemEpisodes == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(root, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_play_now;
      ImageView ivPlayNow = ViewBindings.findChildViewById(root, id);
      if (ivPlayNow == null) {
        break missingId;
      }

      id = R.id.tv_episodes;
      TextView tvEpisodes = ViewBindings.findChildViewById(root, id);
      if (tvEpisodes == null) {
        break missingId;
      }

      return new EpisodeNumberItemBinding((LinearLayout) root, cvItemEpisodes, ivDownload,
          ivPlayNow, tvEpisodes);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
