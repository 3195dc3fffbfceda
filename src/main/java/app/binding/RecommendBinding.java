/*
 * Inflates the recommend fragment layout, whose root is an AutoRefreshLayout, and collects a
 * nested header binding, a NestedScrollView and a RecyclerView. inflate finds the header view
 * first and wraps it with HeaderForYouBinding.bind before the other lookups. The header's binding
 * is therefore built even if a later lookup fails. The root doubles as the refreshLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;

public final class RecommendBinding implements ViewBinding {
  @NonNull
  public final AutoRefreshLayout rootView;

  @NonNull
  public final HeaderForYouBinding headerForYou;

  @NonNull
  public final NestedScrollView nsvRecommend;

  /**
   * Same object as rootView; inflate fills it by casting the root itself rather than by an id
   * lookup.
   */
  @NonNull
  public final AutoRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecommend;

  public RecommendBinding(@NonNull AutoRefreshLayout rootView,
      @NonNull HeaderForYouBinding headerForYou, @NonNull NestedScrollView nsvRecommend,
      @NonNull AutoRefreshLayout refreshLayout, @NonNull RecyclerView rvRecommend) {
    this.rootView = rootView;
    this.headerForYou = headerForYou;
    this.nsvRecommend = nsvRecommend;
    this.refreshLayout = refreshLayout;
    this.rvRecommend = rvRecommend;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added to it by hand after
    // inflating with attachToRoot false.
    View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.header_for_you;
      View headerForYou = ViewBindings.findChildViewById(root, id);
      if (headerForYou == null) {
        break missingId;
      }
      // The found header view goes to HeaderForYouBinding.bind, and that binding, not the raw
      // view, is what the headerForYou field holds.
      HeaderForYouBinding binding_headerForYou = HeaderForYouBinding.bind(headerForYou);

      id = R.id.nsv_recommend;
      NestedScrollView nsvRecommend = ViewBindings.findChildViewById(root, id);
      if (nsvRecommend == null) {
        break missingId;
      }

      // The root is cast here and again in the return; a root that is not an AutoRefreshLayout
      // throws ClassCastException at this line, after the header and scroll view were already
      // found.
      AutoRefreshLayout refreshLayout = (AutoRefreshLayout) root;

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(root, id);
      if (rvRecommend == null) {
        break missingId;
      }

      return new RecommendBinding((AutoRefreshLayout) root, binding_headerForYou, nsvRecommend,
          refreshLayout, rvRecommend);
    }
    // Only header_for_you, nsv_recommend and rv_recommend can lead here, because the refresh
    // layout needs no lookup.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
