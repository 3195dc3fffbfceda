/*
 * Inflates the EPG timeline row layout and pairs its root ConstraintLayout with the time TextView
 * and line View found inside it. The static inflate builds each instance. It looks up each child
 * by id in a fixed order and either returns a complete binding or throws, naming the first id it
 * could not find.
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
 * EPG时间线项绑定类，负责关联布局文件item_epg_timeline.xml的视图组件
 */
public final class EpgTimelineItemBinding implements ViewBinding {

    /**
     * Same object that getRoot returns; inflate casts the layout root to ConstraintLayout, so a
     * layout with another root type ends in ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvEpgTime; // EPG时间文本

    @NonNull
    public final View viewLine; // 时间线视图

    /**
     * 构造函数，初始化所有视图组件
     */
    public EpgTimelineItemBinding(@NonNull View viewLine, @NonNull TextView tvEpgTime,
                             @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.tvEpgTime = tvEpgTime;
        this.viewLine = viewLine;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static EpgTimelineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout's own root rather
        // than parent. Attaching is then done by hand, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_epg_timeline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id is overwritten before each lookup, so after a break it holds the id that failed. For
        // example, with tv_epg_time found and view_line absent, the message names view_line.
        int id;
        missingId:
        {
            id = R.id.tv_epg_time;
            TextView tvEpgTime = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvEpgTime == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(root, id);
            if (viewLine == null) {
                break missingId;
            }

            return new EpgTimelineItemBinding(viewLine, tvEpgTime, (ConstraintLayout) root);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
