/*
 * Binds the binding_item_match layout: score text, state icon, a score container, both teams'
 * icons and names, match time, league name, a divider and a background view. bind looks up these
 * eleven children in a fixed order and throws NullPointerException naming the first one the layout
 * lacks. A returned binding therefore has every field set, and its root is always a LinearLayout
 * because of the cast at the end.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of binding_item_match that the callers use.
 */
public final class ItemMatchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final ImageView stateIcon;

  /**
   * A LinearLayout inside the root; the lookup's cast on assignment throws ClassCastException if
   * score_layout names a view of another class.
   */
  @NonNull
  public final LinearLayout scoreLayout;

  /**
   * Team 1 and team 2 views share types, so only the IDs keep their sides apart; swapped IDs in
   * the layout would still bind.
   */
  @NonNull
  public final ImageView team1Icon;

  @NonNull
  public final ImageView team2Icon;

  @NonNull
  public final TextView team1Name;

  @NonNull
  public final TextView team2Name;

  @NonNull
  public final TextView matchTimeText;

  @NonNull
  public final TextView leagueNameText;

  /**
   * divider and background are plain View, so any widget under those IDs passes.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View background;

  /**
   * Assigns twelve references with no lookups or checks; parameters must be passed in this exact
   * order, since most share a type and a mix-up still compiles.
   */
  public ItemMatchBinding(@NonNull LinearLayout root, @NonNull TextView scoreText, @NonNull ImageView stateIcon, @NonNull LinearLayout scoreLayout, @NonNull ImageView team1Icon, @NonNull ImageView team2Icon, @NonNull TextView team1Name, @NonNull TextView team2Name, @NonNull TextView matchTimeText, @NonNull TextView leagueNameText, @NonNull View divider, @NonNull View background) {
    this.root = root;
    this.scoreText = scoreText;
    this.stateIcon = stateIcon;
    this.scoreLayout = scoreLayout;
    this.team1Icon = team1Icon;
    this.team2Icon = team2Icon;
    this.team1Name = team1Name;
    this.team2Name = team2Name;
    this.matchTimeText = matchTimeText;
    this.leagueNameText = leagueNameText;
    this.divider = divider;
    this.background = background;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent's layout parameters but unattached, then added only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.binding_item_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchBinding bind(@NonNull View rootView) {
    // Updated before each of the eleven lookups, so after a break it names the first missing view
    // in this order.
    int id;
    missingId: {
      // Lookups run from score_text to background; if both score_text and background were absent,
      // the exception would name score_text.
      id = R.id.score_text;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.state_icon;
      // Assignment casts the generic result to ImageView, so a view of another class under
      // state_icon throws ClassCastException.
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.score_layout;
      LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.team1_icon;
      ImageView team1Icon = ViewBindings.findChildViewById(rootView, id);
      if (team1Icon == null) {
        break missingId;
      }

      id = R.id.team2_icon;
      ImageView team2Icon = ViewBindings.findChildViewById(rootView, id);
      if (team2Icon == null) {
        break missingId;
      }

      id = R.id.team1_name;
      TextView team1Name = ViewBindings.findChildViewById(rootView, id);
      if (team1Name == null) {
        break missingId;
      }

      id = R.id.team2_name;
      TextView team2Name = ViewBindings.findChildViewById(rootView, id);
      if (team2Name == null) {
        break missingId;
      }

      id = R.id.match_time_text;
      TextView matchTimeText = ViewBindings.findChildViewById(rootView, id);
      if (matchTimeText == null) {
        break missingId;
      }

      id = R.id.league_name_text;
      TextView leagueNameText = ViewBindings.findChildViewById(rootView, id);
      if (leagueNameText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // Reached only after all eleven children were found; the root cast fails with
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new ItemMatchBinding((LinearLayout) rootView, scoreText, stateIcon, scoreLayout, team1Icon, team2Icon, team1Name, team2Name, matchTimeText, leagueNameText, divider, background);
    }
    // The resource name of the missing ID becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
