/*
 * Binds the item_select_dialog layout, a ConstraintLayout root holding an image view and a text
 * view, to final typed fields. Both inflate overloads inflate the layout and pass the result to
 * bind; bind can also attach to a view tree created elsewhere. bind looks for iv_logo and then
 * tv_item_text beneath the root and throws on the first one absent, so a binding always holds
 * both.
 */
package xyz.dortavo.view.databinding;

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

import xyz.dortavo.view.R;

public final class ItemSelectDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvItemText;

  public ItemSelectDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvItemText) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvItemText = tvItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve against it; attaching
    // happens below and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the break jumps past the return with id naming that view; for example a
    // missing tv_item_text leaves id as R.id.tv_item_text.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_item_text;
      TextView tvItemText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups succeed.
      return new ItemSelectDialogBinding((ConstraintLayout) rootView, ivLogo, tvItemText);
    }
    // getResourceName yields a package:id/name string, which is appended to the fixed message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
