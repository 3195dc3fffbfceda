/*
 * Inflates a league/match list item and returns a holder for its root, icon and label. inflate
 * builds the view detached, attaches it only on request, then looks up iv_league_sports and
 * tv_league_sports in that order. If either lookup returns null, control leaves the labeled block
 * with id still set to the failed lookup, and a NullPointerException carrying its resource name is
 * thrown.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class LeagueMatchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivLeagueSports;

  @NonNull
  public final TextView tvLeagueSports;

  public LeagueMatchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLeagueSports, @NonNull TextView tvLeagueSports) {
    this.rootView = rootView;
    // root and rootView refer to the same ConstraintLayout, so either one reaches the item's
    // top-level view.
    this.root = rootView;
    this.ivLeagueSports = ivLeagueSports;
    this.tvLeagueSports = tvLeagueSports;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.item_league_match, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      id = R.id.iv_league_sports;
      ImageView ivLeagueSports = ViewBindings.findChildViewById(rootView, id);
      if (ivLeagueSports == null) {
        break missingId;
      }

      id = R.id.tv_league_sports;
      TextView tvLeagueSports = ViewBindings.findChildViewById(rootView, id);
      if (tvLeagueSports == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // fails with ClassCastException.
      return new LeagueMatchItemBinding((ConstraintLayout) rootView, ivLeagueSports,
          tvLeagueSports);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
