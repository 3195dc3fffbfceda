/*
 * Reports an item view gaining focus to the adapter's item listener with the holder's current
 * position.
 */
package xyz.dortavo.view.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemFocusListener implements View.OnFocusChangeListener {
  public final BaseRecycleViewAdapter adapter;
  public final BaseRecycleViewAdapter.BaseViewHolder holder;
  public ItemFocusListener(BaseRecycleViewAdapter adapter, BaseRecycleViewAdapter.BaseViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    // Focus loss is ignored; gaining focus is forwarded only while the holder has a position, not
    // NO_POSITION.
    if (hasFocus) {
      int pos = holder.getBindingAdapterPosition();
      if (pos != RecyclerView.NO_POSITION) adapter.onItemListener.onItemFocus(v, pos);
    }

  }
}
