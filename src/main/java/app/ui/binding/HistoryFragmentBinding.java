/*
 * Inflates the fragment_item_history layout, whose root is a NestedScrollView, and binds its
 * empty-state icon and container, two TvRecyclerView lists and their two titles. inflate looks up
 * six child ids in order and builds the binding only if all are present. It reuses the root itself
 * as the scrollView field. A missing child leads to a NullPointerException naming its resource.
 * getRoot returns the NestedScrollView.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class HistoryFragmentBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final ImageView cloudNoContent;

    @NonNull
    public final ConstraintLayout noContent;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TvRecyclerView beforeList;

    @NonNull
    public final TvRecyclerView todayList;

    @NonNull
    public final TextView titleBefore;

    @NonNull
    public final TextView titleToday;

    public HistoryFragmentBinding(@NonNull NestedScrollView rootView, @NonNull ImageView cloudNoContent,
            @NonNull ConstraintLayout noContent, @NonNull NestedScrollView scrollView,
            @NonNull TvRecyclerView beforeList, @NonNull TvRecyclerView todayList,
            @NonNull TextView titleBefore, @NonNull TextView titleToday) {
        this.rootView = rootView;
        this.cloudNoContent = cloudNoContent;
        this.noContent = noContent;
        this.scrollView = scrollView;
        this.beforeList = beforeList;
        this.todayList = todayList;
        this.titleBefore = titleBefore;
        this.titleToday = titleToday;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only so the root gets matching layout params; attaching is done below
        // and needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.fragment_item_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // Each lookup sets id first, so a failed check exits with id naming that view. For
        // example, if rv_before is found but rv_today is not, the message names rv_today.
        missingId: {
            id = R.id.iv_cloud_no_content;
            ImageView cloudNoContent = ViewBindings.findChildViewById(root, id);
            if (cloudNoContent != null) {
                id = R.id.no_content;
                ConstraintLayout noContent = ViewBindings.findChildViewById(root, id);
                if (noContent != null) {
                    // No lookup is made here: the root itself becomes scrollView, so scrollView
                    // and rootView are the same object. id still holds R.id.no_content at this
                    // point. If the layout's top element is not a NestedScrollView, this cast
                    // throws a ClassCastException before the list lookups run.
                    NestedScrollView scrollView = (NestedScrollView) root;
                    id = R.id.rv_before;
                    TvRecyclerView beforeList = ViewBindings.findChildViewById(root, id);
                    if (beforeList != null) {
                        id = R.id.rv_today;
                        TvRecyclerView todayList = ViewBindings.findChildViewById(root, id);
                        if (todayList != null) {
                            id = R.id.tv_title_before;
                            TextView titleBefore = ViewBindings.findChildViewById(root, id);
                            if (titleBefore != null) {
                                id = R.id.tv_title_today;
                                TextView titleToday = ViewBindings.findChildViewById(root, id);
                                if (titleToday != null) {

                                    // The root is cast a second time for rootView; this always
                                    // succeeds, because the same cast already passed above.
                                    return new HistoryFragmentBinding((NestedScrollView) root, cloudNoContent, noContent, scrollView,
                                            beforeList, todayList, titleBefore, titleToday);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only when a child lookup returned null; the resource name of the id held at that
        // moment goes into the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
