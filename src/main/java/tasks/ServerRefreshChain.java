package tasks;

import iptv.IptvListener;
import iptv.IptvManager;

import java.util.List;

import xyz.dortavo.api.database.entity.ServerEntity;

/**
 * R8 lambda group. Kind 9 (IptvManager.fetchChannels): refreshes the servers of a list one after
 * another. IptvManager.retryCount is the index of the server being refreshed and failureCount
 * counts the servers that reported channels; after the last server the outer listener gets
 * onChannelsLoaded(null, that count).
 */
public final class ServerRefreshChain implements IptvListener {
    public final IptvManager manager;
    public final List servers;
    public final IptvListener listener;
    public final int kind;

    public ServerRefreshChain(IptvManager manager, List servers, IptvListener listener, int kind) {
        this.manager = manager;
        this.servers = servers;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onChannelsLoaded(ServerEntity server, int count) {
        next();
    }

    @Override
    public void onProgress(int count, String message) {
        if (count != 0) {
            manager.failureCount++;
        }
    }

    /** A failed server advances the chain like a loaded one. */
    @Override
    public void onError(String errorMessage) {
        next();
    }

    private void next() {
        if (manager.retryCount + 1 < servers.size()) {
            manager.fetchChannels((ServerEntity) servers.get(++manager.retryCount), servers, listener);
        } else {
            listener.onChannelsLoaded(null, manager.failureCount);
        }
    }
}
