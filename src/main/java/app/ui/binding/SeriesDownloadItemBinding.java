/*
 * Binds one series download item, a ConstraintLayout with a card, a download icon and an episodes
 * label. inflate creates the item, requires the card, icon and label IDs in that order, and
 * returns a binding that holds the icon and label with the root. A missing view triggers a
 * NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SeriesDownloadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView episodes;

  public SeriesDownloadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView downloadIcon, @NonNull TextView episodes) {
    this.rootView = rootView;
    this.downloadIcon = downloadIcon;
    this.episodes = episodes;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the item itself. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_series_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // The card must exist for the binding to build even though no field keeps it. A layout
      // lacking it reports cv_item_episodes before the icon or label are checked.
      id = R.id.cv_item_episodes;
      CardView cvEpisodes = ViewBindings.findChildViewById(root, id);
      if (cvEpisodes == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView downloadIcon = ViewBindings.findChildViewById(root, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.tv_episodes;
      TextView episodes = ViewBindings.findChildViewById(root, id);
      if (episodes == null) {
        break missingId;
      }

      return new SeriesDownloadItemBinding((ConstraintLayout) root, downloadIcon, episodes);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
