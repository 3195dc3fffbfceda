package app.epg.listener;

import androidx.recyclerview.widget.RecyclerView;

import xyz.zenvevik.feature.live.epg.EPGView;

/**
 * Keeps the EPG grid together while it scrolls. Kind 0 listens on the time line, kind 1 on the
 * channel list, the grid and its rows: a horizontal move takes the other rows and the time line
 * along, a vertical one updates the visible channel range.
 */
public final class EpgScrollListener extends RecyclerView.OnScrollListener {
    public final EPGView view;
    public final int kind;

    public EpgScrollListener(EPGView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dx != 0) {
            view.scrollSiblings(recyclerView, dx);
            view.scrollTimeLine(recyclerView, dx);
        } else if (kind == 1 && dy != 0) {
            EPGView.updateVisibleRange(view);
        }
    }
}
