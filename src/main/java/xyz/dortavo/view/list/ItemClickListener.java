/*
 * Forwards item clicks to the adapter's item listener with the holder's current position.
 */
package xyz.dortavo.view.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickListener implements View.OnClickListener {
  public final BaseRecycleViewAdapter adapter;
  public final BaseRecycleViewAdapter.BaseViewHolder holder;
  public ItemClickListener(BaseRecycleViewAdapter adapter, BaseRecycleViewAdapter.BaseViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public final void onClick(View v) {
    // Read per click, so recycled or moved rows report their current position; NO_POSITION clicks
    // are ignored.
    int pos = holder.getBindingAdapterPosition();
    if (pos != RecyclerView.NO_POSITION) adapter.onItemListener.onItemClick(v, pos);
  }

}
