/*
 * Gives typed access to the match screen layout: a ConstraintLayout root with four corner images,
 * a date area, a top line, three TvRecyclerViews and a no-data text. inflate creates the tree,
 * looks up all ten children in one pass and builds the binding only when each one is found; the
 * first absent id ends the pass with an exception. The binding holds no other state, and no
 * lookups happen after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class MatchActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLeftDown;

  @NonNull
  public final AppCompatImageView ivLeftUp;

  @NonNull
  public final AppCompatImageView ivTopLeft;

  @NonNull
  public final AppCompatImageView ivTopRight;

  @NonNull
  public final ConstraintLayout layoutDate;

  @NonNull
  public final View lineTop;

  /**
   * TvRecyclerView comes from xyz.dortavo.view, so the layout must declare that class, or a
   * subclass, for the three list fields.
   */
  @NonNull
  public final TvRecyclerView rvDate;

  @NonNull
  public final TvRecyclerView rvLeagues;

  @NonNull
  public final TvRecyclerView rvMatches;

  @NonNull
  public final TextView tvNoData;

  /**
   * Assigns the root and ten views as passed; parameters that share a type, such as the four
   * AppCompatImageViews, can be swapped without a compile error, so the argument order must match
   * the call in inflate.
   */
  public MatchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLeftDown, @NonNull AppCompatImageView ivLeftUp,
      @NonNull AppCompatImageView ivTopLeft, @NonNull AppCompatImageView ivTopRight,
      @NonNull ConstraintLayout layoutDate, @NonNull View lineTop, @NonNull TvRecyclerView rvDate,
      @NonNull TvRecyclerView rvLeagues, @NonNull TvRecyclerView rvMatches,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.ivLeftDown = ivLeftDown;
    this.ivLeftUp = ivLeftUp;
    this.ivTopLeft = ivTopLeft;
    this.ivTopRight = ivTopRight;
    this.layoutDate = layoutDate;
    this.lineTop = lineTop;
    this.rvDate = rvDate;
    this.rvLeagues = rvLeagues;
    this.rvMatches = rvMatches;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the ConstraintLayout root itself; when attachToParent is
    // true, parent must be non-null and receives the view before any lookup.
    View root = inflater.inflate(R.layout.activity_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Stops at the first missing view; its id goes into the exception.
    int id;
    missingId: {
      // Checks run in the order of the id names and the first null breaks out: if iv_left_up and
      // rv_date are both missing, iv_left_up is reported and rv_date is never searched.
      id = R.id.iv_left_down;
      AppCompatImageView ivLeftDown = ViewBindings.findChildViewById(root, id);
      if (ivLeftDown == null) {
        break missingId;
      }

      id = R.id.iv_left_up;
      AppCompatImageView ivLeftUp = ViewBindings.findChildViewById(root, id);
      if (ivLeftUp == null) {
        break missingId;
      }

      id = R.id.iv_top_left;
      AppCompatImageView ivTopLeft = ViewBindings.findChildViewById(root, id);
      if (ivTopLeft == null) {
        break missingId;
      }

      id = R.id.iv_top_right;
      AppCompatImageView ivTopRight = ViewBindings.findChildViewById(root, id);
      if (ivTopRight == null) {
        break missingId;
      }

      id = R.id.layout_date;
      ConstraintLayout layoutDate = ViewBindings.findChildViewById(root, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.line_top;
      // Typed as plain View, so any view class with id line_top is accepted.
      View lineTop = ViewBindings.findChildViewById(root, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.rv_date;
      TvRecyclerView rvDate = ViewBindings.findChildViewById(root, id);
      if (rvDate == null) {
        break missingId;
      }

      id = R.id.rv_leagues;
      TvRecyclerView rvLeagues = ViewBindings.findChildViewById(root, id);
      if (rvLeagues == null) {
        break missingId;
      }

      id = R.id.rv_matches;
      TvRecyclerView rvMatches = ViewBindings.findChildViewById(root, id);
      if (rvMatches == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(root, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new MatchActivityBinding((ConstraintLayout) root, ivLeftDown, ivLeftUp, ivTopLeft,
          ivTopRight, layoutDate, lineTop, rvDate, rvLeagues, rvMatches, tvNoData);
    }
    // Only a break reaches this point; id still holds the failing value because each step assigns
    // it just before its search.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
