/*
 * Binds the mobile live channel row: a LinearLayout holding an icon frame with a CustomImageView,
 * a name, a placeholder text and two image indicators. inflate only builds and optionally attaches
 * the tree, then hands it to bind. bind resolves six required children by id and constructs the
 * binding, which just stores them. Because bind accepts any existing view, it also serves a row
 * view that was created elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMobileLiveChannelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CustomImageView icon;

    @NonNull
    public final FrameLayout iconFrame;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView placeholder;

    @NonNull
    public final ImageView playing;

    @NonNull
    public final ImageView premium;

    public ItemMobileLiveChannelBinding(@NonNull LinearLayout rootView,
            @NonNull CustomImageView icon, @NonNull FrameLayout iconFrame,
            @NonNull TextView name, @NonNull TextView placeholder, @NonNull ImageView playing,
            @NonNull ImageView premium) {
        this.rootView = rootView;
        this.root = rootView;
        this.icon = icon;
        this.iconFrame = iconFrame;
        this.name = name;
        this.placeholder = placeholder;
        this.playing = playing;
        this.premium = premium;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMobileLiveChannelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the row root itself; addView attaches
        // it when requested and needs a non-null parent then.
        View root = inflater.inflate(org.drive_hunter.R.layout.item_mobile_live_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMobileLiveChannelBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below with its id.
        int id;
        missingId: {
            // icon is resolved through the library's R.id.icon, while every other id comes from
            // org.drive_hunter.R, so the layout's icon view must carry that library id.
            id = R.id.icon;
            CustomImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.icon_frame;
            FrameLayout iconFrame = ViewBindings.findChildViewById(rootView, id);
            if (iconFrame == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.placeholder;
            TextView placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.playing;
            ImageView playing = ViewBindings.findChildViewById(rootView, id);
            if (playing == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.premium;
            ImageView premium = ViewBindings.findChildViewById(rootView, id);
            if (premium == null) {
                break missingId;
            }

            // The cast requires the passed view to be a LinearLayout; when every child is found
            // under a root of another type, bind fails with ClassCastException rather than the
            // missing-id error.
            return new ItemMobileLiveChannelBinding((LinearLayout) rootView, icon, iconFrame, name,
                    placeholder, playing, premium);
        }
        // id holds the first id whose lookup returned null, and its resource name makes the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
