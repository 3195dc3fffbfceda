/*
 * Inflates the item_download layout and binds its circular progress bar, thumbnail, centre icon,
 * play and status icons, progress frame, subtitle and title into final fields. inflate checks
 * eight ids in sequence and returns a binding only when all eight are present. Otherwise it throws
 * a NullPointerException carrying the resource name of the first id it could not resolve. The
 * constructor stores its arguments without checks, and getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.widget.CircleProgressBar;

public final class DownloadProgressItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CircleProgressBar progressBar;

    @NonNull
    public final CustomImageView image;

    @NonNull
    public final ImageView downloadProgressCenter;

    @NonNull
    public final ImageView play;

    @NonNull
    public final ImageView status;

    @NonNull
    public final FrameLayout progressLayout;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    public DownloadProgressItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleProgressBar progressBar,
            @NonNull CustomImageView image,
            @NonNull ImageView downloadProgressCenter,
            @NonNull ImageView play,
            @NonNull ImageView status,
            @NonNull FrameLayout progressLayout,
            @NonNull TextView subtitle,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.image = image;
        this.downloadProgressCenter = downloadProgressCenter;
        this.play = play;
        this.status = status;
        this.progressLayout = progressLayout;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadProgressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the view is added to it below when
        // attachToParent is true, which then requires the parent to be non-null.
        View root = inflater.inflate(R.layout.item_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // The lookup order decides only which name the error reports. If every view is present
        // except tv_subtitle and tv_title, id last holds R.id.tv_subtitle when the lookups stop,
        // so that name is reported even though tv_title is missing as well.
        missingId: {
            id = R.id.cpb_download_progress;
            CircleProgressBar progressBar = ViewBindings.findChildViewById(root, id);
            if (progressBar != null) {
                id = R.id.iv;
                // The view found under this id is assigned to a CustomImageView variable, so a
                // view of another class with the same id causes a ClassCastException rather than
                // the missing-view error.
                CustomImageView image = ViewBindings.findChildViewById(root, id);
                if (image != null) {
                    id = R.id.iv_download_progress_center;
                    ImageView downloadProgressCenter = ViewBindings.findChildViewById(root, id);
                    if (downloadProgressCenter != null) {
                        id = R.id.iv_play;
                        ImageView play = ViewBindings.findChildViewById(root, id);
                        if (play != null) {
                            id = R.id.iv_status;
                            ImageView status = ViewBindings.findChildViewById(root, id);
                            if (status != null) {
                                id = R.id.layout_download_progress;
                                FrameLayout progressLayout = ViewBindings.findChildViewById(root, id);
                                if (progressLayout != null) {
                                    id = R.id.tv_subtitle;
                                    TextView subtitle = ViewBindings.findChildViewById(root, id);
                                    if (subtitle != null) {
                                        id = R.id.tv_title;
                                        TextView title = ViewBindings.findChildViewById(root, id);
                                        if (title != null) {

                                            // The cast requires the layout's top element to be a
                                            // ConstraintLayout; it runs only after all eight
                                            // children have been found.
                                            return new DownloadProgressItemBinding((ConstraintLayout) root, progressBar, image,
                                                    downloadProgressCenter, play, status, progressLayout, subtitle, title);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only when some lookup returned null; id still holds that lookup's id, and its
        // resource name goes into the exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
