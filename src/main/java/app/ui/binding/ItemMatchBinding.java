/*
 * Gives callers typed access to the children of one item_match row: team images and names, league,
 * score, time, a playing indicator, a status image, an inner layout and a bottom line. inflate
 * produces the layout and optionally attaches it to parent. It then resolves the eleven children
 * by id one after another, stopping at the first that is absent. Only when all are found does it
 * cast the top view and pass everything to the constructor, whose final fields are set once and so
 * reflect the tree as it was at creation.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.widget.PlayingView;

public final class ItemMatchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; the constructor assigns both from one argument, so either name
   * reaches the row's top layout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivMatchTeam1;

  @NonNull
  public final ImageView ivMatchTeam2;

  @NonNull
  public final PlayingView ivPlaying;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ConstraintLayout layoutMatchItem;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final TextView tvMatchLeague;

  @NonNull
  public final TextView tvMatchScore;

  @NonNull
  public final TextView tvMatchTeam1;

  @NonNull
  public final TextView tvMatchTeam2;

  @NonNull
  public final TextView tvMatchTime;

  public ItemMatchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMatchTeam1,
      @NonNull ImageView ivMatchTeam2, @NonNull PlayingView ivPlaying,
      @NonNull ImageView ivStatus, @NonNull ConstraintLayout layoutMatchItem,
      @NonNull View lineBottom, @NonNull TextView tvMatchLeague, @NonNull TextView tvMatchScore,
      @NonNull TextView tvMatchTeam1, @NonNull TextView tvMatchTeam2,
      @NonNull TextView tvMatchTime) {
    this.rootView = rootView;
    this.root = rootView;
    this.ivMatchTeam1 = ivMatchTeam1;
    this.ivMatchTeam2 = ivMatchTeam2;
    this.ivPlaying = ivPlaying;
    this.ivStatus = ivStatus;
    this.layoutMatchItem = layoutMatchItem;
    this.lineBottom = lineBottom;
    this.tvMatchLeague = tvMatchLeague;
    this.tvMatchScore = tvMatchScore;
    this.tvMatchTeam1 = tvMatchTeam1;
    this.tvMatchTeam2 = tvMatchTeam2;
    this.tvMatchTime = tvMatchTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only lets the inflater derive layout params for the root; the view is not
    // attached until the next step, which needs parent to be non-null when attachToParent is true.
    View rootView = inflater.inflate(R.layout.item_match, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // On the first missing child, the resource name of its id is reported.
    int id;
    // Each step overwrites id before its lookup, so after a break id holds the first child not
    // found; for example, if iv_match_team_1 and iv_match_team_2 exist but iv_playing does not, id
    // is R.id.iv_playing and the message ends with its name in the form package:id/iv_playing.
    missingId: {
      id = R.id.iv_match_team_1;
      // Lookups search only the root's descendants, not the root itself, so an id placed on the
      // top element would not satisfy any of these checks.
      ImageView ivMatchTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchTeam1 == null) {
        break missingId;
      }

      id = R.id.iv_match_team_2;
      ImageView ivMatchTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchTeam2 == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      // The generic lookup casts to PlayingView at this assignment, so a view of another type
      // under iv_playing throws ClassCastException rather than reaching the null check.
      PlayingView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layout_match_item;
      ConstraintLayout layoutMatchItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutMatchItem == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.tv_match_league;
      TextView tvMatchLeague = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchLeague == null) {
        break missingId;
      }

      id = R.id.tv_match_score;
      TextView tvMatchScore = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchScore == null) {
        break missingId;
      }

      id = R.id.tv_match_team_1;
      TextView tvMatchTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTeam1 == null) {
        break missingId;
      }

      id = R.id.tv_match_team_2;
      TextView tvMatchTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTeam2 == null) {
        break missingId;
      }

      id = R.id.tv_match_time;
      TextView tvMatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTime == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; it runs only after all
      // eleven children were found.
      return new ItemMatchBinding((ConstraintLayout) rootView, ivMatchTeam1, ivMatchTeam2,
          ivPlaying, ivStatus, layoutMatchItem, lineBottom, tvMatchLeague, tvMatchScore,
          tvMatchTeam1, tvMatchTeam2, tvMatchTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
