/*
 * Inflates the mobile recommend hero layout and keeps its FrameLayout root plus two FrameLayout
 * children, the loading indicator and the posters container. inflate requires four ids, including
 * a LinearLayout of dots and a ViewPager2 of pages. It throws on the first id it cannot find.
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

public final class MobileRecommendHeroBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingIndicator;

  @NonNull
  public final FrameLayout posters;

  public MobileRecommendHeroBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadingIndicator, @NonNull FrameLayout posters) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.posters = posters;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileRecommendHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point; with attachToParent true it must be
    // non-null, since the root is then added to it.
    View root = inflater.inflate(R.layout.layout_mobile_recommend_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // dots is checked but not stored; the binding offers no field for it.
      id = R.id.dots;
      LinearLayout dots = ViewBindings.findChildViewById(root, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      FrameLayout loadingIndicator = ViewBindings.findChildViewById(root, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // pages likewise must exist but is not kept in the binding.
      id = R.id.pages;
      ViewPager2 pages = ViewBindings.findChildViewById(root, id);
      if (pages == null) {
        break missingId;
      }

      id = R.id.posters;
      FrameLayout posters = ViewBindings.findChildViewById(root, id);
      if (posters == null) {
        break missingId;
      }

      return new MobileRecommendHeroBinding((FrameLayout) root, loadingIndicator, posters);
    }
    // Lookups run dots, loading_indicator, pages, posters, so if two views are absent the message
    // names whichever comes first in that order.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
