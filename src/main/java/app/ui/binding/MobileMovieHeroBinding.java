/*
 * Inflates layout_mobile_movie_hero and exposes only its FrameLayout root. inflate checks that a
 * shimmer placeholder, a dots LinearLayout and a ViewPager2 exist under the root, in that order,
 * before building the binding. None of these children is kept as a field, so callers reach them
 * through the root. If one is missing, inflate throws a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import org.drive_hunter.R;

import xyz.zenvevik.mobile.MobileShimmerView;

public final class MobileMovieHeroBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public MobileMovieHeroBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileMovieHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_mobile_movie_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // These three lookups only make inflate fail at once if the layout lacks them; the binding
    // keeps none of the found views.
    int id;
    missingId: {
      id = R.id.banner_placeholder;
      MobileShimmerView bannerPlaceholder = ViewBindings.findChildViewById(root, id);
      if (bannerPlaceholder == null) {
        break missingId;
      }

      id = R.id.dots;
      LinearLayout dots = ViewBindings.findChildViewById(root, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.pages;
      ViewPager2 pages = ViewBindings.findChildViewById(root, id);
      if (pages == null) {
        break missingId;
      }

      return new MobileMovieHeroBinding((FrameLayout) root);
    }
    // id holds the last id tried; for example, if dots is absent it is R.id.dots, and pages is
    // never looked up.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
