/*
 * Inflates a series download item and returns a holder for its root, download icon and episode
 * label. inflate checks cv_item_episodes, iv_download and tv_episodes in that order, stopping at
 * the first null lookup and reporting that id's resource name in a NullPointerException.
 * Attachment to parent happens before the checks, so a throwing inflate can leave the view already
 * added to parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class SeriesDownloadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final TextView tvEpisodes;

  public SeriesDownloadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDownload, @NonNull TextView tvEpisodes) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.tvEpisodes = tvEpisodes;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.item_series_download, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      // The card must exist for inflate to succeed, but it is not stored, so the holder has no
      // field for it.
      id = R.id.cv_item_episodes;
      CardView cvItemEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (cvItemEpisodes == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.tv_episodes;
      TextView tvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodes == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root element in the layout fails here
      // with ClassCastException.
      return new SeriesDownloadItemBinding((ConstraintLayout) rootView, ivDownload, tvEpisodes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
