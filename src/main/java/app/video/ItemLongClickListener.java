/*
 * Long-click handler that reports a VideoListAdapter item's bound position to the adapter's item
 * listener.
 */
package app.video;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final VideoListAdapter adapter;
    public final int position;

    public ItemLongClickListener(VideoListAdapter videoListAdapter, int position) {
        this.adapter = videoListAdapter;
        this.position = position;
    }

    public final boolean onLongClick(View view) {
        VideoListAdapter videoListAdapter = this.adapter;
        int position = this.position;
        if (position != -1) {
            videoListAdapter.itemListener.onItemLongClick(view, position);
        }
        // The long click is consumed every time, including when position is -1 and nothing is
        // reported.
        return true;
    }
}
