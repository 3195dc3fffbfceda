/*
 * Forwards long presses on an item view to the adapter's item listener with the holder's current
 * position.
 */
package xyz.dortavo.view.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemLongClickListener implements View.OnLongClickListener {
  public final BaseRecycleViewAdapter adapter;
  public final BaseRecycleViewAdapter.BaseViewHolder holder;
  public ItemLongClickListener(BaseRecycleViewAdapter adapter, BaseRecycleViewAdapter.BaseViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public final boolean onLongClick(View v) {
    int pos = holder.getBindingAdapterPosition();
    if (pos != RecyclerView.NO_POSITION) adapter.onItemListener.onItemLongClick(v, pos);
    // Returns true even when no position was found, consuming the long press so no click follows
    // on release.
    return true;
  }
}
