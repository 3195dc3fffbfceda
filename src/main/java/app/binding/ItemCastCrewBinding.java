/*
 * Binds item_cast_crew, a ConstraintLayout with the CustomImageView rivCc and two text views,
 * tvCcCharacter and tvCcName. inflate creates the view, adds it to parent if asked, and looks up
 * the three children in that order. The first missing one is named in a NullPointerException;
 * otherwise the constructor stores all three.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.CustomImageView;

public final class ItemCastCrewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomImageView rivCc;

  @NonNull
  public final TextView tvCcCharacter;

  @NonNull
  public final TextView tvCcName;

  public ItemCastCrewBinding(@NonNull ConstraintLayout rootView, @NonNull CustomImageView rivCc,
      @NonNull TextView tvCcCharacter, @NonNull TextView tvCcName) {
    this.rootView = rootView;
    this.rivCc = rivCc;
    this.tvCcCharacter = tvCcCharacter;
    this.tvCcName = tvCcName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCastCrewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, a non-null parent still gives the view layout params from the
    // inflater while leaving it unattached. With true, the view is added by addView below.
    View root = inflater.inflate(R.layout.item_cast_crew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Order decides the message: with riv_cc present and both text views missing, the exception
      // names tv_cc_character, the first gap reached.
      id = R.id.riv_cc;
      CustomImageView rivCc = ViewBindings.findChildViewById(root, id);
      if (rivCc == null) {
        break missingId;
      }

      id = R.id.tv_cc_character;
      TextView tvCcCharacter = ViewBindings.findChildViewById(root, id);
      if (tvCcCharacter == null) {
        break missingId;
      }

      id = R.id.tv_cc_name;
      TextView tvCcName = ViewBindings.findChildViewById(root, id);
      if (tvCcName == null) {
        break missingId;
      }

      // All three lookups succeeded here. The cast needs the layout's top element to be a
      // ConstraintLayout.
      return new ItemCastCrewBinding((ConstraintLayout) root, rivCc, tvCcCharacter, tvCcName);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
