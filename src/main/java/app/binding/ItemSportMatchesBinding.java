/*
 * Inflates item_sport_matches and collects its child views into a binding. Lookups run in a fixed
 * order inside a labeled block. The first lookup that returns null sends control past the block,
 * where a NullPointerException names that id. On success the ConstraintLayout root and seven child
 * views go to the constructor, which keeps them in final fields.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.drive_hunter.R;

public final class ItemSportMatchesBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * Filled from bg_match and kept as a plain View.
   */
  public final View matchBackground;

  public final ImageView team1Icon;

  public final ImageView team2Icon;

  public final ConstraintLayout teamsLayout;

  public final TextView matchTimeText;

  public final TextView matchTitleText;

  /**
   * Filled from shimmer_sport_matches. The constructor takes it before the two text views,
   * although the field is declared after them.
   */
  public final ShimmerFrameLayout shimmerContainer;

  public ItemSportMatchesBinding(ConstraintLayout root, View matchBackground, ImageView team1Icon,
      ImageView team2Icon, ConstraintLayout teamsLayout, ShimmerFrameLayout shimmerContainer,
      TextView matchTimeText, TextView matchTitleText) {
    this.root = root;
    this.matchBackground = matchBackground;
    this.team1Icon = team1Icon;
    this.team2Icon = team2Icon;
    this.teamsLayout = teamsLayout;
    this.shimmerContainer = shimmerContainer;
    this.matchTimeText = matchTimeText;
    this.matchTitleText = matchTitleText;
  }

  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemSportMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is added to parent on the next lines when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sport_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each lookup sets id first, so a null result breaks out with id naming the view that is
    // missing.
    missingId: {
      id = R.id.bg_match;
      View bgMatch = ViewBindings.findChildViewById(root, id);
      if (bgMatch == null) {
        break missingId;
      }

      id = R.id.guideline_center_vertical;
      Guideline guideline = ViewBindings.findChildViewById(root, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_team_1;
      ImageView ivTeam1 = ViewBindings.findChildViewById(root, id);
      if (ivTeam1 == null) {
        break missingId;
      }

      id = R.id.iv_team_2;
      ImageView ivTeam2 = ViewBindings.findChildViewById(root, id);
      if (ivTeam2 == null) {
        break missingId;
      }

      id = R.id.layout_teams;
      ConstraintLayout layoutTeams = ViewBindings.findChildViewById(root, id);
      if (layoutTeams == null) {
        break missingId;
      }

      id = R.id.shimmer_sport_matches;
      ShimmerFrameLayout shimmerSportMatches = ViewBindings.findChildViewById(root, id);
      if (shimmerSportMatches == null) {
        break missingId;
      }

      id = R.id.tv_match_time;
      TextView tvMatchTime = ViewBindings.findChildViewById(root, id);
      if (tvMatchTime == null) {
        break missingId;
      }

      id = R.id.tv_match_title;
      TextView tvMatchTitle = ViewBindings.findChildViewById(root, id);
      if (tvMatchTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order rather than the lookup order; for example,
      // layoutTeams becomes teamsLayout and shimmerSportMatches becomes shimmerContainer. The root
      // cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemSportMatchesBinding((ConstraintLayout) root, bgMatch, ivTeam1, ivTeam2, layoutTeams, shimmerSportMatches, tvMatchTime, tvMatchTitle);
    }
    // Reached only after a break; getResourceName yields the package:id/entry form of the failing
    // id for the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
