/*
 * Binds the pangle_feed_ad_view layout: a RelativeLayout root plus six stored child views, namely
 * a dislike image, an icon image, a video frame, a logo container, a button and a title. inflate
 * looks up seven ids in order, starting with icon_source_layout. It throws a NullPointerException
 * naming the first id not found. root and rootView hold the same RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PangleFeedAdViewBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootView;
    /**
     * An alias of rootView, assigned from the same constructor argument.
     */
    @NonNull public final RelativeLayout root;

    @NonNull public final ImageView ivListitemDislike;

    @NonNull public final ImageView ivListitemIcon;

    /**
     * Typed as FrameLayout, so the lookup for iv_listitem_video fails with ClassCastException if
     * the layout puts another view class there.
     */
    @NonNull public final FrameLayout ivListitemVideo;

    /**
     * tt_ad_logo is resolved as a RelativeLayout container.
     */
    @NonNull public final RelativeLayout ttAdLogo;

    @NonNull public final Button ttCreativeBtn;

    @NonNull public final TextView tvListitemAdTitle;

    public PangleFeedAdViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivListitemDislike,
            @NonNull ImageView ivListitemIcon, @NonNull FrameLayout ivListitemVideo,
            @NonNull RelativeLayout ttAdLogo, @NonNull Button ttCreativeBtn,
            @NonNull TextView tvListitemAdTitle) {
        this.rootView = rootView;
        this.root = rootView;
        this.ivListitemDislike = ivListitemDislike;
        this.ivListitemIcon = ivListitemIcon;
        this.ivListitemVideo = ivListitemVideo;
        this.ttAdLogo = ttAdLogo;
        this.ttCreativeBtn = ttCreativeBtn;
        this.tvListitemAdTitle = tvListitemAdTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PangleFeedAdViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout params. Attaching calls
        // addView and so needs a non-null parent.
        View root = inflater.inflate(R.layout.pangle_feed_ad_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each id is stored before its lookup so a missing view can be named in the error.
        int id;
        missingId: {
            // Checked first, so a layout lacking this id fails before any of the stored views is
            // looked up.
            id = R.id.icon_source_layout;
            RelativeLayout iconSourceLayout = ViewBindings.findChildViewById(root, id);
            if (iconSourceLayout == null) {
                break missingId;
            }

            id = R.id.iv_listitem_dislike;
            ImageView ivListitemDislike = ViewBindings.findChildViewById(root, id);
            if (ivListitemDislike == null) {
                break missingId;
            }

            id = R.id.iv_listitem_icon;
            ImageView ivListitemIcon = ViewBindings.findChildViewById(root, id);
            if (ivListitemIcon == null) {
                break missingId;
            }

            id = R.id.iv_listitem_video;
            FrameLayout ivListitemVideo = ViewBindings.findChildViewById(root, id);
            if (ivListitemVideo == null) {
                break missingId;
            }

            id = R.id.tt_ad_logo;
            RelativeLayout ttAdLogo = ViewBindings.findChildViewById(root, id);
            if (ttAdLogo == null) {
                break missingId;
            }

            id = R.id.tt_creative_btn;
            // Typed as Button, so a view of another class under tt_creative_btn throws
            // ClassCastException here.
            Button ttCreativeBtn = ViewBindings.findChildViewById(root, id);
            if (ttCreativeBtn == null) {
                break missingId;
            }

            id = R.id.tv_listitem_ad_title;
            TextView tvListitemAdTitle = ViewBindings.findChildViewById(root, id);
            if (tvListitemAdTitle == null) {
                break missingId;
            }

            // The argument order must follow the constructor. The two ImageViews, dislike then
            // icon, share a type, so reordering them would compile but bind them swapped.
            return new PangleFeedAdViewBinding((RelativeLayout) root,
                    ivListitemDislike, ivListitemIcon, ivListitemVideo, ttAdLogo, ttCreativeBtn,
                    tvListitemAdTitle);
        }
        // For example, with tt_ad_logo missing, the name ends in "id/tt_ad_logo" and the five
        // lookups before it have already succeeded.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
