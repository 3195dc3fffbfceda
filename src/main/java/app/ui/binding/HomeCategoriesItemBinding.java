/*
 * Inflates the mobile home categories item layout and exposes its LinearLayout root plus three
 * containers and eight topic image views. inflate resolves the children by id in declaration
 * order. The first lookup that returns null stops the search, and its id is turned into a resource
 * name for the thrown NullPointerException. root and rootView hold the same LinearLayout, so
 * either may be used as the row's top view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeCategoriesItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Alias of rootView, set from the same constructor argument; it is not an independent child
   * view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout items;

  @NonNull
  public final LinearLayout kids;

  @NonNull
  public final HorizontalScrollView scroll;

  @NonNull
  public final ImageView topic1;

  @NonNull
  public final ImageView topic2;

  @NonNull
  public final ImageView topic3;

  @NonNull
  public final ImageView topic4;

  @NonNull
  public final ImageView topic5;

  @NonNull
  public final ImageView topic6;

  @NonNull
  public final ImageView topic7;

  @NonNull
  public final ImageView topic8;

  /**
   * The constructor takes no separate root argument; it stores rootView twice, so root and
   * rootView cannot diverge. inflate calls it only after all lookups have returned non-null views.
   */
  public HomeCategoriesItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout items,
      @NonNull LinearLayout kids, @NonNull HorizontalScrollView scroll, @NonNull ImageView topic1,
      @NonNull ImageView topic2, @NonNull ImageView topic3, @NonNull ImageView topic4,
      @NonNull ImageView topic5, @NonNull ImageView topic6, @NonNull ImageView topic7,
      @NonNull ImageView topic8) {
    this.rootView = rootView;
    this.root = rootView;
    this.items = items;
    this.kids = kids;
    this.scroll = scroll;
    this.topic1 = topic1;
    this.topic2 = topic2;
    this.topic3 = topic3;
    this.topic4 = topic4;
    this.topic5 = topic5;
    this.topic6 = topic6;
    this.topic7 = topic7;
    this.topic8 = topic8;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCategoriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. The view is attached by addView below
    // when attachToParent is true, which then needs a non-null parent.
    View rootView = inflater.inflate(R.layout.item_mobile_home_categories, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.items;
      LinearLayout items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.kids;
      LinearLayout kids = ViewBindings.findChildViewById(rootView, id);
      if (kids == null) {
        break missingId;
      }

      id = R.id.scroll;
      HorizontalScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The eight topic image views are fetched one by one from topic_1 to topic_8. If both
      // topic_1 and topic_5 were absent, the exception would name topic_1, since the first failure
      // ends the block.
      id = R.id.topic_1;
      ImageView topic1 = ViewBindings.findChildViewById(rootView, id);
      if (topic1 == null) {
        break missingId;
      }

      id = R.id.topic_2;
      ImageView topic2 = ViewBindings.findChildViewById(rootView, id);
      if (topic2 == null) {
        break missingId;
      }

      id = R.id.topic_3;
      ImageView topic3 = ViewBindings.findChildViewById(rootView, id);
      if (topic3 == null) {
        break missingId;
      }

      id = R.id.topic_4;
      ImageView topic4 = ViewBindings.findChildViewById(rootView, id);
      if (topic4 == null) {
        break missingId;
      }

      id = R.id.topic_5;
      ImageView topic5 = ViewBindings.findChildViewById(rootView, id);
      if (topic5 == null) {
        break missingId;
      }

      id = R.id.topic_6;
      ImageView topic6 = ViewBindings.findChildViewById(rootView, id);
      if (topic6 == null) {
        break missingId;
      }

      id = R.id.topic_7;
      ImageView topic7 = ViewBindings.findChildViewById(rootView, id);
      if (topic7 == null) {
        break missingId;
      }

      id = R.id.topic_8;
      ImageView topic8 = ViewBindings.findChildViewById(rootView, id);
      if (topic8 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new HomeCategoriesItemBinding((LinearLayout) rootView, items, kids, scroll, topic1,
          topic2, topic3, topic4, topic5, topic6, topic7, topic8);
    }
    // getResourceName returns the package:type/entry form of the missing id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
