/*
 * Wraps the view_password layout: a ConstraintLayout root holding six TextViews that show the
 * cells of a six-position password entry. Both inflate overloads funnel into bind, which looks
 * each cell up by id under the root and builds the binding only when all six are found. Callers
 * then reach the cells through the public fields and the root through getRoot, which returns the
 * same object passed to the constructor.
 */
package xyz.dortavo.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.R;

/**
 * 密码输入框视图绑定类
 * 对应 view_password.xml 布局文件
 */
public final class ViewPasswordBinding implements ViewBinding {
    // 根布局，包含整个输入框区域
    public final ConstraintLayout root;

    // 六个密码输入框选项
    @NonNull
    public final TextView tvPwd1; // 第一个密码选项框
    @NonNull
    public final TextView tvPwd2; // 第二个密码选项框
    @NonNull
    public final TextView tvPwd3; // 第三个密码选项框
    @NonNull
    public final TextView tvPwd4; // 第四个密码选项框
    @NonNull
    public final TextView tvPwd5; // 第五个密码选项框
    @NonNull
    public final TextView tvPwd6; // 第六个密码选项框

    /**
     * 构造函数，初始化视图绑定对象
     *
     * @param root 布局根视图
     * @param tvPwd1 第一个密码选项框
     * @param tvPwd2 第二个密码选项框
     * @param tvPwd3 第三个密码选项框
     * @param tvPwd4 第四个密码选项框
     * @param tvPwd5 第五个密码选项框
     * @param tvPwd6 第六个密码选项框
     */
    public ViewPasswordBinding(ConstraintLayout root, TextView tvPwd1, TextView tvPwd2,
                                TextView tvPwd3, TextView tvPwd4, TextView tvPwd5, TextView tvPwd6) {
        // The constructor checks nothing itself; bind is the path that ensures every field is
        // non-null before it gets here.
        this.root = root;
        this.tvPwd1 = tvPwd1;
        this.tvPwd2 = tvPwd2;
        this.tvPwd3 = tvPwd3;
        this.tvPwd4 = tvPwd4;
        this.tvPwd5 = tvPwd5;
        this.tvPwd6 = tvPwd6;
    }

    /**
     * 获取布局根视图
     *
     * @return 根布局视图
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * 从指定父视图加载布局并绑定
     *
     * @param inflater LayoutInflater实例
     * @param parent 父视图
     * @param attachToParent 是否附加到父视图
     * @return 视图绑定对象
     */
    @NonNull
    public static ViewPasswordBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root, which bind needs. The
        // parent is still passed so the root's layout_* attributes are resolved against it, and
        // attaching is then done by hand.
        View root = inflater.inflate(R.layout.view_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 从LayoutInflater加载布局并绑定
     *
     * @param inflater LayoutInflater实例
     * @return 视图绑定对象
     */
    @NonNull
    public static ViewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes from the XML have no parent to be
        // resolved against.
        return inflate(inflater, null, false);
    }

    /**
     * 将已有视图绑定到布局文件
     *
     * @param rootView 已加载的根视图
     * @return 视图绑定对象
     * @throws NullPointerException 当找不到必要的视图ID时抛出
     */
    @NonNull
    public static ViewPasswordBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a failed lookup it names the first
        // missing view; the labeled block is left by falling through as soon as any lookup returns
        // null.
        int id;
        missingId: {
            // 查找所有必要的视图元素
            id = R.id.tv_pwd_1;
            TextView tvPwd1 = (TextView) ViewBindings.findChildViewById(rootView, id); // 第一个密码选项
            if (tvPwd1 != null) {
                id = R.id.tv_pwd_2;
                TextView tvPwd2 = (TextView) ViewBindings.findChildViewById(rootView, id); // 第二个密码选项
                if (tvPwd2 != null) {
                    id = R.id.tv_pwd_3;
                    TextView tvPwd3 = (TextView) ViewBindings.findChildViewById(rootView, id); // 第三个密码选项
                    if (tvPwd3 != null) {
                        id = R.id.tv_pwd_4;
                        TextView tvPwd4 = (TextView) ViewBindings.findChildViewById(rootView, id); // 第四个密码选项
                        if (tvPwd4 != null) {
                            id = R.id.tv_pwd_5;
                            TextView tvPwd5 = (TextView) ViewBindings.findChildViewById(rootView, id); // 第五个密码选项
                            if (tvPwd5 != null) {
                                id = R.id.tv_pwd_6;
                                TextView tvPwd6 = (TextView) ViewBindings.findChildViewById(rootView, id); // 第六个密码选项
                                if (tvPwd6 != null) {
                                    // 所有视图都找到，创建绑定对象
                                    return new ViewPasswordBinding((ConstraintLayout) rootView, tvPwd1, tvPwd2, tvPwd3, tvPwd4, tvPwd5, tvPwd6);
                                }
                            }
                        }
                    }
                }
            }
        }

        // 如果有任何必要的视图未找到，抛出异常
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a missing second cell yields a message ending in the full resource name, in
        // package:id/tv_pwd_2 form.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
