/*
 * Inflates the match date layout and wraps its ConstraintLayout root with the date TextView.
 * inflate handles inflation and optional attaching, then hands the root to bind, which can also be
 * called on a view inflated elsewhere.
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

import org.drive_hunter.R;

/**
 * 比赛日期绑定类，负责关联布局文件layout_match_date.xml的视图组件
 */
public final class MatchDateBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;


    /**
     * Holds the same ConstraintLayout as rootView; the constructor assigns both from one argument.
     */
    @NonNull

    public final ConstraintLayout root;

    @NonNull
    public final TextView tvDate; // 日期文本视图

    /**
     * 构造函数，初始化所有视图组件
     */
    public MatchDateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.root = rootView;
        this.tvDate = tvDate;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MatchDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_match_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Never returns null. It throws NullPointerException naming tv_date when the date view is
     * absent, and ClassCastException if rootView is not a ConstraintLayout.
     */
    public static MatchDateBinding bind(View rootView) {
        TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_date);
        if (tvDate == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_date);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new MatchDateBinding((ConstraintLayout) rootView, tvDate);
    }
}
