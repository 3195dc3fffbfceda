/*
 * Binds the item_sport_matches layout, exposing the match background, both team images, the team
 * container, a shimmer container and the time and title texts as typed, final fields. inflate
 * builds the item, checks eight child ids in order and then creates the binding. The first id it
 * cannot find ends binding with a NullPointerException that names it. The shimmer container comes
 * from the Facebook Shimmer library, and nothing here starts its animation.
 */
package app.ui.binding;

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

public final class SportMatchesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed as a plain View, so bg_match can be any view class in the layout.
   */
  @NonNull
  public final View bgMatch;

  @NonNull
  public final ImageView ivTeam1;

  @NonNull
  public final ImageView ivTeam2;

  @NonNull
  public final ConstraintLayout layoutTeams;

  @NonNull
  public final ShimmerFrameLayout shimmerSportMatches;

  @NonNull
  public final TextView tvMatchTime;

  @NonNull
  public final TextView tvMatchTitle;

  public SportMatchesBinding(@NonNull ConstraintLayout root, @NonNull View bgMatch,
      @NonNull ImageView ivTeam1, @NonNull ImageView ivTeam2,
      @NonNull ConstraintLayout layoutTeams, @NonNull ShimmerFrameLayout shimmerSportMatches,
      @NonNull TextView tvMatchTime, @NonNull TextView tvMatchTitle) {
    this.root = root;
    this.bgMatch = bgMatch;
    this.ivTeam1 = ivTeam1;
    this.ivTeam2 = ivTeam2;
    this.layoutTeams = layoutTeams;
    this.shimmerSportMatches = shimmerSportMatches;
    this.tvMatchTime = tvMatchTime;
    this.tvMatchTitle = tvMatchTitle;
  }

  @NonNull
  public static SportMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens by hand. A true attachToParent
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_sport_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out past the return, leaving id set to the id that was not found.
    missingId: {
      id = R.id.bg_match;
      View bgMatch = ViewBindings.findChildViewById(root, id);
      if (bgMatch == null) {
        break missingId;
      }

      // The center guideline is also required, so a layout without it fails binding, although the
      // constructor does not take it.
      id = R.id.guideline_center_vertical;
      Guideline guidelineCenterVertical = ViewBindings.findChildViewById(root, id);
      if (guidelineCenterVertical == null) {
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

      // The result is assigned to ShimmerFrameLayout, so a view of another class under
      // shimmer_sport_matches throws ClassCastException instead of returning null.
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

      // Casting root to ConstraintLayout throws ClassCastException if the item layout's top
      // element is another type.
      return new SportMatchesBinding((ConstraintLayout) root, bgMatch, ivTeam1, ivTeam2,
          layoutTeams, shimmerSportMatches, tvMatchTime, tvMatchTitle);
    }
    // Example: if tv_match_title is missing, id still holds R.id.tv_match_title, and the message
    // ends with its full resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the ConstraintLayout stored as root, the top of the inflated item.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
