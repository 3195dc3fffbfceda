/*
 * Holds the two children of an inflated item_league_match row: an image under iv_league_sports and
 * a text under tv_league_sports. If either is absent, inflate throws NullPointerException naming
 * the first missing id. Otherwise the constructor stores both views, with rootView and root
 * aliasing the ConstraintLayout root.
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

import xyz.dortavo.view.widget.RoundImageView;

public final class LeagueItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout root;

    /**
     * Bound from iv_league_sports and cast to RoundImageView. The field name and the id differ, so
     * search the layout by the id.
     */
    @NonNull
    public final RoundImageView channelIcon;

    @NonNull
    public final TextView sportsNameText;

    public LeagueItemBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView channelIcon,
                              @NonNull TextView sportsNameText) {
        this.rootView = rootView;
        this.root = rootView;
        this.channelIcon = channelIcon;
        this.sportsNameText = sportsNameText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LeagueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflates without attaching, so a non-null parent only supplies layout params unless
        // attachToParent adds the row. In that case parent must be non-null.
        View rootView = inflater.inflate(org.drive_hunter.R.layout.item_league_match, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id = org.drive_hunter.R.id.iv_league_sports;
        RoundImageView channelIcon = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
        if (channelIcon != null) {
            id = org.drive_hunter.R.id.tv_league_sports;
            TextView sportsNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sportsNameText != null) {
                return new LeagueItemBinding((ConstraintLayout) rootView, channelIcon, sportsNameText);
            }
        }
        // id holds iv_league_sports when the image is absent, and tv_league_sports otherwise, so
        // the message names whichever lookup returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
