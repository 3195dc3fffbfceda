/*
 * Binds the header_sports layout: two TvRecyclerView lists, a ShimmerFrameLayout and two text
 * views under a ConstraintLayout root. inflate creates the view tree and attaches it to parent
 * only on request. It then checks each required id in sequence and passes the found views to the
 * constructor. Any absent id stops the checks and is raised by resource name in a
 * NullPointerException.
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

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class HeaderSportsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Alias of rootView, set from the same constructor argument, so both final fields always point
   * to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TvRecyclerView rvLeagues;

  @NonNull
  public final TvRecyclerView rvTopCollection;

  @NonNull
  public final ShimmerFrameLayout shimmerCategory;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvSort;

  public HeaderSportsBinding(@NonNull ConstraintLayout rootView, @NonNull TvRecyclerView rvLeagues,
      @NonNull TvRecyclerView rvTopCollection, @NonNull ShimmerFrameLayout shimmerCategory,
      @NonNull TextView tvCategory, @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.root = rootView;
    this.rvLeagues = rvLeagues;
    this.rvTopCollection = rvTopCollection;
    this.shimmerCategory = shimmerCategory;
    this.tvCategory = tvCategory;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.header_sports, parent, false);
    // parent is dereferenced when attachToParent is true, so that combination needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // A missing view breaks out with its id for the error below.
    int id;
    // The first absent id breaks out of this block with id holding its value. Found views stay
    // local and are used only if the whole sequence succeeds.
    missingId: {
      id = R.id.layout_category;
      ConstraintLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.rv_leagues;
      TvRecyclerView rvLeagues = ViewBindings.findChildViewById(rootView, id);
      if (rvLeagues == null) {
        break missingId;
      }

      id = R.id.rv_top_collection;
      TvRecyclerView rvTopCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvTopCollection == null) {
        break missingId;
      }

      id = R.id.shimmer_category;
      ShimmerFrameLayout shimmerCategory = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCategory == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameter list. The cast requires a
      // ConstraintLayout root or throws ClassCastException.
      return new HeaderSportsBinding((ConstraintLayout) rootView, rvLeagues, rvTopCollection,
          shimmerCategory, tvCategory, tvSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
