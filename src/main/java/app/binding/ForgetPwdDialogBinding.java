/*
 * Binds the layout_dialog_forget_pwd layout to typed fields. inflate builds the view tree, checks
 * that each expected child is present, and returns a holder with the root, the close icon and the
 * confirm text. If any child is absent, construction stops with an exception that names that
 * child's resource.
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

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForgetPwdDialogBinding implements ViewBinding {
   public final ConstraintLayout root;

   public final ImageView ivClose;

   public final TextView tvConfirm;

   public ForgetPwdDialogBinding(ConstraintLayout root, ImageView ivClose, TextView tvConfirm) {
      this.root = root;
      this.ivClose = ivClose;
      this.tvConfirm = tvConfirm;
   }

   @NonNull
   public static ForgetPwdDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToParent false still lets the parent supply layout parameters, but
      // returns the inflated root itself rather than the parent. The later cast to
      // ConstraintLayout depends on that, so attaching is done by hand on the next lines.
      View view = inflater.inflate(R.layout.layout_dialog_forget_pwd, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      // id is reassigned before each lookup, so when the chain falls through it still holds the
      // first identifier whose view was not found.
      int id = R.id.iv_close;
      ImageView ivClose = (ImageView)ViewBindings.findChildViewById(view, id);
      if (ivClose != null) {
         id = R.id.iv_help;
         ImageView ivHelp = (ImageView)ViewBindings.findChildViewById(view, id);
         if (ivHelp != null) {
            id = R.id.tv_confirm;
            TextView tvConfirm = (TextView)ViewBindings.findChildViewById(view, id);
            if (tvConfirm != null) {
               id = R.id.tv_content;
               TextView tvContent = (TextView)ViewBindings.findChildViewById(view, id);
               if (tvContent != null) {
                  id = R.id.tv_title;
                  TextView tvTitle = (TextView)ViewBindings.findChildViewById(view, id);
                  if (tvTitle != null) {
                     return new ForgetPwdDialogBinding((ConstraintLayout)view, ivClose, tvConfirm);
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      // For example, if tv_confirm is absent, id was last set to R.id.tv_confirm, and the message
      // ends with that resource's full name, of the form package:id/tv_confirm.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
