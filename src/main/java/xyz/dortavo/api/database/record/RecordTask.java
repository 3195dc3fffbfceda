/*
 * Runs play-record deletions on the repository's executor, first on the local table and then as a
 * call to RemoteApiHelper.deletePlayHistory. Mode 0 looks up one record by video id, deletes
 * either that row or, for a series record, through ScopedDeleteAction keyed on its series id, and
 * sends the record itself to the server. The default mode deletes records of the selected roles,
 * either all of them or those a role-scoped query returns for videoId, and then tells the server
 * with the id. When nothing is found locally, no server call is made.
 */
package xyz.dortavo.api.database.record;

import action.DatabaseQueryTask;
import action.PlayRecordDao;
import action.RecordDao;
import action.ScopedDeleteAction;

import androidx.room.util.DBUtil;

import app.db.dao.RoomQueryFunction;

import java.util.List;

import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;

import xyz.dortavo.utils.PreferenceStore;
/**
 * Mode 0 acts on the record of one video. Any other mode deletes the current role's records,
 * for one id or for all when videoId is null.
 */
public final class RecordTask implements Runnable {
    public final int mode;

    public final RecordRepository repository;

    public final Integer videoId;

    public RecordTask(RecordRepository repository, Integer videoId, int mode) {
        this.mode = mode;
        this.repository = repository;
        this.videoId = videoId;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                Integer videoId = this.videoId;
                RecordRepository repository = this.repository;
                RecordDao dao = repository.recordDao;
                // Unboxing means mode 0 needs a non-null videoId.
                int id = videoId;

                PlayRecordDao playDao = (PlayRecordDao) dao;
                RoomQueryFunction query = new RoomQueryFunction(id, 5);
                RecordEntity _result = (RecordEntity) DBUtil.performBlocking(playDao.database, true, false, query);

                RecordEntity item = _result;
                // No local record means no delete and no server call.
                if (item != null) {
                    // Only a positive series id with source type 3 takes the series path; any
                    // other record is deleted as a single row.
                    if (item.getSeriesId() != null && item.getSeriesId() > 0
                            && item.getSourceType() == 3) {
                        RecordDao recordDao = repository.recordDao;
                        Integer seriesId = item.getSeriesId();

                        PlayRecordDao recordDao1 = (PlayRecordDao) recordDao;
                        ScopedDeleteAction deleteAction = new ScopedDeleteAction(3, seriesId);
                        DBUtil.performBlocking(recordDao1.database, false, true, deleteAction);
                    } else {
                        ((PlayRecordDao) repository.recordDao).delete(item);
                    }
                    // The server call runs only after the local delete, with the whole record and
                    // the false flag.
                    RemoteApiHelper.getInstance().deletePlayHistory(false, item, null);
                }
                return;
            }
            default: {
                RecordRepository repository2 = this.repository;
                Integer videoId2 = this.videoId;
                String selectedRoles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                if (videoId2 == null) {
                    PlayRecordDao playDao = (PlayRecordDao) repository2.recordDao;
                    List<RecordEntity> list = playDao.findRecords(selectedRoles);
                    // An empty or null result returns early, so the server is not told.
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    for (RecordEntity item : list) {
                        ((PlayRecordDao) repository2.recordDao).delete(item);
                    }
                } else {
                    int id2 = videoId2;
                    PlayRecordDao playDao2 = (PlayRecordDao) repository2.recordDao;
                    // This query uses the selected roles and the id, so records of other roles
                    // stay.
                    DatabaseQueryTask query2 = new DatabaseQueryTask(selectedRoles, id2);
                    List<RecordEntity> episodes = (List<RecordEntity>) DBUtil.performBlocking(playDao2.database, true, false, query2);
                    if (episodes == null || episodes.isEmpty()) {
                        return;
                    }
                    for (RecordEntity ep : episodes) {
                        ((PlayRecordDao) repository2.recordDao).delete(ep);
                    }
                }
                // Here the server gets the true flag and the id, which is null when every record
                // of the roles was deleted.
                RemoteApiHelper.getInstance().deletePlayHistory(true, null, videoId2);
                return;
            }
        }
    }
}
