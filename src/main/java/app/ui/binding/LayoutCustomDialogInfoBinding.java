/*
 * Inflates the info dialog layout and binds six children to its LinearLayout root. These are three
 * text views (infoDes, infoDirector, infoStars), a close image and two LinearLayouts called
 * llActors and llDirector. inflate looks them up in that fixed order and throws at the first one
 * missing. The root is cast only after all six have been found.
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

public final class LayoutCustomDialogInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView infoDes;

  @NonNull
  public final TextView infoDirector;

  @NonNull
  public final TextView infoStars;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llActors;

  @NonNull
  public final LinearLayout llDirector;

  /**
   * The parameters follow the same order as the lookups in inflate, and each one goes to the field
   * with the same name.
   */
  public LayoutCustomDialogInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView infoDes,
      @NonNull TextView infoDirector, @NonNull TextView infoStars, @NonNull ImageView ivClose,
      @NonNull LinearLayout llActors, @NonNull LinearLayout llDirector) {
    this.rootView = rootView;
    this.infoDes = infoDes;
    this.infoDirector = infoDirector;
    this.infoStars = infoStars;
    this.ivClose = ivClose;
    this.llActors = llActors;
    this.llDirector = llDirector;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomDialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params that fit the parent, while attaching is left to
    // the next step.
    View rootView = inflater.inflate(R.layout.layout_custom_dialog_info, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null if attachToParent is true.
      parent.addView(rootView);
    }
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.info_des;
      TextView infoDes = ViewBindings.findChildViewById(rootView, id);
      if (infoDes == null) {
        break missingId;
      }

      id = R.id.info_director;
      TextView infoDirector = ViewBindings.findChildViewById(rootView, id);
      if (infoDirector == null) {
        break missingId;
      }

      id = R.id.info_stars;
      TextView infoStars = ViewBindings.findChildViewById(rootView, id);
      if (infoStars == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_actors;
      // A view with ID ll_actors that is not a LinearLayout throws ClassCastException at this
      // assignment rather than producing null.
      LinearLayout llActors = ViewBindings.findChildViewById(rootView, id);
      if (llActors == null) {
        break missingId;
      }

      id = R.id.ll_director;
      LinearLayout llDirector = ViewBindings.findChildViewById(rootView, id);
      if (llDirector == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a different root class throws after all six
      // children have been found.
      return new LayoutCustomDialogInfoBinding((LinearLayout) rootView, infoDes, infoDirector,
          infoStars, ivClose, llActors, llDirector);
    }
    // Example: if everything through iv_close is present but ll_actors is not, id equals
    // R.id.ll_actors, the message names it, and ll_director is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
