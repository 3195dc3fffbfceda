/*
 * Wraps one inflated row of item_mobile_live_search_channel and exposes its eight named children
 * as public final fields. inflate inflates the row without attaching, adds the root to parent when
 * asked, then looks up each child in a fixed order. The first id that is not found stops the chain
 * and is reported by resource name in a NullPointerException. The constructor only copies
 * references, with rootView and root pointing at the same LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.CustomImageView;

/**
 * Holds no state beyond its final view references, which the constructor sets once.
 */
public final class ItemLiveChannelBinding implements ViewBinding {
    /**
     * This is the inflated row root. It is cast to LinearLayout only after all eight child lookups
     * succeed, so a root of another class throws ClassCastException at that cast.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * An alias of rootView, assigned from the same constructor parameter.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * Bound from channel_id, the first lookup. If it is absent, the error names channel_id
     * regardless of which other views are missing.
     */
    @NonNull
    public final TextView channelIdText;

    /**
     * Bound from icon in the second R class and cast to CustomImageView, so the element must be
     * that class or a subclass of it.
     */
    @NonNull
    public final CustomImageView iconImage;

    @NonNull
    public final FrameLayout iconFrame;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView placeholderText;

    @NonNull
    public final ImageView playingIcon;

    @NonNull
    public final ImageView premiumIcon;

    @NonNull
    public final LinearLayout textBlock;

    public ItemLiveChannelBinding(@NonNull LinearLayout rootView, @NonNull TextView channelIdText,
                                   @NonNull CustomImageView iconImage, @NonNull FrameLayout iconFrame,
                                   @NonNull TextView nameText, @NonNull TextView placeholderText,
                                   @NonNull ImageView playingIcon, @NonNull ImageView premiumIcon,
                                   @NonNull LinearLayout textBlock) {
        this.rootView = rootView;
        this.root = rootView;
        this.channelIdText = channelIdText;
        this.iconImage = iconImage;
        this.iconFrame = iconFrame;
        this.nameText = nameText;
        this.placeholderText = placeholderText;
        this.playingIcon = playingIcon;
        this.premiumIcon = premiumIcon;
        this.textBlock = textBlock;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it
     * directly. The root is added before the lookups, so it stays in parent if one of them throws.
     */
    @NonNull
    public static ItemLiveChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflates item_mobile_live_search_channel with attachToRoot false, so parent supplies
        // layout params without the inflater attaching the row.
        View rootView = inflater.inflate(org.drive_hunter.R.layout.item_mobile_live_search_channel, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id is overwritten before each lookup and left unchanged on a miss, so it names the view
        // that ended the chain.
        int id = org.drive_hunter.R.id.channel_id;
        TextView channelIdText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (channelIdText != null) {
            // Only this id comes from xyz.dortavo.view.R; every other id in this item comes from
            // org.drive_hunter.R. The image in the layout must carry the library id.
            id = xyz.dortavo.view.R.id.icon;
            CustomImageView iconImage = (CustomImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = org.drive_hunter.R.id.icon_frame;
                FrameLayout iconFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (iconFrame != null) {
                    id = org.drive_hunter.R.id.name;
                    TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (nameText != null) {
                        id = org.drive_hunter.R.id.placeholder;
                        TextView placeholderText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (placeholderText != null) {
                            id = org.drive_hunter.R.id.playing;
                            ImageView playingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (playingIcon != null) {
                                id = org.drive_hunter.R.id.premium;
                                ImageView premiumIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (premiumIcon != null) {
                                    id = org.drive_hunter.R.id.text_block;
                                    LinearLayout textBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (textBlock != null) {
                                        return new ItemLiveChannelBinding((LinearLayout) rootView, channelIdText,
                                                iconImage, iconFrame, nameText, placeholderText,
                                                playingIcon, premiumIcon, textBlock);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. For example, with channel_id and icon present but
        // icon_frame absent, id is icon_frame and the message ends with ":id/icon_frame".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
