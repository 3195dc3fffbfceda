/*
 * Inflates the error tip dialog layout and exposes its LinearLayout root together with the one
 * TextView that shows the tip. Instances come from inflate, which fails fast with a
 * NullPointerException naming tv_error_tip if the layout lacks that view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * 错误提示对话框绑定类，负责关联布局文件layout_dialog_error_tip.xml的视图组件
 */
public final class ErrorTipDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvErrorTip; // 错误提示文本视图

    /**
     * 构造函数，初始化所有视图组件
     */
    public ErrorTipDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvErrorTip) {
        this.rootView = rootView;
        this.tvErrorTip = tvErrorTip;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorTipDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root itself. The optional
        // addView afterwards requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_dialog_error_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        TextView tvErrorTip = (TextView) ViewBindings.findChildViewById(root, R.id.tv_error_tip);
        if (tvErrorTip == null) {
            String missingId = root.getResources().getResourceName(R.id.tv_error_tip);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Casting throws ClassCastException if the layout's root is not a LinearLayout.
        return new ErrorTipDialogBinding((LinearLayout) root, tvErrorTip);
    }
}
