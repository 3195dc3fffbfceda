/*
 * Shows a single-choice list in a dialog and reports the choice through an OnDialogSelectListener.
 * The main constructor does all the work at once: it shows the dialog, optionally dims the
 * activity through MaskOverLay, sizes the window and list from the item count, fills the list with
 * the nested adapter and scrolls to the preselected row. Tapping a row or pressing D-pad center on
 * it reports its position and dismisses; back or an outside tap reports a cancel instead. The
 * adapter draws each row from two flags, whether it is the selected position and whether it has
 * focus, and turns marker text into an icon.
 */
package xyz.dortavo.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;


import java.util.List;


import xyz.dortavo.view.MaskOverLay;
import xyz.dortavo.view.R;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.ViewLog;
import xyz.dortavo.view.ViewRuntime;
import xyz.dortavo.view.databinding.ItemSelectDialogBinding;
import xyz.dortavo.view.databinding.LayoutDialogSelectBinding;
import xyz.dortavo.view.list.BaseRecycleViewAdapter;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;
import xyz.dortavo.view.listener.OnDialogSelectListener;


public class SelectDialogController {
    public SelectDialogAdapter adapter;
    public OnDialogSelectListener listener;
    public AlertDialog dialog;
    public List items;

    public SelectDialogController(Activity activity, boolean premiumEnable, List<String> items,
                                  int item, final OnDialogSelectListener listener) {
        // Shorthand that keeps the activity mask on.
        this(activity,premiumEnable,true, items,item,listener);

    }
    public SelectDialogController(Activity activity,List<String> items,
                                  int item, final OnDialogSelectListener listener) {
        // Shorthand with premium markers off and the mask on.
        this(activity,false,true, items,item,listener);

    }
    public SelectDialogController(Activity activity,
                                  boolean premiumEnable,
                                  boolean maskEnable,
                                  List<String> items,
                                  int item,
                                  final OnDialogSelectListener listener) {
        // For a missing, finishing or destroyed activity nothing is built and every field stays
        // null, so dismiss, show and update then return without effect.
        if ((activity != null) && !activity.isFinishing() && !activity.isDestroyed()) {
            this.items = items;
            this.listener = listener;
            LayoutInflater inflater = LayoutInflater.from(activity);
            LayoutDialogSelectBinding binding = LayoutDialogSelectBinding.inflate(inflater);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialog);
            builder.setView(binding.getRoot());
            // Cancelable plus cancel-on-touch-outside means back and taps outside the window both
            // cancel, which fires the cancel listener set below.
            builder.setCancelable(true);
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            // A failure to show is only logged, and the rest of the setup still runs.
            try {
                dialog.show();
                if (dialog.getWindow() == null) return;
                dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            } catch (Exception e) {
                ViewLog.e("select dialog show: " + e.getMessage());
            }
            if (maskEnable) {
                MaskOverLay.getInstance().backgroundAlpha(activity, 0.4f);
                // Full opacity is restored on every dismiss, whether by selection, cancel or the
                // dismiss method.
                dialog.setOnDismissListener(d -> MaskOverLay.getInstance().backgroundAlpha(activity, 1.0f));
            }
            try {
                Window window = dialog.getWindow();

                if (window != null) {
                    View decor = window.getDecorView();
                    WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decor);
                    controller.hide(WindowInsetsCompat.Type.systemBars());
                    controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // 按可见项数计算高度，最多 9 项
                    int visibleItems = Math.min(items.size(), 9);
                    int itemHeightPx = UiUtils.dp2px(81);

                    // 设置 dialog Window 的大小
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = UiUtils.dp2px(580);
                    if (!ViewRuntime.isTablet() && !ViewRuntime.isPhone()) {
                        // Devices that are neither tablet nor phone keep the confirm row and get
                        // the larger extra; for example, 12 items give 9 × dp2px(81) + dp2px(160).
                        params.height = visibleItems * itemHeightPx + UiUtils.dp2px(160);
                    } else {
                        // Tablet and phone hide the confirm row, so the extra shrinks to
                        // dp2px(100); an empty list leaves only this extra.
                        params.height = visibleItems * itemHeightPx + UiUtils.dp2px(100);
                    }
                    window.setAttributes(params);
                }
            } catch (Exception e) {
                ViewLog.e("select dialog window: " + e.getMessage());
            }
            // 设置选中项居中并清除动画
            binding.rvSelect.setSelectedItemAtCentered(true);
            binding.rvSelect.setAnimation(null);

            // 按可见项数计算 RecyclerView 高度
            int visibleItems = Math.min(items.size(), 9);
            int itemHeightPx = UiUtils.dp2px(81);
            try {
                ViewGroup.LayoutParams lp = binding.rvSelect.getLayoutParams();
                if (lp != null) {
                    // The list itself is exactly the visible rows, so with more than nine items it
                    // scrolls, and with none it gets zero height.
                    lp.height = visibleItems * itemHeightPx;
                    binding.rvSelect.setLayoutParams(lp);
                }
            } catch (Exception ignored) {
            }
            // 设置适配器
            adapter = new SelectDialogAdapter(items, activity, premiumEnable);
            binding.rvSelect.setAdapter(adapter);

            // 滚动到选中的项
            try {
                // A negative item means no preselection: the adapter's selectedPosition stays -1
                // and the list is set to row 0.
                if (item >= 0) {
                    adapter.setSelectedPosition(item);
                    RecyclerView.LayoutManager layoutManager = binding.rvSelect.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int screenHeightPx = (int) UiUtils.getScreenHeight(activity);
                        // The offset centers the row on the screen, not in the list: a 1920 px
                        // screen with 162 px rows gives (1920 - 162) / 2 = 879.
                        int offset = (int) ((screenHeightPx - itemHeightPx) / 2.0);
                        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(item, offset);
                        // Posted so setSelection runs after the scroll has been laid out.
                        binding.rvSelect.post(() -> binding.rvSelect.setSelection(item));
                    } else {
                        return;
                    }
                } else {
                    binding.rvSelect.setSelection(0);
                }
            } catch (Exception ignored) {
            }
            // 处理取消操作
            dialog.setOnCancelListener(d -> {
                if (this.listener != null) {
                    this.listener.onCancelClick();
                }
            });

            if (ViewRuntime.isTablet() || ViewRuntime.isPhone()) {
                // Tablet and phone hide the confirm row, matching the smaller height added to the
                // window above.
                binding.llConfirm.setVisibility( View.GONE);
            }

            // 设置项目单击监听器
            adapter.setOnItemListener(new OnItemListener() {

                @Override
                public void onItemClick(View view, int position) {
                    // The interface's default handling runs first; a throwing listener is
                    // swallowed so the dialog still closes.
                    OnItemListener.super.onItemClick(view, position);
                    if (SelectDialogController.this.listener != null) {
                        try {
                            SelectDialogController.this.listener.onItemSelected(position);
                        } catch (Exception ignored) {
                        }
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public boolean onItemKey(View view, int key, KeyEvent event, int position) {
                    // Only the key-down of D-pad center selects and is consumed; its key-up and
                    // every other key go to the default handling.
                    if (key == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (SelectDialogController.this.listener != null) {
                            try {
                                SelectDialogController.this.listener.onItemSelected(position);
                            } catch (Exception ignored) {
                            }
                        }

                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        return true;
                    }
                    return OnItemListener.super.onItemKey(view, key, event, position);
                }
            });
        }
    }

    /**
     * 隐藏对话框
     */
    public void dismiss() {
        // Does nothing when no dialog was built or it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 显示对话框
     */
    public void show() {
        if (dialog == null) {
            return;
        }
        // Reshows the same dialog instance the constructor built.
        if (!dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 更新第一项的文本
     */
    @SuppressLint("SetTextI18n")
    public void update(String text) {
        // No-op when the constructor body never ran or the list is empty.
        if (items == null || items.isEmpty() || adapter == null) {
            return;
        }
        // A list that rejects set, such as an unmodifiable one, throws here and the update is
        // dropped without notice.
        try {
            // 更新数据源
            items.set(0, text);
            // 通知适配器更新指定位置
            adapter.setItemText(0);
        } catch (Exception ignored) {
        }
    }

    /**
     * SelectDialogAdapter 是对话框专门配置的 RecyclerView 适配器
     * 这显示了一列选择后的列表，单击操作选择和关闭对话框
     */
    public static class SelectDialogAdapter extends SingleTypeAdapter<String, ItemSelectDialogBinding> {
        /**
         * Theme color for a focused row's text, with white as the fallback when the attribute is
         * not resolved.
         */
        public final int textColor;
        public final boolean premiumEnable;
        /**
         * -1 means no row is selected.
         */
        public int selectedPosition = -1;

        public SelectDialogAdapter(List<String> dataList, Activity activity, boolean premiumEnable) {
            super(dataList, activity);
            this.premiumEnable = premiumEnable;
            this.textColor = UiUtils.resolveThemeColor(activity, R.attr.streamMainTextColor, activity.getColor(R.color.white));
        }

        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
            notifyItemChanged(position);
        }

        public void setItemText(int position) {
            if (position >= 0 && position < getItemCount()) {
                // The itemText payload routes to the partial bind in onBindViewHolder, which
                // rewrites only the text and icon visibility and leaves colors and background as
                // they were.
                notifyItemChanged(position, "itemText");
            }
        }

        @Override
        public ItemSelectDialogBinding createBinding(@NonNull ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return ItemSelectDialogBinding.inflate(inflater, parent, false);
        }

        @Override
        public void onBindData(ItemSelectDialogBinding binding, String text, int position) {
            // 文本和背景设置
            if (selectedPosition == position) {
                // Selected rows are bold. The four cases are: selected and focused gives the theme
                // color on black6; selected alone gives white on red; focused alone gives the
                // theme color on red; neither gives black_9 on the transparent selector.
                binding.tvItemText.setTextColor(binding.getRoot().hasFocus() ? textColor : context.getColor(R.color.white));
                binding.tvItemText.setTypeface(Typeface.DEFAULT_BOLD);
                binding.getRoot().setBackgroundResource(binding.getRoot().hasFocus() ?
                        R.drawable.shape_radius_black6_12 : R.drawable.shape_radius_red_select_12);
            } else {
                binding.tvItemText.setTypeface(Typeface.DEFAULT);
                binding.tvItemText.setTextColor(binding.getRoot().hasFocus() ?
                        textColor : context.getColor(R.color.black_9));
                binding.getRoot().setBackgroundResource(binding.getRoot().hasFocus() ?
                        R.drawable.shape_radius_red_select_12 : R.drawable.selector_transparent_button);
            }

            // The (AI) marker takes precedence over (PREMIUM) and is removed with surrounding
            // spaces trimmed, so "Voice (AI)" shows "Voice" with the AI icon.
            if (text.contains("(AI)")){
                binding.ivLogo.setImageResource(R.mipmap.icon_ai);
                binding.tvItemText.setText(text.replace("(AI)", "").trim());
                binding.ivLogo.setVisibility(text.contains("(AI)") ? View.VISIBLE : View.GONE);
            } else {
                if (premiumEnable) {
                    // (PREMIUM) becomes an icon only when premiumEnable is set; otherwise the raw
                    // text, marker included, is shown.
                    if (text.contains("(PREMIUM)")) {
                        binding.ivLogo.setVisibility(View.VISIBLE);
                        binding.ivLogo.setImageResource(R.mipmap.icon_premium);
                        binding.tvItemText.setText(text.replace("(PREMIUM)", "").trim());
                    } else {
                        binding.ivLogo.setVisibility(View.GONE);
                        binding.tvItemText.setText(text);
                    }
                } else {
                    binding.ivLogo.setVisibility(View.GONE);
                    binding.tvItemText.setText(text);
                }
            }


            // 处理焦点变化
            binding.getRoot().setOnFocusChangeListener((v, hasFocus) -> handleFocusChange(this, binding, position, hasFocus));
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
            // An empty payload list means a full rebind, handled by the base class.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
                return;
            }
            // The holder is cast to the base adapter's BaseViewHolder to reach its binding.
            String s = (getItem(position));
            // 更新特定项目
            ItemSelectDialogBinding binding = (ItemSelectDialogBinding) ((BaseRecycleViewAdapter.BaseViewHolder<?>) holder).binding;
            if (binding != null) {
                binding.tvItemText.setText(s.replace("(AI)", "").trim());
                binding.ivLogo.setVisibility(s.contains("(AI)") ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * 处理焦点状态变化
         */
        public static void handleFocusChange(SelectDialogAdapter adapter, ItemSelectDialogBinding binding, int position, boolean hasFocus) {
            // Gaining focus paints the row as focused and notifies the item listener; losing focus
            // restores the unfocused look for the row's selection state, matching onBindData's
            // unfocused cases.
            if (hasFocus) {
                binding.tvItemText.setTextColor(adapter.textColor);
                OnItemListener onItemListener = adapter.onItemListener;
                if (onItemListener != null) {
                    onItemListener.onItemFocus(binding.getRoot(), position);
                }
                binding.getRoot().setBackgroundResource(R.drawable.shape_radius_red_select_12);
                binding.tvItemText.setSelected(true);
            } else {
                binding.tvItemText.setSelected(false);
                binding.tvItemText.setTextColor(adapter.context.getColor(
                        adapter.selectedPosition == position ? R.color.white : R.color.black_9));
                binding.getRoot().setBackgroundResource(adapter.selectedPosition == position ?
                        R.drawable.shape_radius_black6_12 : R.drawable.selector_transparent_button);
            }
        }
    }

}
