/*
 * Binds the layout_title layout to typed fields for a remaining-time container, the page title,
 * the remaining-time text and a triangle view. inflate creates the tree and delegates to bind.
 * bind checks the four children in order and builds the holder, or throws naming the first one it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.TriangleView;

public final class TitleLayoutBinding implements ViewBinding {
   public final ConstraintLayout root;

   public final ConstraintLayout llRemainTime;

   public final TextView tvPageTitle;

   public final TextView tvRemainTime;

   public final TriangleView tvTriangle;

   /**
    * Stores the given views without checks. bind is the path that guarantees each is non-null.
    */
   public TitleLayoutBinding(ConstraintLayout root, ConstraintLayout llRemainTime, TextView tvPageTitle, TextView tvRemainTime, TriangleView tvTriangle) {
      this.root = root;
      this.llRemainTime = llRemainTime;
      this.tvPageTitle = tvPageTitle;
      this.tvRemainTime = tvRemainTime;
      this.tvTriangle = tvTriangle;
   }

   @NonNull
   public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent false still returns the inflated root, not the parent, so bind receives the
      // view it needs to cast.
      View view = inflater.inflate(R.layout.layout_title, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      // The shared bind lets callers that already hold a layout_title tree bind it without
      // inflating again.
      return bind(view);
   }

   /**
    * Expects view to be the root of a layout_title tree whose descendants include all four ids.
    * The root must be a ConstraintLayout.
    */
   public static TitleLayoutBinding bind(View view) {
      int id = R.id.ll_remain_time;
      ConstraintLayout llRemainTime = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
      if (llRemainTime != null) {
         id = R.id.tv_page_title;
         TextView tvPageTitle = (TextView)ViewBindings.findChildViewById(view, id);
         if (tvPageTitle != null) {
            id = R.id.tv_remain_time;
            TextView tvRemainTime = (TextView)ViewBindings.findChildViewById(view, id);
            if (tvRemainTime != null) {
               id = R.id.tv_triangle;
               // tv_triangle must be declared as the project's TriangleView, or this cast throws
               // ClassCastException.
               TriangleView tvTriangle = (TriangleView)ViewBindings.findChildViewById(view, id);
               if (tvTriangle != null) {
                  return new TitleLayoutBinding((ConstraintLayout)view, llRemainTime, tvPageTitle, tvRemainTime, tvTriangle);
               }
            }
         }
      }

      // For example, if tv_remain_time is absent, id still holds R.id.tv_remain_time, and the
      // exception message ends with that resource's full name.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
