/*
 * Binds the layout_mobile_sports_header layout, exposing league and match containers plus a
 * horizontally scrolling row of types. inflate creates the layout and adds it to parent only when
 * asked. It then looks up the four children in order, and the first one missing becomes a
 * NullPointerException that names its id. A binding returned by inflate therefore has no unset
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SportsHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout leagues;

  @NonNull
  public final LinearLayout matches;

  /**
   * Scroll container for the types row; types is looked up from root on its own, not through this
   * view.
   */
  @NonNull
  public final HorizontalScrollView typeScroll;

  @NonNull
  public final LinearLayout types;

  public SportsHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout leagues,
      @NonNull LinearLayout matches, @NonNull HorizontalScrollView typeScroll,
      @NonNull LinearLayout types) {
    this.rootView = rootView;
    this.leagues = leagues;
    this.matches = matches;
    this.typeScroll = typeScroll;
    this.types = types;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SportsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params to the new view but does not receive it here; the view is
    // added only through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mobile_sports_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // A break skips the return below and falls through to the exception. For example, with leagues
    // found but matches missing, id is R.id.matches there, and type_scroll and types are never
    // searched.
    missingId: {
      id = R.id.leagues;
      LinearLayout leagues = ViewBindings.findChildViewById(root, id);
      if (leagues == null) {
        break missingId;
      }

      id = R.id.matches;
      LinearLayout matches = ViewBindings.findChildViewById(root, id);
      if (matches == null) {
        break missingId;
      }

      id = R.id.type_scroll;
      HorizontalScrollView typeScroll = ViewBindings.findChildViewById(root, id);
      if (typeScroll == null) {
        break missingId;
      }

      id = R.id.types;
      LinearLayout types = ViewBindings.findChildViewById(root, id);
      if (types == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout; otherwise it throws a
      // ClassCastException even though every child was found.
      return new SportsHeaderBinding((LinearLayout) root, leagues, matches, typeScroll, types);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
