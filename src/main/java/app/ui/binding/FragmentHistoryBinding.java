/*
 * Inflates the history fragment layout and keeps its root and several children in final fields, so
 * callers reach them without further lookups. The static inflate method inflates without
 * attaching, attaches only on request, and then checks required children one at a time in a fixed
 * order. Only when every check passes does it call the constructor. The first missing child ends
 * inflation with a NullPointerException that names it. getRoot hands back the same root the
 * constructor stored.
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
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHistoryBinding implements ViewBinding {
    /**
     * Cast from the inflated view in inflate, so the layout's top element must be a
     * ConstraintLayout or a subclass.
     */
    public final ConstraintLayout root;

    /**
     * Filled from layout_content. The generic lookup casts at assignment, so that element must be
     * a FrameLayout or a subclass, or a ClassCastException is thrown.
     */
    public final FrameLayout layoutContent;

    public final TextView menuLive;

    public final TextView menuMovie;

    public final TextView menuSeries;

    /**
     * Stores the views as given, with no checks. Only inflate guarantees they are non-null.
     */
    public FragmentHistoryBinding(
            ConstraintLayout root,
            FrameLayout layoutContent,
            ConstraintLayout layoutEdit,
            TextView menuLive,
            TextView menuMovie,
            TextView menuSeries
    ) {
        this.root = root;
        this.layoutContent = layoutContent;
        this.menuLive = menuLive;
        this.menuMovie = menuMovie;
        this.menuSeries = menuSeries;
    }

    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, while a non-null parent can still
        // supply layout parameters for the root.
        View rootView = inflater.inflate(org.drive_hunter.R.layout.fragment_history, parent, false);

        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(rootView);
        }

        // i is set to each id just before that id is looked up. When a lookup returns null, the
        // nested ifs fall through with i naming that child. For example, if menu_live is absent,
        // every earlier lookup has passed and i holds menu_live when control reaches the throw.
        int i = org.drive_hunter.R.id.guideline_start;
        Guideline guidelineStart = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.guideline_start);
        if (guidelineStart != null) {
            i = org.drive_hunter.R.id.guideline_top;
            Guideline guidelineTop = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.guideline_top);
            if (guidelineTop != null) {
                i = org.drive_hunter.R.id.iv_edit_icon;
                ImageView ivEditIcon = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.iv_edit_icon);
                if (ivEditIcon != null) {
                    i = org.drive_hunter.R.id.layout_content;
                    FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.layout_content);
                    if (layoutContent != null) {
                        i = org.drive_hunter.R.id.layout_edit;
                        ConstraintLayout layoutEdit = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.layout_edit);
                        if (layoutEdit != null) {
                            i = org.drive_hunter.R.id.menu_live;
                            TextView menuLive = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.menu_live);
                            if (menuLive != null) {
                                i = org.drive_hunter.R.id.menu_movie;
                                TextView menuMovie = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.menu_movie);
                                if (menuMovie != null) {
                                    i = org.drive_hunter.R.id.menu_series;
                                    TextView menuSeries = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.menu_series);
                                    if (menuSeries != null) {
                                        i = org.drive_hunter.R.id.tv_edit;
                                        TextView tvEdit = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.tv_edit);
                                        if (tvEdit != null) {
                                            // The root is cast only after every child is found. A
                                            // layout that has all the ids but a different root
                                            // type fails here with ClassCastException.
                                            return new FragmentHistoryBinding((ConstraintLayout) rootView, layoutContent, layoutEdit, menuLive, menuMovie, menuSeries);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into "package:type/entry". A missing menu_movie
        // gives a message ending in ":id/menu_movie".
        String missingId = rootView.getResources().getResourceName(i);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
      return root;
    }
}
