package app.iptv2;

import coil3.request.j_2;

import java.util.List;
import java.util.concurrent.Callable;

import xyz.dortavo.api.database.AppDatabase_Impl;
import action.PlayRecordDao;

/**
 * Runs a Room query for one id on the calling thread: mode 0 returns a List, any other mode an
 * Integer.
 */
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
				// The second j_2 argument selects the query, 2 for the list and 3 for the count,
				// so it must match the cast on the result.
				j_2 query = new j_2(this.id, 2);
				return (List) androidx.room.util.DBUtil.performBlocking((AppDatabase_Impl) iptvDao.database, true, false, query);
			}
			default: {
				PlayRecordDao iptvDao2 = (PlayRecordDao) this.manager.database.iptvDao();
				iptvDao2.getClass();
				j_2 query = new j_2(this.id, 3);
				return (Integer) androidx.room.util.DBUtil.performBlocking((AppDatabase_Impl) iptvDao2.database, true, false, query);
			}
		}
	}
}
