/*
 * Inflates the IPTV list layout, or binds a view that is already inflated, and exposes its
 * ConstraintLayout root and a TvRecyclerView. inflate only creates the view and optionally
 * attaches it, then hands it to bind, which does all the lookups. The same checks therefore apply
 * to both entry points.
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

import org.drive_hunter.R;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class IptvListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * root is a second name for rootView; the constructor sets both to the same object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TvRecyclerView rvIptvList;

  public IptvListBinding(@NonNull ConstraintLayout rootView, @NonNull TvRecyclerView rvIptvList) {
    this.rootView = rootView;
    this.root = rootView;
    this.rvIptvList = rvIptvList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static IptvListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_iptv_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IptvListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.rv_iptv_list;
      TvRecyclerView rvIptvList = ViewBindings.findChildViewById(rootView, id);
      if (rvIptvList == null) {
        break missingId;
      }

      // tv_iptv_tip has to exist for bind to return, though the binding keeps no reference to it.
      id = R.id.tv_iptv_tip;
      TextView tvIptvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvIptvTip == null) {
        break missingId;
      }

      // bind accepts any View, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new IptvListBinding((ConstraintLayout) rootView, rvIptvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
