/*
 * Routes a view click to one of three actions picked by clickKind, with first, second and third
 * holding what that action needs and cast on each click. Kind 0 asks an AdMobController to hide a
 * native ad in a FrameLayout. Kind 1 shows a confirm dialog for clearing the cache, built from an
 * Activity, an AlertDialog and a PlayerSettingsBinding. Every other kind passes the click to a
 * BindingDialogBuilder.DialogClick. The caller must pass arguments of the types the chosen kind
 * casts to, or the click throws ClassCastException.
 */
package xyz.zenvevik.feature.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import app.binding.PlayerSettingsBinding;
import app.dialog.AppDialogs;
import io.flutter.plugin.common.MethodChannel;

import org.drive_hunter.R;

import xyz.dortavo.view.dialog.BindingDialogBuilder;

/**
 * Action click listener for various UI elements
 * 各种UI元素的通用点击事件处理器
 * 
 * 这是一个多功能的点击事件处理器，根据clickKind参数执行不同的操作：
 * 
 * 支持的操作类型：
 * 1. 广告容器点击 - 隐藏广告
 * 2. 确认对话框 - 清除缓存
 * 3. DialogClick回调 - 执行自定义操作
 */
public final class ActionClickListener implements View.OnClickListener {

    // 点击类型标识
    public final int clickKind;
    // 第一个参数（根据类型不同含义不同）
    public final Object first;
    // 第二个参数（根据类型不同含义不同）
    public final Object second;
    // 第三个参数（根据类型不同含义不同）
    public final Object third;

    /**
     * 构造动作点击监听器
     * 
     * @param first 第一个参数
     * @param second 第二个参数
     * @param third 第三个参数
     * @param clickKind 点击类型
     */
    public ActionClickListener(Object first, Object second, Object third, int clickKind) {
        // The arguments are stored untyped, so a mismatch with clickKind shows up only when
        // onClick casts them, not here.
        this.clickKind = clickKind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * 点击事件处理方法
     * 根据clickKind执行不同的操作
     * 
     * @param view 点击的视图
     */
    @Override
    public void onClick(View view) {
        // Any clickKind other than 0 and 1 reaches default, so for example 5 also treats first as
        // a DialogClick.
        switch (clickKind) {
            // 广告隐藏点击：隐藏广告容器
            case 0:
                ((AdMobController) first).hideNativeAd((FrameLayout) second, third);
                break;
            // 清除缓存确认点击：显示确认对话框
            case 1:
                Activity activity = (Activity) first;
                AlertDialog listener = (AlertDialog) second;
                PlayerSettingsBinding binding = (PlayerSettingsBinding) third;
                String message = activity.getString(R.string.confirm_clear_cache);
                // The confirm listener is built from the binding with the code 29 and passed to
                // showConfirmDialog along with the existing AlertDialog.
                com.google.gson.internal.CapturedCallback confirmListener = new com.google.gson.internal.CapturedCallback(binding, 29);
                // 显示确认对话框
                AppDialogs.showConfirmDialog(
                        activity,
                        listener,
                        message,
                        activity.getString(xyz.dortavo.view.R.string.confirm),
                        activity.getString(xyz.dortavo.view.R.string.cancel),
                        true,
                        confirmListener);
                break;
            // 通用DialogClick回调：执行自定义点击操作
            default:
                ((BindingDialogBuilder.DialogClick) first)
                        .onClick(
                                (androidx.viewbinding.ViewBinding) second,
                                (AlertDialog) third,
                                view);
                break;
        }
    }
}
