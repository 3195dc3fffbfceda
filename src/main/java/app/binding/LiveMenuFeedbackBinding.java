/*
 * Inflates the live-menu feedback layout and keeps the ImageView found under iv_qr_tg plus the
 * ConstraintLayout root. inflate checks three child views in order, the image and then two text
 * views, but stores only the image. Whichever is missing first is named in the thrown
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class LiveMenuFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Alias of rootView, assigned from the same constructor argument.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivQrTg;

  public LiveMenuFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivQrTg) {
    this.rootView = rootView;
    this.root = rootView;
    this.ivQrTg = ivQrTg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMenuFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added to it by hand after
    // inflation.
    View root = inflater.inflate(R.layout.layout_live_menu_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_qr_tg;
      ImageView ivQrTg = ViewBindings.findChildViewById(root, id);
      if (ivQrTg == null) {
        break missingId;
      }

      // These two text views must exist for inflate to succeed, yet neither is kept in a field.
      id = R.id.tv_live_feedback_tip;
      TextView tvLiveFeedbackTip = ViewBindings.findChildViewById(root, id);
      if (tvLiveFeedbackTip == null) {
        break missingId;
      }

      id = R.id.tv_tg;
      TextView tvTg = ViewBindings.findChildViewById(root, id);
      if (tvTg == null) {
        break missingId;
      }

      // Reaching here means all three lookups passed; the cast requires a ConstraintLayout at the
      // top of the layout.
      return new LiveMenuFeedbackBinding((ConstraintLayout) root, ivQrTg);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
