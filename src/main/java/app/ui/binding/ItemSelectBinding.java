/*
 * Inflates a selectable list item and binds its LinearLayout root, two image views (ivAiLogo and
 * ivSelected) and two text views (tvHi and tvSubtitle). inflate checks the children in that order.
 * It stops at the first one missing and throws an exception naming its ID; otherwise it builds a
 * binding with all five references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class ItemSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivAiLogo;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvHi;

  @NonNull
  public final TextView tvSubtitle;

  public ItemSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAiLogo,
      @NonNull ImageView ivSelected, @NonNull TextView tvHi, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    // root is another name for rootView, so both always point to the same LinearLayout.
    this.root = rootView;
    this.ivAiLogo = ivAiLogo;
    this.ivSelected = ivSelected;
    this.tvHi = tvHi;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but without attaching, so that attachment depends
    // only on attachToParent.
    View rootView = inflater.inflate(R.layout.item_select, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(rootView);
    }
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_ai_logo;
      ImageView ivAiLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAiLogo == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_hi;
      TextView tvHi = ViewBindings.findChildViewById(rootView, id);
      if (tvHi == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemSelectBinding((LinearLayout) rootView, ivAiLogo, ivSelected, tvHi, tvSubtitle);
    }
    // For example, if both images are found but tv_hi is missing, id holds R.id.tv_hi, the message
    // names it, and tv_subtitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
