/*
 * Inflates the local log screen layout and holds its FrameLayout root, a close ImageView and the
 * RecyclerView of log entries. inflate looks up the two children in order, iv_close then
 * rv_local_log. It returns a binding only when both exist; otherwise it throws with the resource
 * name of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * 本地日志绑定类，负责关联布局文件activity_local_log.xml的视图组件
 */
public final class LocalLogBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivClose; // 关闭按钮

    @NonNull
    public final RecyclerView rvLocalLog; // 本地日志列表

    /**
     * 构造函数，初始化所有视图组件
     */
    public LocalLogBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
                           @NonNull RecyclerView rvLocalLog) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvLocalLog = rvLocalLog;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root; addView is then called
        // directly on parent, which must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_local_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Labeled block: each failed lookup breaks out with id still set to that view's id. With
        // both views absent, the error names iv_close, because it is checked first.
        int id;
        missingId:
        {
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(root, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rv_local_log;
            RecyclerView rvLocalLog = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (rvLocalLog == null) {
                break missingId;
            }

            return new LocalLogBinding((FrameLayout) root, ivClose, rvLocalLog);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
