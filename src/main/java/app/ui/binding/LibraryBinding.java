/*
 * Inflates activity_mobile_video_library and exposes its LinearLayout root, plus its list,
 * refresh, empty-state, sticky selection and tab views, as final fields. inflate looks up each
 * required id in a fixed order and stops at the first one missing, reporting it through a
 * NullPointerException with its resource name. Once every required view is found, they go to the
 * constructor together with the root, and getRoot returns that root.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;

/**
 * Fields are set once in the constructor; a binding returned by inflate holds every listed view.
 */
public final class LibraryBinding implements ViewBinding {
    /**
     * The same object that inflate casts from the inflated view as mainLayout; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FrameLayout body;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final FrameLayout loadMoreProgress;
    /**
     * Typed as AutoRefreshLayout from xyz.dortavo.view.refresh.layout; the lookup casts to that
     * class, so the layout must use it, or a subclass, under refresh_layout.
     */
    @NonNull
    public final AutoRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView videoList;
    @NonNull
    public final NestedScrollView scrollContent;
    @NonNull
    public final LinearLayout selectContainer;
    /**
     * The sticky_ views (stickyArrow, stickyRows, stickySelectPanel and stickySummary) are each
     * looked up as required; none of them is optional.
     */
    @NonNull
    public final ImageView stickyArrow;
    @NonNull
    public final LinearLayout stickyRows;
    @NonNull
    public final LinearLayout stickySelectPanel;
    @NonNull
    public final TextView stickySummary;
    @NonNull
    public final TextView movieTab;
    @NonNull
    public final TextView seriesTab;
    @NonNull
    public final TextView noMoreText;

    public LibraryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout body,
            @NonNull ImageView backButton, @NonNull ImageView emptyImage,
            @NonNull LinearLayout emptyView, @NonNull LinearLayout header,
            @NonNull FrameLayout loadMoreProgress, @NonNull AutoRefreshLayout refreshLayout,
            @NonNull RecyclerView videoList, @NonNull NestedScrollView scrollContent,
            @NonNull LinearLayout selectContainer, @NonNull ImageView stickyArrow,
            @NonNull LinearLayout stickyRows, @NonNull LinearLayout stickySelectPanel,
            @NonNull TextView stickySummary, @NonNull TextView movieTab,
            @NonNull TextView seriesTab, @NonNull TextView noMoreText) {
        this.rootView = rootView;
        this.body = body;
        this.backButton = backButton;
        this.emptyImage = emptyImage;
        this.emptyView = emptyView;
        this.header = header;
        this.loadMoreProgress = loadMoreProgress;
        this.refreshLayout = refreshLayout;
        this.videoList = videoList;
        this.scrollContent = scrollContent;
        this.selectContainer = selectContainer;
        this.stickyArrow = stickyArrow;
        this.stickyRows = stickyRows;
        this.stickySelectPanel = stickySelectPanel;
        this.stickySummary = stickySummary;
        this.movieTab = movieTab;
        this.seriesTab = seriesTab;
        this.noMoreText = noMoreText;
    }

    /**
     * Returns the LinearLayout root for the caller to attach or display.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * parent only supplies layout params to the inflater; with attachToParent true it must be
     * non-null, because addView is called on it. Returns a complete binding or throws
     * NullPointerException for the first required id that is absent.
     */
    @NonNull
    public static LibraryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout's own root, not parent.
        View root = inflater.inflate(R.layout.activity_mobile_video_library, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // id keeps the last id tried, so the code after the block can name the missing view.
        int id;

        // Any break leaves this block with id set to the missing view's id; a full pass returns
        // from inside it, so the throw after the block runs only on failure.
        missingId:
        {
            // Identifier: body
            id = R.id.body;
            FrameLayout body;
            body = (FrameLayout) ViewBindings.findChildViewById(root, id);
            if (body == null) {
                break missingId;
            }

            // Identifier: btn_back
            id = R.id.btn_back;
            ImageView backButton;
            backButton = (ImageView) ViewBindings.findChildViewById(root, id);
            if (backButton == null) {
                break missingId;
            }

            // Identifier: content
            id = xyz.dortavo.view.R.id.content;
            // content is the one id here read from the R class of xyz.dortavo.view; every other
            // id, and the layout, come from org.drive_hunter.R.
            LinearLayout contentLayout;
            contentLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
            // A missing content view ends inflation with the exception, just like any other
            // required view.
            if (contentLayout == null) {
                break missingId;
            }

            // Identifier: empty_image
            id = R.id.empty_image;
            ImageView emptyImage;
            emptyImage = (ImageView) ViewBindings.findChildViewById(root, id);
            if (emptyImage == null) {
                break missingId;
            }

            // Identifier: empty_view
            id = R.id.empty_view;
            LinearLayout emptyView;
            emptyView = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (emptyView == null) {
                break missingId;
            }

            // Identifier: header
            id = R.id.header;
            LinearLayout header;
            header = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (header == null) {
                break missingId;
            }

            // Identifier: load_more_progress
            id = R.id.load_more_progress;
            FrameLayout loadMoreProgress;
            loadMoreProgress = (FrameLayout) ViewBindings.findChildViewById(root, id);
            if (loadMoreProgress == null) {
                break missingId;
            }

            // Identifier: refresh_layout
            id = R.id.refresh_layout;
            AutoRefreshLayout refreshLayout;
            refreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(root, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root is cast here, between the refresh_layout and rv_videos lookups. A root that
            // is not a LinearLayout therefore throws ClassCastException once the earlier views are
            // found, before rv_videos and the rest are checked.
            LinearLayout mainLayout = (LinearLayout) root;

            // Identifier: rv_videos
            id = R.id.rv_videos;
            RecyclerView videoList;
            videoList = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (videoList == null) {
                break missingId;
            }

            // Identifier: scroll_content
            id = R.id.scroll_content;
            NestedScrollView scrollContent;
            scrollContent = (NestedScrollView) ViewBindings.findChildViewById(root, id);
            if (scrollContent == null) {
                break missingId;
            }

            // Identifier: select_container
            id = R.id.select_container;
            LinearLayout selectContainer;
            selectContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (selectContainer == null) {
                break missingId;
            }

            // Identifier: sticky_arrow
            id = R.id.sticky_arrow;
            ImageView stickyArrow;
            stickyArrow = (ImageView) ViewBindings.findChildViewById(root, id);
            if (stickyArrow == null) {
                break missingId;
            }

            // Identifier: sticky_rows
            id = R.id.sticky_rows;
            LinearLayout stickyRows;
            stickyRows = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (stickyRows == null) {
                break missingId;
            }

            // Identifier: sticky_select_panel
            id = R.id.sticky_select_panel;
            LinearLayout stickySelectPanel;
            stickySelectPanel = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (stickySelectPanel == null) {
                break missingId;
            }

            // Identifier: sticky_summary
            id = R.id.sticky_summary;
            TextView stickySummary;
            stickySummary = (TextView) ViewBindings.findChildViewById(root, id);
            if (stickySummary == null) {
                break missingId;
            }

            // Identifier: tab_container
            id = R.id.tab_container;
            // tab_container is required and must be a LinearLayout, or the cast throws
            // ClassCastException.
            LinearLayout tabContainer;
            tabContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (tabContainer == null) {
                break missingId;
            }

            // Identifier: tab_movie
            id = R.id.tab_movie;
            TextView movieTab;
            movieTab = (TextView) ViewBindings.findChildViewById(root, id);
            if (movieTab == null) {
                break missingId;
            }

            // Identifier: tab_series
            id = R.id.tab_series;
            TextView seriesTab;
            seriesTab = (TextView) ViewBindings.findChildViewById(root, id);
            if (seriesTab == null) {
                break missingId;
            }

            // Identifier: tv_no_more
            id = R.id.tv_no_more;
            // tv_no_more is the final lookup; if several views are missing, only the first in this
            // sequence is named.
            TextView noMoreText;
            noMoreText = (TextView) ViewBindings.findChildViewById(root, id);
            if (noMoreText == null) {
                break missingId;
            }

            // mainLayout, already cast, becomes rootView; the arguments follow the constructor's
            // parameter order exactly.
            return new LibraryBinding(
                    mainLayout,
                    body,
                    backButton,
                    emptyImage,
                    emptyView,
                    header,
                    loadMoreProgress,
                    refreshLayout,
                    videoList,
                    scrollContent,
                    selectContainer,
                    stickyArrow,
                    stickyRows,
                    stickySelectPanel,
                    stickySummary,
                    movieTab,
                    seriesTab,
                    noMoreText
            );
        }
        // Resolves the failing id to its full resource name for the message; getResourceName
        // throws Resources.NotFoundException for an id these resources lack.
        String resourceName = root.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException, and no binding is returned.
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
