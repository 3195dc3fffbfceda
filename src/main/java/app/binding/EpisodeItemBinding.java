/*
 * Inflates or wraps the episode_item layout and exposes its LinearLayout root, a highlight mark, a
 * selected mark, an episode-number text view and a card view. bind resolves the four children in
 * that order and returns an instance only when every one is present, throwing a
 * NullPointerException with the resource name of the first missing ID otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of episode_item that the callers use.
 */
public final class EpisodeItemBinding implements ViewBinding {
  /**
   * Named root rather than rootView; getRoot returns this field.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * highlightMark, selectedMark and card are typed as plain View, so bind accepts any view class
   * under those IDs, while episodeNumber must be a TextView or the assignment fails with
   * ClassCastException.
   */
  @NonNull
  public final View highlightMark;

  @NonNull
  public final View selectedMark;

  @NonNull
  public final TextView episodeNumber;

  @NonNull
  public final View card;

  public EpisodeItemBinding(@NonNull LinearLayout root, @NonNull View highlightMark, @NonNull View selectedMark, @NonNull TextView episodeNumber, @NonNull View card) {
    this.root = root;
    this.highlightMark = highlightMark;
    this.selectedMark = selectedMark;
    this.episodeNumber = episodeNumber;
    this.card = card;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EpisodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.episode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.highlight_mark;
      View highlightMark = ViewBindings.findChildViewById(rootView, id);
      if (highlightMark == null) {
        break missingId;
      }

      id = R.id.selected_mark;
      View selectedMark = ViewBindings.findChildViewById(rootView, id);
      if (selectedMark == null) {
        break missingId;
      }

      id = R.id.episode_number;
      TextView episodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (episodeNumber == null) {
        break missingId;
      }

      id = R.id.card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the inflated root to be a
      // LinearLayout.
      return new EpisodeItemBinding((LinearLayout) rootView, highlightMark, selectedMark, episodeNumber, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
