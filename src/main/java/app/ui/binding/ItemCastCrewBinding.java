/*
 * Inflates the cast and crew list item layout and exposes its image view and two text views as
 * final fields. inflate optionally attaches the root to parent, then looks up the image, the
 * character text and the name text in that order. It builds the binding only when all three exist.
 * The first missing one stops the chain and is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.CustomImageView;

public final class ItemCastCrewBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final CustomImageView rivCc;

    public final TextView tvCcCharacter;

    public final TextView tvCcName;

    public ItemCastCrewBinding(
            ConstraintLayout root,
            CustomImageView rivCc,
            TextView tvCcCharacter,
            TextView tvCcName
    ) {
        this.root = root;
        this.rivCc = rivCc;
        this.tvCcCharacter = tvCcCharacter;
        this.tvCcName = tvCcName;
    }

    @NonNull
    public static ItemCastCrewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here. Adding to it happens below, and only when
        // attachToParent is true, which then requires parent to be non-null.
        View rootView = inflater.inflate(org.drive_hunter.R.layout.item_cast_crew, parent, false);

        if (attachToParent) {
            parent.addView(rootView);
        }

        // Lookups run in field order. If tv_cc_character is absent, i still holds that id, so the
        // message names it even though tv_cc_name was never checked.
        int i = org.drive_hunter.R.id.riv_cc;
        CustomImageView rivCc = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.riv_cc);
        if (rivCc != null) {
            i = org.drive_hunter.R.id.tv_cc_character;
            TextView tvCcCharacter = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.tv_cc_character);
            if (tvCcCharacter != null) {
                i = org.drive_hunter.R.id.tv_cc_name;
                TextView tvCcName = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.tv_cc_name);
                if (tvCcName != null) {
                    return new ItemCastCrewBinding((ConstraintLayout) rootView, rivCc, tvCcCharacter, tvCcName);
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(i);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
      return root;
    }
}
