/*
 * Inflates one cast-and-crew list item, a LinearLayout holding a photo view and two text views,
 * and exposes them as typed fields. inflate finds the photo, the character text and the name text
 * by id, in that order, and then constructs the binding. A missing id raises a
 * NullPointerException that names it.
 */
package app.ui.binding;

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

import xyz.dortavo.view.CustomImageView;

public final class ItemCastAndCrewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomImageView photo;

  @NonNull
  public final TextView character;

  @NonNull
  public final TextView name;

  /**
   * Arguments come in the order root, character, name, photo, which differs from the field order.
   * character and name are both TextView, so swapping them compiles but shows each text in the
   * other's view.
   */
  public ItemCastAndCrewBinding(@NonNull LinearLayout rootView, @NonNull TextView character,
      @NonNull TextView name, @NonNull CustomImageView photo) {
    this.rootView = rootView;
    this.root = rootView;
    this.photo = photo;
    this.character = character;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCastAndCrewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.item_cast_and_crew, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      // The photo is looked up as a CustomImageView, so the layout must declare that view type
      // under riv_cc. Otherwise the generic result fails with a ClassCastException when it is
      // assigned.
      id = R.id.riv_cc;
      CustomImageView riv = ViewBindings.findChildViewById(rootView, id);
      if (riv == null) {
        break missingId;
      }

      id = R.id.tv_cc_character;
      TextView character = ViewBindings.findChildViewById(rootView, id);
      if (character == null) {
        break missingId;
      }

      id = R.id.tv_cc_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, and the same object is stored as both
      // rootView and root.
      return new ItemCastAndCrewBinding((LinearLayout) rootView, character, name, riv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
