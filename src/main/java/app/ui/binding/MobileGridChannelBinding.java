/*
 * Inflates one grid channel cell and binds its LinearLayout root to a CustomImageView and a title
 * TextView. inflate checks image before title and returns a binding only when both are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first id not found.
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

import xyz.dortavo.view.CustomImageView;

/**
 * 移动端网格频道项绑定类，负责关联布局文件item_mobile_grid_channel.xml的视图组件
 */
public final class MobileGridChannelBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;


    /**
     * Alias of rootView: both fields reference the same LinearLayout passed to the constructor.
     */
    @NonNull

    public final LinearLayout root;

    @NonNull
    public final CustomImageView image; // 自定义图片视图

    @NonNull
    public final TextView title; // 频道标题

    /**
     * 构造函数，初始化所有视图组件
     */
    public MobileGridChannelBinding(@NonNull LinearLayout rootView, @NonNull CustomImageView image,
                              @NonNull TextView title) {
        this.rootView = rootView;
        this.root = rootView;
        this.image = image;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MobileGridChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflated unattached so the layout root is what comes back. parent must be non-null when
        // attachToParent is true, because addView is called on it directly.
        View root = inflater.inflate(R.layout.item_mobile_grid_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId:
        {
            // These IDs come from the xyz.dortavo.view R class, not the app's, so the layout must
            // use that library's ids.
            id = xyz.dortavo.view.R.id.image;
            CustomImageView image = (CustomImageView) ViewBindings.findChildViewById(root, id);
            if (image == null) {
                break missingId;
            }

            id = xyz.dortavo.view.R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }

            return new MobileGridChannelBinding((LinearLayout) root, image, title);
        }
        // id still holds the lookup that broke out, so when the image view is missing the error
        // names image even if title is also absent.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
