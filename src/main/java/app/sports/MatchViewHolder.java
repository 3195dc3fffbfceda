/*
 * Holds one match row's view and its ItemMatchBinding, which MatchAdapter assigns right after
 * construction; it is null until then.
 */
package app.sports;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemMatchBinding;

/**
 * Match 列表布局当中的 A match 组件的 ViewHolder
 */
public final class MatchViewHolder extends RecyclerView.ViewHolder {

    public ItemMatchBinding binding;

    public MatchViewHolder(View itemView) {
        super(itemView);
    }

}
