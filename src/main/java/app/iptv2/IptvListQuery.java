/*
 * Reads a server's channel list from the IPTV DAO when called, as a Room query that blocks the
 * calling thread. Mode 0 returns the list itself, and any other mode returns only its size, boxed
 * as an Integer.
 */
package app.iptv2;

import app.db.dao.RoomQueryFunction;

import java.util.List;
import java.util.concurrent.Callable;

import xyz.dortavo.api.database.AppDatabase_Impl;
import action.PlayRecordDao;

public final class IptvListQuery implements Callable {
	public final int mode;
	public final IptvPlaylistManager manager;
	public final int id;

	public IptvListQuery(IptvPlaylistManager manager, int id, int mode) {
		this.mode = mode;
		this.manager = manager;
		this.id = id;
	}

	@Override
	public final Object call() {
		switch (this.mode) {
			case 0: {
				PlayRecordDao iptvDao = (PlayRecordDao) this.manager.database.iptvDao();
				iptvDao.getClass();
				// Both modes read the server's channels (RoomQueryFunction 1); the count is the
				// size of that list.
				RoomQueryFunction query = new RoomQueryFunction(this.id, 1);
				return (List) androidx.room.util.DBUtil.performBlocking((AppDatabase_Impl) iptvDao.database, true, false, query);
			}
			// Every mode other than 0 lands here, so mode 1 and mode 5 both yield the count.
			default: {
				PlayRecordDao iptvDao2 = (PlayRecordDao) this.manager.database.iptvDao();
				iptvDao2.getClass();
				RoomQueryFunction query = new RoomQueryFunction(this.id, 1);
				return ((List) androidx.room.util.DBUtil.performBlocking((AppDatabase_Impl) iptvDao2.database, true, false, query)).size();
			}
		}
	}
}
