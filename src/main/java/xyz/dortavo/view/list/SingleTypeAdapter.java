/*
 * Specialises the base adapter for one view type backed by a ViewBinding. createBinding supplies
 * the binding for each new holder. onBindData receives that binding, cast to VB, with the item and
 * its wrapped position. Header and footer holders are skipped during binding.
 */
package xyz.dortavo.view.list;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.List;

/**
 * 单一ViewType的通用RecyclerView适配器
 * 使用ViewBinding简化视图绑定
 */
public abstract class SingleTypeAdapter<T, VB extends ViewBinding> extends BaseRecycleViewAdapter<T> {

    public SingleTypeAdapter(List<T> dataList, Activity context) {
        super(dataList, context);
    }

    public SingleTypeAdapter(List<T> dataList, Activity context, boolean infiniteScroll) {
        super(dataList, context, infiniteScroll);
    }

    /**
     * Header and footer holders are built from a plain View with no binding, so they return here
     * and never reach onBindData.
     */
    @Override
    public void bindViewHolder(BaseViewHolder<?> holder, T item, int position) {
        // 判断视图类型是否与实际绑定视图相同
        // 如果当前使用了常规adapter封装其他布局，则需要判断当前是否使用了head或footer
        if(holder instanceof HeaderViewHolder
                || holder instanceof FooterViewHolder) {
            return;
        }

        // 绑定数据
        onBindData((VB) holder.binding, item, position);
    }


    /**
     * Every position reports type 1, so all holders come from createBinding.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Ignores viewType and always wraps a fresh binding, so holders made here never have a null
     * binding.
     */
    @NonNull
    @Override
    public BaseViewHolder<?> onCreateCustomViewHolder(@NonNull ViewGroup parent, int viewType) {
        VB binding = createBinding(parent);
        return new BaseViewHolder<>(binding);
    }

    /**
     * Same count rule as the base class: Integer.MAX_VALUE in infinite mode, otherwise the list
     * size.
     */
    @Override
    public int getItemCount() {
        int length = dataList.size();
        // 无限循环滑动
        return infiniteScroll ? Integer.MAX_VALUE : length;
    }

    /**
     * 创建ViewBinding实例
     */
    public abstract VB createBinding(@NonNull ViewGroup parent);

    /**
     * 绑定数据到视图
     *
     * @param binding ViewBinding实例
     * @param item 数据项
     * @param position 位置
     */
    public abstract void onBindData(VB binding, T item, int position);

    public static class HeaderViewHolder extends BaseViewHolder {
        public HeaderViewHolder(View headerView) {
            super(headerView);
        }
    }

    public static class FooterViewHolder extends BaseViewHolder {
        public FooterViewHolder(View footerView) {
            super(footerView);
        }
    }
}
