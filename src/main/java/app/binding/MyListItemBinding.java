/*
 * Binds an inflated my_list_item layout to its root LinearLayout and five required children: two
 * TextViews, a CustomImageView and two views typed as plain View. inflate builds the tree, and
 * bind looks the children up one by one. The binding is constructed only when all five resolve,
 * and otherwise the first missing id is reported.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;
import xyz.dortavo.view.CustomImageView;

/**
 * Holds the views of my_list_item that the callers use.
 */
public final class MyListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View selectBadge;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final View ratingLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CustomImageView posterView;

  /**
   * Parameter order differs from field order: ratingLayout comes last here, though it is declared
   * before titleText, so callers must follow this signature rather than the field list.
   * selectBadge and ratingLayout are both View, so a swap between them would still compile.
   */
  public MyListItemBinding(@NonNull LinearLayout root, @NonNull View selectBadge, @NonNull TextView ratingText, @NonNull TextView titleText, @NonNull CustomImageView posterView,
      @NonNull View ratingLayout) {
    this.root = root;
    this.selectBadge = selectBadge;
    this.ratingText = ratingText;
    this.titleText = titleText;
    this.posterView = posterView;
    this.ratingLayout = ratingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.my_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the constructor's argument order, and id keeps the current one. For instance,
    // a missing poster_view stops the search before rating_layout and is the name reported.
    missingId: {
      id = R.id.select_badge;
      View selectBadge = ViewBindings.findChildViewById(rootView, id);
      if (selectBadge == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.poster_view;
      // The assignment to CustomImageView acts as a cast. A view of another class with this id
      // fails with ClassCastException rather than being reported as missing.
      CustomImageView posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      View ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      // All five were found. The root is cast to LinearLayout, which throws if it is of another
      // class.
      return new MyListItemBinding((LinearLayout) rootView, selectBadge, ratingText, titleText, posterView, ratingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
