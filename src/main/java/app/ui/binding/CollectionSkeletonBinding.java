/*
 * Binds the collection placeholder layout, a LinearLayout holding six poster shimmer views and a
 * title shimmer view. inflate creates the layout and may add it to a parent. It then resolves each
 * shimmer view in a fixed order, and the first one not found ends the lookup with a
 * NullPointerException. The resulting object only exposes the views and makes no calls on them
 * itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.zenvevik.mobile.MobileShimmerView;

public final class CollectionSkeletonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, since both are set from the one constructor
   * argument.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MobileShimmerView poster1;

  @NonNull
  public final MobileShimmerView poster2;

  @NonNull
  public final MobileShimmerView poster3;

  @NonNull
  public final MobileShimmerView poster4;

  @NonNull
  public final MobileShimmerView poster5;

  @NonNull
  public final MobileShimmerView poster6;

  @NonNull
  public final MobileShimmerView title;

  public CollectionSkeletonBinding(@NonNull LinearLayout rootView,
      @NonNull MobileShimmerView poster1, @NonNull MobileShimmerView poster2,
      @NonNull MobileShimmerView poster3, @NonNull MobileShimmerView poster4,
      @NonNull MobileShimmerView poster5, @NonNull MobileShimmerView poster6,
      @NonNull MobileShimmerView title) {
    this.rootView = rootView;
    this.root = rootView;
    this.poster1 = poster1;
    this.poster2 = poster2;
    this.poster3 = poster3;
    this.poster4 = poster4;
    this.poster5 = poster5;
    this.poster6 = poster6;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout and not the parent. The parent is
    // passed only so the XML layout params are resolved against it, and it is added by hand just
    // below.
    View root = inflater.inflate(R.layout.item_mobile_collection_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the view that was
    // missing. For example, if poster4 is absent, the lookups for poster1 to poster3 succeed and
    // the error reports poster4.
    missingId: {
      id = R.id.poster1;
      MobileShimmerView poster1 = ViewBindings.findChildViewById(root, id);
      if (poster1 == null) {
        break missingId;
      }

      id = R.id.poster2;
      MobileShimmerView poster2 = ViewBindings.findChildViewById(root, id);
      if (poster2 == null) {
        break missingId;
      }

      id = R.id.poster3;
      MobileShimmerView poster3 = ViewBindings.findChildViewById(root, id);
      if (poster3 == null) {
        break missingId;
      }

      id = R.id.poster4;
      MobileShimmerView poster4 = ViewBindings.findChildViewById(root, id);
      if (poster4 == null) {
        break missingId;
      }

      id = R.id.poster5;
      MobileShimmerView poster5 = ViewBindings.findChildViewById(root, id);
      if (poster5 == null) {
        break missingId;
      }

      id = R.id.poster6;
      MobileShimmerView poster6 = ViewBindings.findChildViewById(root, id);
      if (poster6 == null) {
        break missingId;
      }

      // The title ID comes from the xyz.dortavo.view resource class, not from the app's own R.
      id = xyz.dortavo.view.R.id.title;
      MobileShimmerView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      return new CollectionSkeletonBinding((LinearLayout) root, poster1, poster2, poster3,
          poster4, poster5, poster6, title);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
