package app.epg.listener;

import java.util.HashSet;

/**
 * Groups still to load once the group this is keyed under has finished, with the channel position that asked for them.
 */
public final class PendingLoad {

    /**
     * This set is handed to loadGroups as it is, once the keyed group has been loaded.
     */
    public final HashSet<Integer> pendingGroups;
    /**
     * Channel index put first when the pending groups load.
     */
    public final int position;

    public PendingLoad(HashSet<Integer> pendingGroups, int position) {
        this.pendingGroups = pendingGroups;
        this.position = position;
    }
}
