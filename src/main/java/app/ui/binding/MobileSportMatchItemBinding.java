/*
 * Binds the item_mobile_sport_match layout: a LinearLayout root with views for a badge, a card, a
 * score, two team images, a time and a title. inflate builds the item, checks each child id in
 * order and wraps the views as typed, final fields. The first id it cannot find ends binding with
 * a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.CustomImageView;

public final class MobileSportMatchItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView badge;

  @NonNull
  public final FrameLayout card;

  @NonNull
  public final TextView score;

  @NonNull
  public final CustomImageView teamOne;

  @NonNull
  public final CustomImageView teamTwo;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  public MobileSportMatchItemBinding(@NonNull LinearLayout root, @NonNull TextView badge,
      @NonNull FrameLayout card, @NonNull TextView score, @NonNull CustomImageView teamOne,
      @NonNull CustomImageView teamTwo, @NonNull TextView time, @NonNull TextView title) {
    this.root = root;
    this.badge = badge;
    this.card = card;
    this.score = score;
    this.teamOne = teamOne;
    this.teamTwo = teamTwo;
    this.time = time;
    this.title = title;
  }

  @NonNull
  public static MobileSportMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attaching is done by hand. With
    // attachToParent true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_mobile_sport_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Breaking out of this labeled block skips the return, and id keeps the id of the view that
    // was missing.
    missingId: {
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(root, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.card;
      FrameLayout card = ViewBindings.findChildViewById(root, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(root, id);
      if (score == null) {
        break missingId;
      }

      // The result is assigned to CustomImageView, so if team_one exists but is a different class,
      // the assignment throws ClassCastException rather than returning null.
      id = R.id.team_one;
      CustomImageView teamOne = ViewBindings.findChildViewById(root, id);
      if (teamOne == null) {
        break missingId;
      }

      id = R.id.team_two;
      CustomImageView teamTwo = ViewBindings.findChildViewById(root, id);
      if (teamTwo == null) {
        break missingId;
      }

      // Time and title ids come from the xyz.dortavo.view R class, so renaming them there breaks
      // this lookup, not the app's R.
      id = xyz.dortavo.view.R.id.time;
      TextView time = ViewBindings.findChildViewById(root, id);
      if (time == null) {
        break missingId;
      }

      id = xyz.dortavo.view.R.id.title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // Casting root to LinearLayout throws ClassCastException if the item layout's top element is
      // another type.
      return new MobileSportMatchItemBinding((LinearLayout) root, badge, card, score, teamOne,
          teamTwo, time, title);
    }
    // Whichever id failed, whether from the app's R or the library's R, is turned into its
    // resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
