/*
 * Inflates or wraps the title_bar layout and finds three child views: one LinearLayout and two
 * TextViews. inflate builds the tree and passes its root to bind, which looks up ll_remain_time,
 * tv_remain_time and tv_triangle in that order. The first ID that finds no view ends binding with
 * a NullPointerException naming that ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of title_bar that the callers use.
 */
public final class TitleBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * llRemainTime and tvRemainTime are bound from separate IDs; where each sits in the tree is set
   * by the layout, not by this class.
   */
  @NonNull
  public final LinearLayout llRemainTime;

  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final TextView tvTriangle;

  public TitleBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRemainTime, @NonNull TextView tvRemainTime, @NonNull TextView tvTriangle) {
    this.rootView = rootView;
    this.llRemainTime = llRemainTime;
    this.tvRemainTime = tvRemainTime;
    this.tvTriangle = tvTriangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind expects; the manual
    // addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the ID that was being looked up. For example, with tv_triangle
    // absent, the message names tv_triangle after the first two lookups have already succeeded.
    missingId: {
      id = R.id.ll_remain_time;
      LinearLayout llRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (llRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      TextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_triangle;
      TextView tvTriangle = ViewBindings.findChildViewById(rootView, id);
      if (tvTriangle == null) {
        break missingId;
      }

      return new TitleBarBinding((LinearLayout) rootView, llRemainTime, tvRemainTime, tvTriangle);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
