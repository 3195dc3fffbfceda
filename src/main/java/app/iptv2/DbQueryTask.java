/*
 * Packs one of three deferred operations into a Callable, chosen by mode, so a caller can hand it
 * to an executor. Mode 0 looks up a ServerEntity through the playlist manager's server DAO. Mode 1
 * looks up a LiveFavorite through the live record manager's DAO. Any other mode submits the
 * Callable held in key to a TaskExecutor's service. Both lookups run their Room query as a
 * blocking call, so call() ties up whichever thread runs it.
 */
package app.iptv2;

import action.EntityQueryCallable;

import com.bumptech.glide.load.engine.LiveDaoImpl;

import java.util.concurrent.Callable;

import xyz.dortavo.api.database.AppDatabase_Impl;
import xyz.dortavo.api.database.entity.LiveFavorite;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.database.live.LiveActionTask;
import xyz.dortavo.api.database.live.LiveRecordManager;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.utils.AppState;
import action.PlayRecordDao;

import action.LiveDao;
import tasks.TaskExecutor;

public final class DbQueryTask implements Callable {
	public final int mode;
	public final Object owner;
	public final Object key;
	public final Object id;

	public DbQueryTask(Object owner, Object key, Object id, int mode) {
		this.mode = mode;
		this.owner = owner;
		this.key = key;
		this.id = id;
	}

	/**
	 * Fixes mode 1; id comes before key here, unlike the general constructor's order.
	 */
	public DbQueryTask(LiveRecordManager liveDatabase, Integer id, String key) {
		this.mode = 1;
		this.owner = liveDatabase;
		this.id = id;
		this.key = key;
	}

	@Override
	public final Object call() {
		switch (this.mode) {
			case 0: {
				PlayRecordDao serverDao = (PlayRecordDao) ((IptvPlaylistManager) this.owner).database.serverDao();
				String key = (String) this.key;
				String id = (String) this.id;
				serverDao.getClass();
				EntityQueryCallable query = new EntityQueryCallable(key, id);
				return (ServerEntity) androidx.room.util.DBUtil.performBlocking((AppDatabase_Impl) serverDao.database, true, false, query);
			}
			case 1: {
				LiveRecordManager liveDatabase = (LiveRecordManager) this.owner;
				Integer id = (Integer) this.id;
				String key = (String) this.key;
				// Initialises the database when no DAO is set yet, before the DAO is read below.
				if (liveDatabase.dao == null) {
					RecordRepository.getInstance().initDatabase(AppState.getInstance().context);
				}
				LiveDao entityMarker = liveDatabase.dao;
				int intValue = id.intValue();
				LiveDaoImpl favoriteDao = (LiveDaoImpl) entityMarker;
				favoriteDao.getClass();
				app.database.adapters.DbQueryTask query = new app.database.adapters.DbQueryTask(intValue, 2, key);
				return (LiveFavorite) androidx.room.util.DBUtil.performBlocking((AppDatabase_Impl) favoriteDao.database, true, false, query);
			}
			default: {
				TaskExecutor taskExecutor = (TaskExecutor) this.owner;
				taskExecutor.getClass();
				LiveActionTask liveActionTask = new LiveActionTask(19, (Callable) this.key, this.id);
				// Returns the Future from submit, not the task's result, so the caller must wait
				// on it.
				return taskExecutor.service.submit(liveActionTask);
			}
		}
	}
}
