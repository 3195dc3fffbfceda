/*
 * Inflates one row of the mobile selection dialog, binding its ConstraintLayout root to the item
 * TextView and a bottom line View. inflate checks line_bottom, then tv_item_text, and throws
 * naming the first absent one; otherwise it returns the binding.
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
 * 移动端选择对话框项绑定类，负责关联布局文件item_mobile_select_dialog.xml的视图组件
 */
public final class MobileSelectDialogItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as plain View and fetched without a cast, so any widget carrying line_bottom satisfies
     * the lookup.
     */
    @NonNull
    public final View lineBottom; // 底部线条视图

    @NonNull
    public final TextView tvItemText; // 项文本视图

    /**
     * 构造函数，初始化所有视图组件
     */
    public MobileSelectDialogItemBinding(@NonNull View lineBottom, @NonNull TextView tvItemText,
                               @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.lineBottom = lineBottom;
        this.tvItemText = tvItemText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MobileSelectDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflated unattached so the layout root is returned; a true attachToParent needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.item_mobile_select_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId:
        {
            id = R.id.line_bottom;
            View lineBottom = ViewBindings.findChildViewById(root, id);
            if (lineBottom == null) {
                break missingId;
            }

            id = R.id.tv_item_text;
            TextView tvItemText = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvItemText == null) {
                break missingId;
            }

            // The constructor takes the root last, after the two child views, so the arguments
            // follow that order.
            return new MobileSelectDialogItemBinding(lineBottom, tvItemText, (ConstraintLayout) root);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
