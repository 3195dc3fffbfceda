package epg;

import app.epg.listener.EpgController;
import app.epg.listener.FocusedChannelListener;
import app.epg.listener.VisibleRangeListener;

/**
 * Set on the EPG grid as both its focused-channel and visible-range listener: holds the
 * controller and the id of the load request it was made for.
 */
public final class EpgChannelListener implements FocusedChannelListener, VisibleRangeListener {

    public final EpgController controller;

    public final int requestId;

    public EpgChannelListener(EpgController controller, int requestId) {
        this.controller = controller;
        this.requestId = requestId;
    }
}
