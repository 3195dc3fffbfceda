/*
 * Inflates or wraps the episodes layout and exposes its LinearLayout root, a RecyclerView and two
 * text views for season text and a season button. bind looks the three children up in order and
 * returns an instance only if all are found, otherwise throwing a NullPointerException that
 * carries the resource name of the first missing ID.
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
 * Holds the views of episodes that the callers use.
 */
public final class EpisodesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView seasonText;

  /**
   * Typed as TextView, so any TextView subclass under season_button satisfies bind.
   */
  @NonNull
  public final TextView seasonButton;

  public EpisodesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView seasonText, @NonNull TextView seasonButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.seasonText = seasonText;
    this.seasonButton = seasonButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      // findChildViewById is generic, so assigning its result to RecyclerView casts it; a view of
      // another class under recycler_view throws ClassCastException instead of the missing-view
      // error.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.season_text;
      TextView seasonText = ViewBindings.findChildViewById(rootView, id);
      if (seasonText == null) {
        break missingId;
      }

      id = R.id.season_button;
      TextView seasonButton = ViewBindings.findChildViewById(rootView, id);
      if (seasonButton == null) {
        break missingId;
      }

      return new EpisodesBinding((LinearLayout) rootView, recyclerView, seasonText, seasonButton);
    }
    // Only reached through a break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
