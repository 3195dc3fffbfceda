/*
 * Base RecyclerView adapter that holds a typed data list and binds each position through the
 * abstract bindViewHolder. It routes item click, long click, key and focus events to one
 * OnItemListener. Subclasses supply holders through onCreateCustomViewHolder, and both creation
 * and binding first adapt the activity's screen density. In infinite-scroll mode the count is
 * Integer.MAX_VALUE and positions wrap around the data by modulo.
 */
package xyz.dortavo.view.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;


import java.util.ArrayList;
import java.util.List;


import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.ViewRuntime;

/**
 * 抽象的RecyclerView适配器
 */
public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter {
    /**
     * Never null: both constructors and setData replace a null argument with an empty list.
     */
    protected List<T> dataList;
    protected OnItemListener onItemListener;
    protected Activity context;
    /**
     * Read when listeners are attached, so a change applies only to items bound after it.
     */
    public boolean focusable = true;
    public boolean infiniteScroll = false;

    public BaseRecycleViewAdapter(List<T> dataList, Activity context) {
        this.dataList = dataList != null ? dataList : new ArrayList<>();
        this.context = context;
    }
    public BaseRecycleViewAdapter(List<T> dataList, Activity context, boolean infiniteScroll) {
        this.dataList = dataList != null ? dataList : new ArrayList<>();
        this.context = context;
        this.infiniteScroll  = infiniteScroll;
    }

    /**
     * The old and new lists are not compared, so the whole list is redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<T> dataList) {
        this.dataList = dataList != null ? dataList : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setFocus(boolean focusable) {
        this.focusable = focusable;
    }

    /**
     * Does nothing without an onItemListener. The focus listener is added only when focusable is
     * true, and the long-click listener only on tablets; click and key listeners are always added.
     * Runs on every bind, replacing the listeners left on a recycled view.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setupItemListeners(final BaseViewHolder<?> holder) {
        View view = holder.itemView;
        if(onItemListener != null) {
            if(focusable) {
                view.setOnFocusChangeListener(new ItemFocusListener(this, holder));
            }
            view.setOnClickListener(new ItemClickListener(this, holder));

            if (ViewRuntime.isTablet()) {
                view.setOnLongClickListener(new ItemLongClickListener(this, holder));
            }

            view.setOnKeyListener(new ItemKeyListener(this, holder));
        }
    }


    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 适配 Activity 屏幕密度
        UiUtils.adaptActivityDensity(context);
        return onCreateCustomViewHolder(parent, viewType);
    }

    @NonNull
    public abstract BaseViewHolder<?> onCreateCustomViewHolder(@NonNull ViewGroup parent, int viewType);


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders come from onCreateViewHolder, which returns BaseViewHolder, so the cast holds
        // for holders this adapter creates.
        onBindViewHolder((BaseViewHolder<?>) holder, position);
    }

    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        // 适配 Activity 屏幕密度
        UiUtils.adaptActivityDensity(context);
        // 判断是否为 null
        if (holder.binding == null) {
            return;
        }
        // 角标校验
        if (position < 0) {
            return;
        }
        // 无效数据不处理
        if (dataList.isEmpty()) {
            return;
        }
        // Reached only with a non-null binding, a non-negative position and a non-empty list;
        // otherwise the item gets no listeners and no data.
        setupItemListeners(holder);
        // On tablets and phones the whole item is made unfocusable; other device types keep focus.
        if(ViewRuntime.isTablet() || ViewRuntime.isPhone()) {
            UiUtils.setUnFocusable(holder.binding.getRoot());
        }
        // Positions past the list occur when infiniteScroll makes the count Integer.MAX_VALUE.
        // Example: with 5 items, position 12 binds item 2, and bindViewHolder receives 2, not 12.
        // Without infiniteScroll such a position binds nothing.
        if(position > dataList.size() - 1) {
            // 无限循环滑动
            if(infiniteScroll) {
                int index = position % dataList.size();
                bindViewHolder(holder, dataList.get(index), index);
            }
        } else {
            bindViewHolder(holder, dataList.get(position), position);
        }
    }

    /**
     * Returns null outside the list and does not wrap, so in infinite mode a raw position past the
     * end yields null.
     */
    public T getItem(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    /**
     * In infinite mode the list needs at least one item, or every bind returns early and nothing
     * is shown.
     */
    @Override
    public int getItemCount() {
        // 无限循环滑动
        return infiniteScroll ? Integer.MAX_VALUE : dataList.size();
    }

    /**
     * 设置项目监听器
     *
     * @param onItemListener 监听器
     */
    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * 绑定数据到ViewHolder
     */
    public abstract void bindViewHolder(BaseViewHolder<?> holder, T item, int position);

    /**
     * 基础ViewHolder实现
     */
    public static class BaseViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
        /**
         * Null when built from a plain View; onBindViewHolder then returns before binding data or
         * attaching listeners.
         */
        public final VB binding;

        public BaseViewHolder(@NonNull VB binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            this.binding = null;
        }
    }


    /* click event listener helper methods */

    public static void dispatchItemLongClick(BaseRecycleViewAdapter adapter, BaseViewHolder holder, View view) {
        // The position is read when the event fires, not when the item was bound, and NO_POSITION
        // drops the event. In infinite mode this is the unwrapped adapter position.
        int pos = holder.getBindingAdapterPosition();
        if (pos != RecyclerView.NO_POSITION) {
            adapter.onItemListener.onItemLongClick(view, pos);
        }
    }

    public static void dispatchItemClick(BaseRecycleViewAdapter adapter, BaseViewHolder holder, View view) {
        int pos = holder.getBindingAdapterPosition();
        if (pos != RecyclerView.NO_POSITION) {
            adapter.onItemListener.onItemClick(view, pos);
        }
    }

    /**
     * Returns false, leaving the key unconsumed, when the holder has no position.
     */
    public static boolean dispatchItemKey(BaseRecycleViewAdapter adapter, BaseViewHolder holder, View view, int keyCode, KeyEvent event) {
        int pos = holder.getBindingAdapterPosition();
        if (pos != RecyclerView.NO_POSITION) {
            return adapter.onItemListener.onItemKey(view, keyCode, event, pos);
        }
        return false;
    }

    public static void dispatchItemFocus(BaseRecycleViewAdapter adapter, BaseViewHolder holder, View view, boolean hasFocus) {
        // Only focus gain is reported; losing focus calls nothing.
        if (hasFocus) {
            int index = holder.getBindingAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                adapter.onItemListener.onItemFocus(view, index);
            }
        }
    }
}
