/*
 * Inflates the item_epg_popup layout and turns four of its child views into final fields, so
 * callers get typed references instead of repeated id lookups. inflate builds the view tree, adds
 * it to parent only when asked, then looks up each child in a fixed order. The first child it
 * cannot find stops the lookups and raises a NullPointerException that names that id. A binding
 * returned by inflate therefore has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EpgPopupBinding implements ViewBinding {
    /**
     * Top view of the inflated layout and the value getRoot returns; inflate gets it by casting
     * the inflater's result, so the layout's top element must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView playNow;

    /**
     * Unlike rootView, this is a child found by the id layout_root, not the top view itself.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final TextView epgTime;

    @NonNull
    public final TextView epgTitle;

    public EpgPopupBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView playNow, @NonNull ConstraintLayout layoutRoot,
            @NonNull TextView epgTime, @NonNull TextView epgTitle) {
        this.rootView = rootView;
        this.playNow = playNow;
        this.layoutRoot = layoutRoot;
        this.epgTime = epgTime;
        this.epgTitle = epgTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static EpgPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while asking not to attach lets the inflater build layout params that
        // suit that parent; attaching, when wanted, happens separately through addView.
        View root = inflater.inflate(R.layout.item_epg_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each lookup records its id first so that a missing view can be named in the exception.
        int id;
        // A break skips the return at the end of this block and falls through to the exception,
        // with id still holding the lookup that failed.
        missingId: {
            id = R.id.iv_play_now;
            AppCompatImageView playNow = ViewBindings.findChildViewById(root, id);
            if (playNow == null) {
                break missingId;
            }

            id = R.id.layout_root;
            ConstraintLayout layoutRoot = ViewBindings.findChildViewById(root, id);
            if (layoutRoot == null) {
                break missingId;
            }

            id = R.id.tv_epg_time;
            TextView epgTime = ViewBindings.findChildViewById(root, id);
            if (epgTime == null) {
                break missingId;
            }

            id = R.id.tv_epg_title;
            TextView epgTitle = ViewBindings.findChildViewById(root, id);
            if (epgTitle == null) {
                break missingId;
            }

            return new EpgPopupBinding((ConstraintLayout) root, playNow, layoutRoot, epgTime,
                    epgTitle);
        }
        // For example, if tv_epg_title is absent, id holds R.id.tv_epg_title here, and the message
        // ends with its full resource name in package:id/name form.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
