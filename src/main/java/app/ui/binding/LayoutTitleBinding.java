/*
 * Binds layout_title, a ConstraintLayout with a page title, a remaining-time block with its text,
 * and a TriangleView. inflate creates the tree and passes it to bind. bind is public so another
 * binding can wrap a title view that is already part of a larger tree, as
 * FragmentNotificationBinding does with its title view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import org.drive_hunter.R;

import xyz.dortavo.view.TriangleView;

public final class LayoutTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout llRemainTime;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final TriangleView tvTriangle;

  public LayoutTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llRemainTime, @NonNull TextView tvPageTitle,
      @NonNull TextView tvRemainTime, @NonNull TriangleView tvTriangle) {
    this.rootView = rootView;
    this.root = rootView;
    this.llRemainTime = llRemainTime;
    this.tvPageTitle = tvPageTitle;
    this.tvRemainTime = tvRemainTime;
    this.tvTriangle = tvTriangle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the title block's root ConstraintLayout. bind checks ll_remain_time,
   * tv_page_title, tv_remain_time and tv_triangle in that order and names the first one missing.
   * Because bind only searches beneath rootView, the title root itself is never looked up by id
   * here.
   */
  @NonNull
  public static LayoutTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ll_remain_time;
      ConstraintLayout llRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (llRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      TextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      // tvTriangle is a TriangleView from xyz.dortavo.view even though its name starts with tv.
      id = R.id.tv_triangle;
      TriangleView tvTriangle = ViewBindings.findChildViewById(rootView, id);
      if (tvTriangle == null) {
        break missingId;
      }

      return new LayoutTitleBinding((ConstraintLayout) rootView, llRemainTime, tvPageTitle,
          tvRemainTime, tvTriangle);
    }
    // The exception propagates out of whichever inflate called bind. A caller such as
    // FragmentNotificationBinding therefore reports this title child's id rather than one of its
    // own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
