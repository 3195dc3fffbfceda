/*
 * Keeps a per-role local table of playback history and mirrors each change to a remote
 * play-history service. The public save, delete, load and clear methods queue work on one
 * background thread, so those tasks run one at a time in the order they were queued. The *Local
 * methods do the DAO work and then notify RemoteApiHelper. getDatabase must run first, because it
 * is what fills the recordDao and itemDao fields that every operation uses. The current role comes
 * from the "flutter.selectRoles" preference, with an empty string when none is stored.
 */
package xyz.dortavo.api.database;

import xyz.dortavo.utils.AppUtils;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import sh.ItemDao;
import sh.RecordDao;

import xyz.dortavo.api.ApiCallback;
import xyz.dortavo.api.RemoteApiHelper;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;

public class RecordManager {
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed manager, as double-checked locking requires.
     */
    public static volatile RecordManager instance;
    /**
     * A single worker thread, so a saveRecord queued before a deleteRecord for the same video
     * always finishes before the delete starts.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Stays null, as do both DAO fields, until getDatabase has been called once.
     */
    public AppDatabase database;
    public RecordDao recordDao;
    public ItemDao itemDao;

    /**
     * Checks twice: the outer check skips locking once the instance exists, and the inner check
     * stops two threads that both saw null from each building a manager.
     */
    public static RecordManager getInstance() {
        if (instance == null) {
            synchronized (RecordManager.class) {
                if (instance == null) {
                    instance = new RecordManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null seriesId is allowed and means every record of the current role; see
     * deleteRecordsLocal.
     */
    public void deleteRecords(Integer seriesId){
        executor.execute(() -> deleteRecordsLocal(seriesId));
    }
    /**
     * A null id is dropped here, before anything is queued, because deleteRecordLocal looks the
     * record up by this id.
     */
    public void deleteRecord(Integer videoId) {
        if (videoId == null) {
            return;
        }
        executor.execute(() -> deleteRecordLocal(videoId));
    }
    public void loadRecords(RecordListCallback callback) {
        executor.submit(() -> fetchRecords(callback));
    }
    public ItemDao getItemDao() {
        return itemDao;
    }
    /**
     * Runs on the caller's thread rather than the executor, so it can read rows while queued
     * writes are still pending.
     */
    public List<RecordEntity> getRecordList(Integer videoId) {
        String roleId = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
        List<RecordEntity> records = recordDao.findAllByVideoAndRole(videoId, roleId);
        return records;
    }

    public RecordEntity getRecord(Integer videoId) {
        String roleId = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
        RecordEntity record =recordDao.findByVideoAndRole(videoId, roleId);
        return record;
    }


    /**
     * Only the first call creates the database; later calls return the cached one and ignore their
     * context. The DAOs are taken from it, and it is handed to DatabaseRegistry and
     * LiveRecordManager, so every part shares this one instance.
     */
    public AppDatabase getDatabase(Context context) {
        if (database != null) {
            return database;
        }
        database = AppDatabase.create(context);
        recordDao = database.recordDao();
        itemDao = database.itemDao();
        DatabaseRegistry.getInstance().register(database);
        LiveRecordManager.getInstance().init(database);
        return database;
    }
    public void saveRecord(RecordEntity record) {
        executor.execute(() -> saveRecordLocal(record));
    }
    /**
     * The early returns mean the remote delete runs only when at least one local row matched. For
     * example, with seriesId 7 and no local rows of series 7, nothing is sent to the server.
     */
    public final void deleteRecordsLocal(Integer seriesId) {
        String roleId = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
        if (seriesId == null) {
            List<RecordEntity> records = recordDao.findAllByRole(roleId);
            if (records == null || records.isEmpty()) return;
            for (RecordEntity record : records) {
                recordDao.deleteRecord(record);
            }
        } else {
            List<RecordEntity> records = recordDao.findAllBySeriesAndRole(roleId, seriesId);
            if (records == null || records.isEmpty()) return;
            for (RecordEntity record : records) {
                recordDao.deleteRecord(record);
            }
        }
        // Passes true together with the original seriesId, which may be null when every record of
        // the role was removed.
        RemoteApiHelper.getInstance().deletePlayHistory(true, null, seriesId);
    }
    /**
     * Looks the record up by video id alone, without the role. If it belongs to a series, every
     * row with that series id is removed, which covers all of its episodes, not just this video.
     */
    public final void deleteRecordLocal(Integer videoId) {
        RecordEntity record = recordDao.findByVideoId(videoId);
        if (record == null) return;
        if(record.getSeriesId() != null) {
            recordDao.deleteBySeriesId(record.getSeriesId());
        }else {
             recordDao.deleteRecord(record);
        }
        // Passes the record found before deletion, so the remote call still has its ids after the
        // rows are gone.
        RemoteApiHelper.getInstance().deletePlayHistory(false, record, null);
    }
    public final void fetchRecords(RecordListCallback callback) {
        // Non-premium users get only the local rows of the current role, and no request is made.
        if(RemoteApiHelper.getInstance().isNotPremium()) {
            List<RecordEntity> records = recordDao.findAllByRole(PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
            if (callback != null) {
                callback.onRecordsLoaded(records);
            }
            return;
        }
        ApiCallback remoteCallback = new ApiCallback() {
            @Override
            public void onError(String error) {
                // A failed request falls back to whatever is stored locally, so the callback still
                // receives a list.
                List<RecordEntity> records = recordDao.findAllByRole(PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
                if (callback != null) {
                    callback.onRecordsLoaded(records);
                }

            }

            @Override
            public void onSuccess(Object response) {
                handleRemoteRecords((BaseEntity) response);
            }

            public void handleRemoteRecords(BaseEntity BaseEntity) {
                // Snapshot of the role's rows taken before reconciliation. Every match below is
                // made against this snapshot, not against rows inserted during this pass.
                List<RecordEntity> records = recordDao.findAllByRole(PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
                if (BaseEntity == null || BaseEntity.getData() == null) {
                    if (callback != null) {
                        callback.onRecordsLoaded(records);
                    }
                    return;
                }
                JsonElement elem = JsonUtils.getInstance().parse(BaseEntity.getData());
                // The payload must be a JSON object with a "list" array. Any other shape makes
                // roomData null, which leads to the else branch below.
                JsonElement roomData = (elem != null && elem.isJsonObject()) ? elem.getAsJsonObject().get("list") : null;
                if (roomData != null && !roomData.isJsonNull()) {
                    List<Map<String, Object>> roomRecords = JsonUtils.getInstance().fromJsonElement(
                            roomData, new TypeToken<List<Map<String, Object>>>() {
                            }.getType());
                    List<RecordEntity> entities = new ArrayList<>();
                    // A "list" that is present but empty counts as the server having no history,
                    // so every local row of the role is deleted.
                    if (roomRecords == null || roomRecords.isEmpty()) {
                        for (RecordEntity record : records) {
                            recordDao.deleteRecord(record);
                        }
                        records.clear();
                        if (callback != null) {
                            callback.onRecordsLoaded(records);
                        }

                        return;
                    }
                    for (Map<String, Object> room : roomRecords) {
                        // Numbers in these maps may arrive as decimals such as 3.0. Each one is
                        // turned into a string, parsed as a Double and truncated, so 3.0 becomes
                        // 3. A missing source_type counts as 0.
                        int source_type = 0;
                        if(room.get("source_type") != null) {
                            source_type = Double.valueOf(String.valueOf(room.get("source_type"))).intValue();
                        }
                        // Type 3 entries are containers. Each item in their "episodes" list
                        // becomes its own record, taking title and role_id from the parent entry
                        // and all other fields from the episode.
                        if(source_type == 3) {
                            List<Map<String, Object>> episodes ;
                            if(room.get("episodes") != null) {
                                episodes = JsonUtils.getInstance().fromJson(JsonUtils.getInstance().toJson(room.get("episodes")),new TypeToken<List<Map<String, Object>>>() {
                                }.getType());
                            }else {
                                episodes = null;
                            }
                            if (episodes == null || episodes.isEmpty()) {
                                // A type 3 entry with no episodes adds nothing, so in the deletion
                                // pass it keeps no local row.
                                continue;
                            }
                            for (Map<String, Object> episode : episodes) {
                                // Changes the server timestamp, for example 2020-01-02T03:04:05,
                                // into the local format with milliseconds, 2020-01-02
                                // 03:04:05.000.
                                String updatedAtStr = DateUtils.convertDateFormat((String) episode.get("updated_at"), "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss.SSS");
                                // video_id has no fallback and must parse as a number. A missing
                                // subtitle_delay becomes 0.0, a missing hardware_decode becomes 1,
                                // and any other missing number becomes null.
                                entities.add(RecordEntity.make(
                                        (String) room.get("title"),
                                        Double.valueOf(String.valueOf(episode.get("video_id"))).intValue(),
                                        episode.get("series_id") != null?Double.valueOf(String.valueOf(episode.get("series_id"))).intValue():null,
                                        episode.get("play_time") != null?Double.valueOf(String.valueOf(episode.get("play_time"))).intValue() : null,
                                        updatedAtStr,
                                        episode.get("total_time") != null?Double.valueOf(String.valueOf(episode.get("total_time"))).intValue() : null,
                                        (String) episode.get("video_pic"),
                                        (String) room.get("role_id"),
                                        source_type,
                                        (String) episode.get("imdb_id"),
                                        episode.get("subtitle_delay") != null? Double.parseDouble(String.valueOf(episode.get("subtitle_delay"))) : 0.0,
                                        episode.get("season_number") != null?Double.valueOf(String.valueOf(episode.get("season_number"))).intValue():null,
                                        episode.get("episode_number") != null?Double.valueOf(String.valueOf(episode.get("episode_number"))).intValue():null,
                                        episode.get("hardware_decode") != null?Double.valueOf(String.valueOf(episode.get("hardware_decode"))).intValue() : 1,
                                        null, null
                                ));
                            }
                        }else{
                            String updatedAtStr = DateUtils.convertDateFormat((String) room.get("updated_at"), "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss.SSS");
                            entities.add(RecordEntity.make(
                                    (String) room.get("title"),
                                    Double.valueOf(String.valueOf(room.get("video_id"))).intValue(),
                                    room.get("series_id") != null?Double.valueOf(String.valueOf(room.get("series_id"))).intValue():null,
                                    room.get("play_time") != null?Double.valueOf(String.valueOf(room.get("play_time"))).intValue() : null,
                                    updatedAtStr,
                                    room.get("total_time") != null?Double.valueOf(String.valueOf(room.get("total_time"))).intValue() : null,
                                    (String) room.get("video_pic"),
                                    (String) room.get("role_id"),
                                    source_type,
                                    (String) room.get("imdb_id"),
                                    room.get("subtitle_delay") != null? Double.parseDouble(String.valueOf(room.get("subtitle_delay"))) : 0.0,
                                    room.get("season_number") != null?Double.valueOf(String.valueOf(room.get("season_number"))).intValue():null,
                                    room.get("episode_number") != null?Double.valueOf(String.valueOf(room.get("episode_number"))).intValue():null,
                                    room.get("hardware_decode") != null?Double.valueOf(String.valueOf(room.get("hardware_decode"))).intValue() : 1,
                                    null, null
                            ));
                        }

                    }

                    // 遍历 entities，如果在 records 里不存在，则插入，否则更新
                    for (RecordEntity entity : entities) {
                        // An entity matches a snapshot row when video id, role and source type are
                        // all equal. A match copies the local primary key onto the entity, so the
                        // update overwrites that row instead of adding a second one.
                        boolean exists = false;
                        RecordEntity matchedRecord = null;

                        for (RecordEntity record : records) {
                            if (record.getVideoId().equals(entity.getVideoId())
                                    && record.getRoleId().equals(entity.getRoleId())
                                    && record.getSourceType().equals(entity.getSourceType())) {
                                exists = true;
                                matchedRecord = record;
                                break;
                            }
                        }

                        if (!exists) {
                            recordDao.insertRecord(entity);
                        } else {
                            entity.setId(matchedRecord.getId());
                            recordDao.updateRecord(entity);
                        }
                    }

                    // 删除远端已不存在的本地记录
                    for (RecordEntity record : records) {
                        // A local row survives only if a source type 2 entity has the same video
                        // id, or a source type 3 entity has the same series id, with role and
                        // source type also equal. Matching type 3 by series means one remote
                        // episode keeps every local episode of that series. Entities of other
                        // source types keep no row.
                        boolean exists = false;
                        for (RecordEntity entity : entities) {
                            if (entity.getSourceType().intValue()==2){
                                if (record.getVideoId().equals(entity.getVideoId()) &&
                                        record.getRoleId().equals(entity.getRoleId()) && record.getSourceType().equals(entity.getSourceType())) {
                                    exists = true;
                                    break;
                                }
                            } else if (entity.getSourceType().intValue()==3) {
                                // Objects.equals treats two null series ids as equal, which
                                // getSeriesId().equals would not.
                                if (Objects.equals(record.getSeriesId(), entity.getSeriesId()) &&
                                        record.getRoleId().equals(entity.getRoleId()) && record.getSourceType().equals(entity.getSourceType())) {
                                    exists = true;
                                    break;
                                }
                            }
                        }
                        if (!exists) {
                            recordDao.deleteRecord(record);
                        }
                    }

                    // Re-reads the table, so the callback receives rows as stored, including the
                    // ids given to rows inserted above.
                    records = recordDao.findAllByRole(PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
                    if (callback != null) {
                        callback.onRecordsLoaded(records);
                    }
                } else {
                    // 如果房间记录为空,则删除之前所有的记录
                    for (RecordEntity record : records) {
                        recordDao.deleteRecord(record);
                    }
                    records.clear();
                    if (callback != null) {
                        callback.onRecordsLoaded(records);
                    }

                }
            }
        };
        RemoteApiHelper.getInstance().getPlayHistory(null, 1, 20, remoteCallback);
    }

    /**
     * Upserts by video id and role. An update copies only the fields set below, so series, season,
     * episode and total time keep their stored values.
     */
    public final void saveRecordLocal(RecordEntity newRecord) {
        RecordEntity existingRecord = recordDao.findByVideoAndRole(newRecord.getVideoId(),
                newRecord.getRoleId());
        if (existingRecord == null) {
            recordDao.insertRecord(newRecord);
        } else {
            existingRecord.setTitle(newRecord.getTitle());
            existingRecord.setPlayTime(newRecord.getPlayTime());
            existingRecord.setUpdateDate(newRecord.getUpdateDate());
            existingRecord.setSubtitleDelay(newRecord.getSubtitleDelay());
            existingRecord.setVideoPic(newRecord.getVideoPic());
            existingRecord.setSourceType(newRecord.getSourceType());
            existingRecord.setImdbId(newRecord.getImdbId());
            existingRecord.setHardwareDecode(newRecord.getHardwareDecode());
            existingRecord.setRoleId(newRecord.getRoleId());
            recordDao.updateRecord(existingRecord);
        }
        // Sends the record as it was passed in, not the merged existingRecord, so the server sees
        // only the caller's fields.
        RemoteApiHelper.getInstance().savePlayHistory(newRecord);
    }
    /**
     * A failure is logged and not rethrown, so callers on the executor continue normally.
     */
    public final void deleteRecordsByRole(String roleId) {
        try {
            recordDao.deleteByRole(roleId);
        } catch (Exception e) {
            AppUtils.logErrorMessage(e.getMessage());
        }
    }
    public void clearRecords() {
        // The role is read on the caller's thread when clearRecords is called. The other deletes
        // read it later, when their task runs.
        String roleId = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
        executor.execute(() -> deleteRecordsByRole(roleId));
    }

}
