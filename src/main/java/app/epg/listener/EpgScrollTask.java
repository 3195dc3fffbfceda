package app.epg.listener;

import xyz.zenvevik.feature.live.epg.EPGView;

/**
 * Brings a channel row of the EPG grid into view, in the channel column and in the programme grid
 * alike, once the view's pending layout is done.
 */
public final class EpgScrollTask implements Runnable {
    public final EPGView view;
    public final int position;
    public final int kind;

    public EpgScrollTask(EPGView view, int position, int kind) {
        this.view = view;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.scrollToChannel(view.binding.channels, position);
        view.scrollToChannel(view.binding.epg, position);
    }
}
