/*
 * Binds the fragment_recommend layout, whose top element is an AutoRefreshLayout, to typed fields
 * that include a nested binding for the header_for_you child. inflate creates the tree and
 * optionally attaches it. It then finds the header, nsv_recommend and rv_recommend in that order,
 * and throws a NullPointerException naming the first one that is missing.
 */
package app.ui.binding;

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

public final class FragmentRecommendBinding implements ViewBinding {
  @NonNull
  public final AutoRefreshLayout rootView;

  /**
   * Wraps the included header view; HeaderForYouBinding.bind builds it from that view, so it is
   * not stored as a plain view.
   */
  @NonNull
  public final HeaderForYouBinding headerForYou;

  @NonNull
  public final NestedScrollView nsvRecommend;

  /**
   * Same object as rootView, because inflate passes the root once for each of the two fields.
   */
  @NonNull
  public final AutoRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecommend;

  public FragmentRecommendBinding(@NonNull AutoRefreshLayout rootView,
      @NonNull HeaderForYouBinding headerForYou, @NonNull NestedScrollView nsvRecommend,
      @NonNull AutoRefreshLayout refreshLayout, @NonNull RecyclerView rvRecommend) {
    this.rootView = rootView;
    this.headerForYou = headerForYou;
    this.nsvRecommend = nsvRecommend;
    this.refreshLayout = refreshLayout;
    this.rvRecommend = rvRecommend;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaving the block early means the view with this id was not found.
    int id;
    missingId: {
      // The header is checked first and, unlike the other lookups, id is not set before it. On a
      // miss, control skips to the assignment after this if, so the error still names
      // header_for_you.
      View headerForYou = ViewBindings.findChildViewById(root, R.id.header_for_you);
      if (headerForYou != null) {
        HeaderForYouBinding binding_headerForYou = HeaderForYouBinding.bind(headerForYou);
        id = R.id.nsv_recommend;
        NestedScrollView nsvRecommend = ViewBindings.findChildViewById(root, id);
        if (nsvRecommend == null) {
          break missingId;
        }

        // The root itself is the refresh layout, so no lookup is done; a root of any other type
        // throws ClassCastException here.
        AutoRefreshLayout refreshLayout = (AutoRefreshLayout) root;

        id = R.id.rv_recommend;
        RecyclerView rvRecommend = ViewBindings.findChildViewById(root, id);
        if (rvRecommend == null) {
          break missingId;
        }

        return new FragmentRecommendBinding(refreshLayout, binding_headerForYou,
            nsvRecommend, refreshLayout, rvRecommend);
      }
      id = R.id.header_for_you;
    }
    // Reached by a break or by the missing-header path; in each case id holds the id that was not
    // found.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
