/*
 * Inflates the tablet search screen layout and gathers its views into one holder whose public
 * final fields a screen reads directly. The static inflate factory inflates the layout, attaches
 * it when asked, looks up 18 ids in a fixed order, and passes 15 of the found views to the
 * constructor. A missing id stops construction with an exception that names that id, so a binding
 * returned by inflate has no field left null by a failed lookup. getRoot returns the
 * CoordinatorLayout at the top of the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import org.drive_hunter.R;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class FragmentSearchTabletBinding implements ViewBinding {
    /**
     * Top view of the inflated layout, cast from the inflater's result; getRoot returns it.
     */
    public final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    public final TextView btnClearHistory;

    public final TextView btnSearch;

    public final ConstraintLayout emptyView;

    public final EditText etSearchInput;

    public final ImageView ivBack;

    public final ImageView ivSearchEmpty;

    public final ConstraintLayout llSearchHistory;

    public final NestedScrollView nestedScrollView;

    public final TvRecyclerView rvSearchChannelResult;

    public final TvRecyclerView rvSearchHistory;

    public final TvRecyclerView rvSearchPersonResult;

    public final TvRecyclerView rvSearchResultTitle;

    public final TvRecyclerView rvSearchVideoResult;

    public final TextView tvSearchEmptyContent;

    /**
     * Stores each argument unchanged and does no null checks of its own. Argument order must match
     * the order inflate passes, because many arguments share a type and a swap would still
     * compile.
     */
    public FragmentSearchTabletBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
            TextView btnClearHistory, TextView btnSearch, ConstraintLayout emptyView,
            EditText etSearchInput, ImageView ivBack, ImageView ivSearchEmpty,
            ConstraintLayout llSearchHistory, NestedScrollView nestedScrollView,
            TvRecyclerView rvSearchChannelResult, TvRecyclerView rvSearchHistory,
            TvRecyclerView rvSearchPersonResult, TvRecyclerView rvSearchResultTitle,
            TvRecyclerView rvSearchVideoResult, TextView tvSearchEmptyContent) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnClearHistory = btnClearHistory;
        this.btnSearch = btnSearch;
        this.emptyView = emptyView;
        this.etSearchInput = etSearchInput;
        this.ivBack = ivBack;
        this.ivSearchEmpty = ivSearchEmpty;
        this.llSearchHistory = llSearchHistory;
        this.nestedScrollView = nestedScrollView;
        this.rvSearchChannelResult = rvSearchChannelResult;
        this.rvSearchHistory = rvSearchHistory;
        this.rvSearchPersonResult = rvSearchPersonResult;
        this.rvSearchResultTitle = rvSearchResultTitle;
        this.rvSearchVideoResult = rvSearchVideoResult;
        this.tvSearchEmptyContent = tvSearchEmptyContent;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchTabletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed while attachToParent is false here, so the inflater can build layout
        // params suited to parent without adding the view. The add happens separately in the next
        // step.
        View rootView = inflater.inflate(R.layout.fragment_search_tablet, parent, false);
        // A true flag with a null parent throws NullPointerException at addView. The view is added
        // before the lookups run, so if a lookup later fails, the view stays attached to parent.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The labelled block ends in one of two ways: the return inside it when every lookup
        // succeeds, or a break that falls through to the throw after it.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btn_clear_history;
            TextView btnClearHistory = ViewBindings.findChildViewById(rootView, id);
            if (btnClearHistory == null) {
                break missingId;
            }

            id = R.id.btn_search;
            TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.empty_view;
            ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.et_search_input;
            EditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
            if (etSearchInput == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_search_empty;
            ImageView ivSearchEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchEmpty == null) {
                break missingId;
            }

            id = R.id.ll_search_history;
            ConstraintLayout llSearchHistory = ViewBindings.findChildViewById(rootView, id);
            if (llSearchHistory == null) {
                break missingId;
            }

            // ll_search_input must exist for inflate to succeed, though no field keeps it.
            // search_fixed_container and tv_no_tip below are handled the same way.
            id = R.id.ll_search_input;
            LinearLayout llSearchInput = ViewBindings.findChildViewById(rootView, id);
            if (llSearchInput == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.rv_search_channel_result;
            TvRecyclerView rvSearchChannelResult = ViewBindings.findChildViewById(rootView, id);
            if (rvSearchChannelResult == null) {
                break missingId;
            }

            id = R.id.rv_search_history;
            TvRecyclerView rvSearchHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvSearchHistory == null) {
                break missingId;
            }

            id = R.id.rv_search_person_result;
            TvRecyclerView rvSearchPersonResult = ViewBindings.findChildViewById(rootView, id);
            if (rvSearchPersonResult == null) {
                break missingId;
            }

            id = R.id.rv_search_result_title;
            TvRecyclerView rvSearchResultTitle = ViewBindings.findChildViewById(rootView, id);
            if (rvSearchResultTitle == null) {
                break missingId;
            }

            id = R.id.rv_search_video_result;
            TvRecyclerView rvSearchVideoResult = ViewBindings.findChildViewById(rootView, id);
            if (rvSearchVideoResult == null) {
                break missingId;
            }

            id = R.id.search_fixed_container;
            ConstraintLayout searchFixedContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchFixedContainer == null) {
                break missingId;
            }

            id = R.id.tv_no_tip;
            TextView tvNoTip = ViewBindings.findChildViewById(rootView, id);
            if (tvNoTip == null) {
                break missingId;
            }

            id = R.id.tv_search_empty_content;
            TextView tvSearchEmptyContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchEmptyContent == null) {
                break missingId;
            }

            // The root is cast only after all lookups pass. A layout whose top view is not a
            // CoordinatorLayout fails here with ClassCastException.
            return new FragmentSearchTabletBinding((CoordinatorLayout) rootView, appBarLayout,
                    btnClearHistory, btnSearch, emptyView, etSearchInput, ivBack, ivSearchEmpty,
                    llSearchHistory, nestedScrollView, rvSearchChannelResult, rvSearchHistory,
                    rvSearchPersonResult, rvSearchResultTitle, rvSearchVideoResult,
                    tvSearchEmptyContent);
        }
        // getResourceName turns the int id into its full resource name for the message. For
        // example, if btn_search and tv_no_tip were both missing, id would still hold btn_search's
        // id, because the break happens at the first miss.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
