/*
 * Binds the layout_dialog_error_tip layout, a LinearLayout root with one text view, so callers
 * reach tv_error_tip directly. The inflate overloads create the tree and pass it to bind, which
 * throws a NullPointerException naming tv_error_tip if that view is absent.
 */
package xyz.dortavo.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.R;

public final class LayoutDialogErrorTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvErrorTip;

  public LayoutDialogErrorTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvErrorTip) {
    this.rootView = rootView;
    this.tvErrorTip = tvErrorTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogErrorTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogErrorTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root without attaching it; attaching is done by
    // addView only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_dialog_error_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogErrorTipBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, the block either returns a binding or breaks with id equal to
    // R.id.tv_error_tip.
    missingId: {
      id = R.id.tv_error_tip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even though the text view
      // was found.
      return new LayoutDialogErrorTipBinding((LinearLayout) rootView, tvErrorTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
