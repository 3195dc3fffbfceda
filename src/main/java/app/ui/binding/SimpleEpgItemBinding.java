/*
 * Inflates one simple EPG list row and binds its ConstraintLayout root to the description, title
 * and time TextViews, an icon ImageView and a divider View. inflate checks seven ids in order,
 * including ll_left and ll_right, and throws a NullPointerException naming the first one missing.
 * A layout without either container therefore cannot be inflated.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * 简单EPG项绑定类，负责关联布局文件item_simple_epg.xml的视图组件
 */
public final class SimpleEpgItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView itemEpgDes; // EPG描述视图

    @NonNull
    public final TextView itemEpgTitle; // EPG标题视图

    @NonNull
    public final TextView itemTvEpgTime; // EPG时间视图

    @NonNull
    public final ImageView ivEpgIcon; // EPG图标视图

    /**
     * Declared as plain View; live_divider is fetched without a cast, so its widget type does not
     * matter.
     */
    @NonNull
    public final View liveDivider; // 直播分割线视图

    /**
     * 构造函数，初始化所有视图组件
     */
    public SimpleEpgItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemEpgDes,
                           @NonNull TextView itemEpgTitle, @NonNull TextView itemTvEpgTime,
                           @NonNull ImageView ivEpgIcon, @NonNull View liveDivider) {
        this.rootView = rootView;
        this.itemEpgDes = itemEpgDes;
        this.itemEpgTitle = itemEpgTitle;
        this.itemTvEpgTime = itemTvEpgTime;
        this.ivEpgIcon = ivEpgIcon;
        this.liveDivider = liveDivider;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleEpgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root. addView is then called on
        // parent directly, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_simple_epg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id tracks the current lookup. For example, if only iv_epg_icon is absent, the three
        // TextView lookups pass, id becomes R.id.iv_epg_icon and the exception names it.
        int id;
        missingId:
        {
            id = R.id.item_epg_des;
            TextView itemEpgDes = (TextView) ViewBindings.findChildViewById(root, id);
            if (itemEpgDes == null) {
                break missingId;
            }

            id = R.id.item_epg_title;
            TextView itemEpgTitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (itemEpgTitle == null) {
                break missingId;
            }

            id = R.id.item_tv_epg_time;
            TextView itemTvEpgTime = (TextView) ViewBindings.findChildViewById(root, id);
            if (itemTvEpgTime == null) {
                break missingId;
            }

            id = R.id.iv_epg_icon;
            ImageView ivEpgIcon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (ivEpgIcon == null) {
                break missingId;
            }

            id = R.id.live_divider;
            View liveDivider = ViewBindings.findChildViewById(root, id);
            if (liveDivider == null) {
                break missingId;
            }

            // Both containers are required. If either is missing inflation fails with
            // NullPointerException, and if either has a different widget type it fails with
            // ClassCastException.
            id = R.id.ll_left;
            LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.ll_right;
            ConstraintLayout llRight = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (llRight == null) {
                break missingId;
            }

            // Three TextView arguments come in a row. Their order must match the constructor's
            // description, title, time order, or the fields bind to the wrong views without any
            // error.
            return new SimpleEpgItemBinding((ConstraintLayout) root, itemEpgDes, itemEpgTitle,
                    itemTvEpgTime, ivEpgIcon, liveDivider);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
