/*
 * Wraps the league sort screen layout, a ConstraintLayout whose league list is a TvRecyclerView
 * and whose done control is a TextView. inflate builds the tree, finds both views by ID and
 * returns them with the root, throwing a NullPointerException that names the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class LeagueSortBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TvRecyclerView leagueList;

  @NonNull
  public final TextView doneButton;

  public LeagueSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull TvRecyclerView leagueList, @NonNull TextView doneButton) {
    this.rootView = rootView;
    this.leagueList = leagueList;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root stays this ConstraintLayout. With attachToParent true, a
    // non-null parent is required for addView.
    View root = inflater.inflate(R.layout.activity_league_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.rv_league_sort;
      TvRecyclerView leagueList = ViewBindings.findChildViewById(root, id);
      if (leagueList == null) {
        break missingId;
      }

      id = R.id.tv_league_sort_done;
      TextView doneButton = ViewBindings.findChildViewById(root, id);
      if (doneButton == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new LeagueSortBinding((ConstraintLayout) root, leagueList, doneButton);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
