/*
 * Inflates the player back layout and wraps its FrameLayout root; the binding holds no child
 * views, only the root under two field names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import org.drive_hunter.R;

/**
 * 播放器返回绑定类，负责关联布局文件layout_player_back.xml的视图组件
 */
public final class PlayerBackBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;


    /**
     * Alias of rootView; both are set from the single constructor argument.
     */
    @NonNull

    public final FrameLayout root;

    /**
     * 构造函数，初始化根视图
     */
    public PlayerBackBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.root = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_player_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The explicit check makes a null argument fail with the message rootView before the cast is
     * tried. A root that is not a FrameLayout throws ClassCastException.
     */
    public static PlayerBackBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new PlayerBackBinding((FrameLayout) rootView);
    }
}
