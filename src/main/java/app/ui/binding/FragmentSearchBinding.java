/*
 * Turns the search screen layout into typed references to its views, so callers reach the input
 * field, the history list and the result lists without id lookups. The static inflate builds the
 * view tree, optionally adds it to a parent, then resolves each required child by id. Only if
 * every child is found does it call the constructor, which just stores them. getRoot hands back
 * the top-level ConstraintLayout for a fragment or container to display. A layout lacking any
 * required id fails inside inflate rather than later, when a view is first used.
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

import org.drive_hunter.R;

import xyz.dortavo.view.input.InputView;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchBinding implements ViewBinding {
    /**
     * Top-level view of the inflated layout and the same object getRoot returns; inflate casts to
     * ConstraintLayout, so the layout's root element must be one.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView btnClearHistory;

    @NonNull
    public final ConstraintLayout emptyView;

    @NonNull
    public final TextView historyTitle;

    @NonNull
    public final InputView inputView;

    @NonNull
    public final ImageView ivSearchEmpty;

    @NonNull
    public final ConstraintLayout llSearchHistory;

    @NonNull
    public final TvRecyclerView rvSearchChannelResult;

    @NonNull
    public final TvRecyclerView rvSearchHistory;

    @NonNull
    public final TvRecyclerView rvSearchPersonResult;

    @NonNull
    public final TvRecyclerView rvSearchResultTitle;

    @NonNull
    public final TvRecyclerView rvSearchVideoResult;

    @NonNull
    public final TextView tvSearchEmptyContent;

    public FragmentSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnClearHistory, @NonNull ConstraintLayout emptyView,
            @NonNull TextView historyTitle, @NonNull InputView inputView,
            @NonNull ImageView ivSearchEmpty, @NonNull ConstraintLayout llSearchHistory,
            @NonNull TvRecyclerView rvSearchChannelResult,
            @NonNull TvRecyclerView rvSearchHistory,
            @NonNull TvRecyclerView rvSearchPersonResult,
            @NonNull TvRecyclerView rvSearchResultTitle,
            @NonNull TvRecyclerView rvSearchVideoResult,
            @NonNull TextView tvSearchEmptyContent) {
        this.rootView = rootView;
        this.btnClearHistory = btnClearHistory;
        this.emptyView = emptyView;
        this.historyTitle = historyTitle;
        this.inputView = inputView;
        this.ivSearchEmpty = ivSearchEmpty;
        this.llSearchHistory = llSearchHistory;
        this.rvSearchChannelResult = rvSearchChannelResult;
        this.rvSearchHistory = rvSearchHistory;
        this.rvSearchPersonResult = rvSearchPersonResult;
        this.rvSearchResultTitle = rvSearchResultTitle;
        this.rvSearchVideoResult = rvSearchVideoResult;
        this.tvSearchEmptyContent = tvSearchEmptyContent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout parameters suited to it, while
        // false keeps it from attaching. The returned view is therefore the layout's own top view,
        // never the parent, and attachment is done below only when asked.
        View rootView = inflater.inflate(R.layout.fragment_search, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Any missing view breaks out to the error below with its id.
        int id;
        // Lookups run in a fixed order and the first absent view stops the scan. Only one missing
        // id is ever reported, even when several views are absent, and later ids are never
        // checked.
        missingId: {
            id = R.id.btn_clear_history;
            TextView btnClearHistory = ViewBindings.findChildViewById(rootView, id);
            if (btnClearHistory == null) {
                break missingId;
            }

            id = R.id.empty_view;
            ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.history_title;
            TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
            if (historyTitle == null) {
                break missingId;
            }

            id = R.id.input_view;
            InputView inputView = ViewBindings.findChildViewById(rootView, id);
            if (inputView == null) {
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

            // tv_no_tip must be present or inflate throws, but the binding has no field for it, so
            // this lookup only enforces that the layout contains it.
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

            // Reached only when all thirteen lookups found their views; the cast assumes the
            // layout's root element is a ConstraintLayout and throws ClassCastException otherwise.
            return new FragmentSearchBinding((ConstraintLayout) rootView, btnClearHistory,
                    emptyView, historyTitle, inputView, ivSearchEmpty, llSearchHistory,
                    rvSearchChannelResult, rvSearchHistory, rvSearchPersonResult,
                    rvSearchResultTitle, rvSearchVideoResult, tvSearchEmptyContent);
        }
        // getResourceName turns the numeric id into its package:type/name form, for example ending
        // in id/empty_view if that view was the first missing. The message therefore names the
        // view rather than a number, and the NullPointerException signals that a @NonNull view
        // could not be supplied.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
