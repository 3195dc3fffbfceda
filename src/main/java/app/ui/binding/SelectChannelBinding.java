/*
 * Binds the activity_select_channel layout, whose root is an AutoRefreshLayout holding a back
 * button, an empty-state LinearLayout and two TvRecyclerViews. inflate resolves iv_back, ll_empty,
 * lv_channel and lv_group in that order and throws naming the first missing id. Field names differ
 * from the ids, so the mapping in inflate shows which view is which.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class SelectChannelBinding implements ViewBinding {
    /**
     * The root is the refresh container itself, so getRoot returns an AutoRefreshLayout typed as
     * View.
     */
    @NonNull public final AutoRefreshLayout rootView;

    @NonNull public final ImageView backButton;

    @NonNull public final LinearLayout emptyLayout;

    @NonNull public final TvRecyclerView channelListView;

    /**
     * Bound from lv_group, while channelListView comes from lv_channel. Both are TvRecyclerViews,
     * so their types alone cannot catch a swap.
     */
    @NonNull public final TvRecyclerView listView;

    public SelectChannelBinding(@NonNull AutoRefreshLayout rootView, @NonNull ImageView backButton,
            @NonNull LinearLayout emptyLayout, @NonNull TvRecyclerView channelListView,
            @NonNull TvRecyclerView listView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.emptyLayout = emptyLayout;
        this.channelListView = channelListView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectChannelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates activity_select_channel; parent supplies layout params only, and attaching
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_select_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each id is stored before its lookup so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView backButton = ViewBindings.findChildViewById(root, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.ll_empty;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(root, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.lv_channel;
            TvRecyclerView channelListView = ViewBindings.findChildViewById(root, id);
            if (channelListView == null) {
                break missingId;
            }

            id = R.id.lv_group;
            TvRecyclerView listView = ViewBindings.findChildViewById(root, id);
            if (listView == null) {
                break missingId;
            }

            // channelListView and listView share a type, so only the argument order keeps
            // lv_channel and lv_group in the right fields.
            return new SelectChannelBinding((AutoRefreshLayout) root, backButton, emptyLayout,
                    channelListView, listView);
        }
        // For example, a missing ll_empty gives a name ending in "id/ll_empty", after iv_back was
        // found.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
