/*
 * Saves EPG entries fetched from the server for one channel to the local database, in two steps. A
 * mode 0 task runs on an executor and wraps a mode 1 task in a database transaction. The mode 1
 * task writes each entry whose local end date is recent enough, keyed by channel id and programme
 * times.
 */
package xyz.zenvevik.feature.live.data.epg;

import java.util.List;

import action.EpgDao;
import app.db.dao.DaoWriteFunction;
import epg.EpgDaoImpl;
import xyz.dortavo.api.database.entity.EpgEntity;
import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.DateUtils;

public final class EpgSaveTask implements Runnable {
    // 0 schedules the transaction, 1 writes the entries inside it.
    public final int mode;
    public final EpgManager manager;
    public final int channelId;
    public final String channelKey;
    public final List entries;

    public EpgSaveTask(EpgManager epgManager, int channelId, String channelKey, List list) {
        this.mode = 0;
        this.manager = epgManager;
        this.channelId = channelId;
        this.channelKey = channelKey;
        this.entries = list;
    }

    /**
     * Takes the same fields as the mode 0 constructor in a different parameter order; this
     * overload always sets mode 1.
     */
    public EpgSaveTask(EpgManager epgManager, List list, int channelId, String channelKey) {
        this.mode = 1;
        this.manager = epgManager;
        this.entries = list;
        this.channelId = channelId;
        this.channelKey = channelKey;
    }

    @Override // java.lang.Runnable
    public final void run() {
        List list = this.entries;
        int channelId = this.channelId;
        String channelKey = this.channelKey;
        EpgManager manager = this.manager;
        switch (this.mode) {
            case 0:
                if (list != null) {
                    try {
                        if (!list.isEmpty()) {
                            // runInTransaction runs the mode 1 task on this thread, so an
                            // exception from any entry reaches the catch below and is logged
                            // rather than thrown to the executor.
                            manager.database.runInTransaction(new EpgSaveTask(manager, list, channelId, channelKey));
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        common.ErrorLogger.logError(e, new StringBuilder("saveEpgToDb error: "));
                        return;
                    }
                }
                return;
            default:
                for (LiveEpgEntity liveEpgEntity : (List<LiveEpgEntity>) list) {
                    // Skips entries whose end time is missing or shorter than 10 characters, the
                    // length of a yyyy-MM-dd date.
                    if (liveEpgEntity.getEndTime() != null && liveEpgEntity.getEndTime().length() >= 10) {
                        String convertUtcToLocal = DateUtils.convertUtcToLocal(liveEpgEntity.getEndTime(), "yyyy-MM-dd");
                        String dateStringOffset = DateUtils.getDateStringOffset(-3);
                        // With zero-padded yyyy-MM-dd strings on both sides, compareTo orders by
                        // date. An entry is kept only if its local end date is on or after the
                        // string DateUtils.getDateStringOffset(-3) returns. An empty conversion
                        // result is skipped.
                        if (!convertUtcToLocal.isEmpty() && convertUtcToLocal.compareTo(dateStringOffset) >= 0) {
                            EpgDao epgDao = manager.database.epgDao();
                            // The row key joins channel id, start time and end time with
                            // underscores, so channel 12 gives "12_<start>_<end>" and the same
                            // slot always maps to the same key. The current language code is
                            // stored with each row.
                            final EpgEntity epgEntity = new EpgEntity(channelId + "_" + liveEpgEntity.getStartTime() + "_" + liveEpgEntity.getEndTime(), liveEpgEntity.getId(), liveEpgEntity.getTitle(), liveEpgEntity.getDescription(), liveEpgEntity.getStartTime(), liveEpgEntity.getEndTime(), channelId, channelKey, AppState.getInstance().getLanguageCode());
                            EpgDaoImpl epgDaoImpl = (EpgDaoImpl) epgDao;
                            // Each entry gets its own blocking DAO write on this thread, inside
                            // the transaction opened in mode 0.
                            androidx.room.util.DBUtil.performBlocking(epgDaoImpl.database, false, true, new DaoWriteFunction(epgDaoImpl, epgEntity, 2));
                        }
                    }
                }
                return;
        }
    }
}
