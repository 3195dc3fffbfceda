/*
 * Inflates the item_league_sports layout and holds its root plus three child views, so a binding
 * exists only when every one of them was found. The static inflate method builds the view tree and
 * attaches it if asked. It then looks up the icon, the shimmer container and the text view in that
 * order and passes them to the constructor, which stores them unchanged. The root is cast to
 * ConstraintLayout, so the layout's top element must be one or a ClassCastException follows.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.drive_hunter.R;

import xyz.dortavo.view.widget.RoundImageView;

public final class ItemLeagueSportsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivLeagueSports;

  @NonNull
  public final ShimmerFrameLayout shimmerLeagueSports;

  @NonNull
  public final TextView tvLeagueSports;

  public ItemLeagueSportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivLeagueSports,
      @NonNull ShimmerFrameLayout shimmerLeagueSports, @NonNull TextView tvLeagueSports) {
    this.rootView = rootView;
    this.ivLeagueSports = ivLeagueSports;
    this.shimmerLeagueSports = shimmerLeagueSports;
    this.tvLeagueSports = tvLeagueSports;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeagueSportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply the root's layout params,
    // while the flag below decides whether it is really added.
    View root = inflater.inflate(R.layout.item_league_sports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A lookup that finds nothing breaks out to the throw after this block, and only a full run
    // reaches the return. For example, if the icon is found but the shimmer view is not, id still
    // holds shimmer_league_sports, so that is the name reported.
    missingId: {
      id = R.id.iv_league_sports;
      RoundImageView ivLeagueSports = ViewBindings.findChildViewById(root, id);
      if (ivLeagueSports == null) {
        break missingId;
      }

      id = R.id.shimmer_league_sports;
      ShimmerFrameLayout shimmerLeagueSports = ViewBindings.findChildViewById(root, id);
      if (shimmerLeagueSports == null) {
        break missingId;
      }

      id = R.id.tv_league_sports;
      TextView tvLeagueSports = ViewBindings.findChildViewById(root, id);
      if (tvLeagueSports == null) {
        break missingId;
      }

      return new ItemLeagueSportsBinding((ConstraintLayout) root, ivLeagueSports, shimmerLeagueSports,
          tvLeagueSports);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
