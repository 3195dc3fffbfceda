/*
 * Builds and shows an AlertDialog whose content is a ViewBinding produced by a caller-supplied
 * factory. The fluent methods only record options in public fields or append DialogSetup steps to
 * one list; nothing touches a view until show runs. show inflates the binding, creates and shows
 * the dialog, then runs every queued setup in the order it was added, so a later step wins over an
 * earlier one setting the same attribute. When a positive width is set, show also sizes the window
 * in dp, hides the system bars, makes the window background transparent and optionally dims an
 * owner through MaskOverLay.
 */
package xyz.dortavo.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewbinding.ViewBinding;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import xyz.dortavo.view.MaskOverLay;

/**
 * 通用的 ViewBinding 对话框构造器。
 *
 * @param <T> 对话框内容对应的 ViewBinding 类型。
 */
public class BindingDialogBuilder<T extends ViewBinding> {

    /**
     * 负责创建对话框内容 binding 的工厂。
     *
     * @param <T> 内容 binding 类型。
     */
    public interface BindingInflater<T extends ViewBinding> {
        T inflate(LayoutInflater inflater);
    }

    /**
     * 定义从 binding 中获取控件的通用方法。
     */
    public interface ViewProvider<T extends ViewBinding, V extends View> {
        /**
         * Lets setup steps find their target view lazily, once the binding exists.
         */
        V get(T binding);
    }

    /**
     * 点击事件的统一回调。
     */
    public interface DialogClick<T extends ViewBinding> {
        void onClick(T binding, AlertDialog dialog, View view);
    }

    /**
     * 对话框显示后依次执行的初始化步骤。
     */
    public interface DialogSetup<T extends ViewBinding> {
        void setup(T binding, AlertDialog dialog);
    }

    /**
     * 返回给调用方的轻量控制器，暴露 binding 与 dialog。
     */
    public static class DialogHandle<T extends ViewBinding> {
        public final T binding;
        public final AlertDialog dialog;

        /**
         * The cast to T is unchecked; show passes the binding from its own T-typed factory, so the
         * types match.
         */
        public DialogHandle(ViewBinding binding, AlertDialog dialog) {
            this.binding = (T) binding;
            this.dialog = dialog;
        }
    }

    public final Activity activity;
    public final BindingInflater<T> inflater;
    /**
     * Run in insertion order by show; duplicates are kept and each one runs.
     */
    public final ArrayList<DialogSetup<T>> setups = new ArrayList<>();
    public int themeResId;
    public boolean cancelable = true;
    /**
     * Dialog width in dp; 0 or less skips all window sizing in show, including the mask and dim
     * handling.
     */
    public int width;
    /**
     * Only used when width is positive: a non-null owner is dimmed through MaskOverLay while the
     * dialog is open.
     */
    public Object maskOwner;
    /**
     * Null leaves the window's dim amount unchanged.
     */
    public Float dimAmount;

    public BindingDialogBuilder(Activity activity, BindingInflater<T> inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    public static <T extends ViewBinding> BindingDialogBuilder<T> with(Activity activity, BindingInflater<T> inflater) {
        return new BindingDialogBuilder<>(activity, inflater);
    }

    public BindingDialogBuilder<T> theme(int themeResId) {
        this.themeResId = themeResId;
        return this;
    }

    public BindingDialogBuilder<T> cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public BindingDialogBuilder<T> width(int width) {
        this.width = width;
        return this;
    }

    public BindingDialogBuilder<T> maskOwner(Object maskOwner) {
        this.maskOwner = maskOwner;
        return this;
    }

    public BindingDialogBuilder<T> dimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BindingDialogBuilder<T> setup(DialogSetup<T> setup) {
        setups.add(setup);
        return this;
    }

    public BindingDialogBuilder<T> visibility(ViewProvider<T, ? extends View> provider, int visibility) {
        // Kind 1 makes ViewAttributeSetup call setVisibility with the given value.
        return setup(new ViewAttributeSetup(provider, visibility, 1));
    }

    public BindingDialogBuilder<T> text(ViewProvider<T, ? extends TextView> provider, CharSequence text) {
        return setup((binding, dialog) -> provider.get(binding).setText(text));
    }

    public BindingDialogBuilder<T> textColor(ViewProvider<T, ? extends TextView> provider, @ColorInt int textColor) {
        // Kind 0 applies the value as a packed color int; textColorRes instead resolves a resource
        // id at setup time.
        return setup(new ViewAttributeSetup(provider, textColor, 0));
    }

    public BindingDialogBuilder<T> textColorRes(ViewProvider<T, ? extends TextView> provider, int textColorRes) {
        return setup(new TextColorResSetup(this, provider, textColorRes));
    }

    public BindingDialogBuilder<T> background(ViewProvider<T, ? extends View> provider, int backgroundRes) {
        // Kind 2 falls into ViewAttributeSetup's default branch, which treats the value as a
        // drawable resource id.
        return setup(new ViewAttributeSetup(provider, backgroundRes, 2));
    }

    public BindingDialogBuilder<T> click(ViewProvider<T, ? extends View> provider, DialogClick<T> listener) {
        // The click listener is attached only after show, so it captures the shown dialog and the
        // callback can dismiss it.
        return setup((binding, dialog) -> provider.get(binding).setOnClickListener(view -> listener.onClick(binding, dialog, view)));
    }

    public BindingDialogBuilder<T> focus(ViewProvider<T, ? extends View> focusProvider) {
        return setup((binding, dialog) -> focusProvider.get(binding).requestFocus());
    }

    public BindingDialogBuilder<T> hide(ViewProvider<T, ? extends View> provider) {
        return visibility(provider, View.GONE);
    }

    public DialogHandle<T> show() {
        // Each call inflates a fresh binding and creates a new dialog, so one builder can show
        // several independent dialogs that share the recorded setups.
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        T binding = inflater.inflate(layoutInflater);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, themeResId);
        builder.setView(binding.getRoot());
        builder.setCancelable(cancelable);
        final AlertDialog dialog = builder.create();
        // Setups run only after the dialog is shown, so each receives a live dialog it can dismiss
        // or query.
        dialog.show();
        DialogHandle<T> handle = new DialogHandle<>(binding, dialog);
        for (DialogSetup<T> setup : setups) {
            setup.setup(handle.binding, handle.dialog);
        }
        if (width > 0) {
            final int dialogWidth = width;
            final Dialog innerDialog = handle.dialog;
            final View contentView = handle.binding.getRoot();
            final Object widthMaskOwner = maskOwner;
            final Float widthDimAmount = dimAmount;
            if (innerDialog != null && contentView != null && innerDialog.getWindow() != null) {
                final Window window = innerDialog.getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0);
                if (widthMaskOwner != null) {
                    MaskOverLay.getInstance().backgroundAlpha(widthMaskOwner, 0.4f);
                    // This dismiss listener is what restores full opacity; it replaces any dismiss
                    // listener set earlier on this dialog, including one set by a setup step.
                    innerDialog.setOnDismissListener(d -> MaskOverLay.getInstance().backgroundAlpha(widthMaskOwner, 1.0f));
                }
                if (widthDimAmount != null) {
                    window.setDimAmount(widthDimAmount);
                }
                // Shadows the field: from here on width is in pixels. For example, 400 dp at
                // density 2.0 gives 800 px.
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dialogWidth, contentView.getResources().getDisplayMetrics());
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                // Height starts as WRAP_CONTENT and is corrected by the posted measure below.
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                View decorView = window.getDecorView();
                WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
                controller.hide(WindowInsetsCompat.Type.systemBars());
                controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Posted so the measure runs after the content has been through a layout pass,
                // when getWidth may already report its real width.
                contentView.post(() -> {
                    // Fits the window to the content: the given width, the measured height plus
                    // 2 dp. A zero height leaves the window size unchanged.
                    contentView.measure(View.MeasureSpec.makeMeasureSpec(contentView.getWidth() > 0 ? contentView.getWidth() : width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int measuredHeight = contentView.getMeasuredHeight();
                    if (measuredHeight > 0 && innerDialog.getWindow() != null) {
                        // For example, a measured height of 600 px at density 2.0 sets the window
                        // to width by 604 px.
                        innerDialog.getWindow().setLayout(width, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, contentView.getResources().getDisplayMetrics()) + measuredHeight);
                    }
                });
            }
        }
        return handle;
    }

    /**
     * linkGone is captured when this is called, not when show runs; the wrapper is queued either
     * way and keeps its place in the setup order.
     */
    public BindingDialogBuilder<T> tablet(boolean linkGone, DialogSetup<T> setup) {
        // The wrapped setup runs only when linkGone is set.
        return setup((binding, dialog) -> {
            if (linkGone) {
                setup.setup(binding, dialog);
            }
        });
    }

    public BindingDialogBuilder<T> tabletConfirmStyle(boolean linkGone, ViewProvider<T, ? extends TextView> confirmProvider, ViewProvider<T, ? extends View> cancelProvider, @ColorInt int textColor, int backgroundRes) {
        // Queued through tablet, so the confirm styling and the unfocusable cancel view apply only
        // when linkGone is true.
        return tablet(linkGone, new UnfocusableTextSetup(confirmProvider, cancelProvider, textColor, backgroundRes));
    }
}
