/*
 * Routes key events on an item view to the adapter's item listener, passing the holder's current
 * position.
 */
package xyz.dortavo.view.list;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemKeyListener implements View.OnKeyListener {
  public final BaseRecycleViewAdapter adapter;
  public final BaseRecycleViewAdapter.BaseViewHolder holder;
  public ItemKeyListener(BaseRecycleViewAdapter adapter, BaseRecycleViewAdapter.BaseViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event) {
    int pos = holder.getBindingAdapterPosition();
    // Returns false, leaving the key unconsumed, when the holder has no position; otherwise the
    // listener's result decides whether the key is consumed.
    return pos != RecyclerView.NO_POSITION && adapter.onItemListener.onItemKey(v, keyCode, event, pos);
  }
}
