/*
 * Inflates the activity_download_item layout and resolves its back icon, empty-state cloud icon,
 * empty-state container, download list and title into final fields. The static inflate method runs
 * every lookup in a fixed order and builds the binding only once all of them succeed. The
 * constructor just stores what it is given, so calling it directly skips those checks. getRoot
 * returns the ConstraintLayout at the top of the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class DownloadItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView cloudNoContent;

    @NonNull
    public final ConstraintLayout noContent;

    @NonNull
    public final TvRecyclerView downloadList;

    @NonNull
    public final TextView title;

    public DownloadItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
            @NonNull ImageView cloudNoContent, @NonNull ConstraintLayout noContent,
            @NonNull TvRecyclerView downloadList, @NonNull TextView title) {
        this.rootView = rootView;
        this.back = back;
        this.cloudNoContent = cloudNoContent;
        this.noContent = noContent;
        this.downloadList = downloadList;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false gives the root layout params suited to that
        // parent, while the attach step is left to the flag check below.
        View root = inflater.inflate(R.layout.activity_download_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // Each lookup stores its id in id before searching, so when a nested check fails, control
        // leaves the block with id naming the first view not found. For example, if iv_back is
        // found but iv_cloud_no_content is not, the exception names iv_cloud_no_content.
        missingId: {
            id = R.id.iv_back;
            ImageView back = ViewBindings.findChildViewById(root, id);
            if (back != null) {
                id = R.id.iv_cloud_no_content;
                ImageView cloudNoContent = ViewBindings.findChildViewById(root, id);
                if (cloudNoContent != null) {
                    id = R.id.layout_title;
                    // The title bar is required in the layout but not kept as a field.
                    ConstraintLayout layoutTitle = ViewBindings.findChildViewById(root, id);
                    if (layoutTitle != null) {
                        id = R.id.no_content;
                        ConstraintLayout noContent = ViewBindings.findChildViewById(root, id);
                        if (noContent != null) {
                            id = R.id.rv_item_download;
                            TvRecyclerView downloadList = ViewBindings.findChildViewById(root, id);
                            if (downloadList != null) {
                                id = R.id.tv_title;
                                TextView title = ViewBindings.findChildViewById(root, id);
                                if (title != null) {

                                    // The root is cast to ConstraintLayout, so the layout's top
                                    // element must be one, or a ClassCastException is thrown even
                                    // though every child was found.
                                    return new DownloadItemBinding((ConstraintLayout) root, back, cloudNoContent, noContent,
                                            downloadList, title);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
