/*
 * Runs a blocking Room query on the IPTV manager's database, passing id and kind to
 * RoomQueryFunction, and returns the result as a List.
 */
package app.channels;

import java.util.List;
import java.util.concurrent.Callable;

import action.PlayRecordDao;
import app.db.dao.RoomQueryFunction;
import iptv.IptvManager;

/** Reads one IPTV server's channels (Room query kind 1) on the manager's executor. */
public final class ChannelListCallable implements Callable {
    public final int id;
    public final int kind;
    public final IptvManager manager;

    public ChannelListCallable(int id, int kind, IptvManager manager) {
        this.id = id;
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Object call() {
        PlayRecordDao dao = (PlayRecordDao) manager.database.iptvDao();
        // The flags ask Room for a read-only connection with no transaction, and the call blocks
        // the calling thread until the query finishes.
        return (List) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, new RoomQueryFunction(id, kind));
    }
}
