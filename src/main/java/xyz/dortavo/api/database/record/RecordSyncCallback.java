/*
 * Merges a server play-history response into the local record table and then hands the stored
 * records for the selected roles to the callback. On failure, a null response or null data, the
 * local records go back unchanged. A missing, null or empty server list deletes every local
 * record. Otherwise each server item becomes one RecordEntity, and a series item becomes one per
 * episode. Each is inserted, or written over the matching local row, and local rows with no server
 * match are deleted before a fresh read. Every database call runs on the calling thread.
 */
package xyz.dortavo.api.database.record;

import action.PlayRecordDao;
import action.RecordDao;
import action.RecordWriteTask;

import androidx.room.util.DBUtil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import callback.ResultCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.JsonUtils;

public final class RecordSyncCallback implements ResultCallback {
    public final RecordRepository repository;

    public final RecordsCallback callback;

    public RecordSyncCallback(RecordRepository repository, RecordsCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onFailure(String error) {
        RecordDao dao = this.repository.recordDao;
        String selectedRoles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");

        PlayRecordDao dao2 = (PlayRecordDao) dao;

        List<RecordEntity> localRecords = dao2.findRecords(selectedRoles);

        RecordsCallback callback = this.callback;

        if (callback != null) {
            callback.onRecordsLoaded(localRecords);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        int sourceType;

        BaseEntity response = (BaseEntity) obj;
        RecordDao dao = this.repository.recordDao;
        String selectedRoles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
        // This snapshot drives both matching passes below; the callback gets a fresh read at the
        // end, not this list.
        List<RecordEntity> localRecords = ((PlayRecordDao) dao).findRecords(selectedRoles);

        RecordsCallback callback = this.callback;

        // A null response or null data sends the local records untouched, with nothing deleted.
        if (response == null || response.getData() == null) {
            if (callback != null) {
                callback.onRecordsLoaded(localRecords);
            }
            return;
        }
        JsonElement node = response.getData();
        JsonElement jsonElement = null;

        // Data that is not a JSON object leaves jsonElement null, so it takes the clearing path
        // below and deletes all local records.
        if (node != null && node.isJsonObject()) {
            jsonElement = node.getAsJsonObject().get("list");
        }

        // With no server list, every local record is deleted and the callback then gets
        // an empty list, not the local records.
        if (jsonElement == null || (jsonElement.isJsonNull())) {
            for (RecordEntity item : localRecords) {
                ((PlayRecordDao) this.repository.recordDao).delete(item);
            }
            localRecords.clear();

            if (callback != null) {
                callback.onRecordsLoaded(localRecords);
            }
            return;
        }

        // The token subclass keeps the generic List of Map type at runtime; Gson then maps JSON
        // numbers under Object to Double, so each number below goes through
        // Double.valueOf(String.valueOf(x)).intValue(), turning 3.0 into "3.0" and then 3, and 2.7
        // into 2.
        Type listType = new RecordListTypeToken().getType();
        List<Map<String, Object>> remoteList = (List<Map<String, Object>>) JsonUtils.gson.fromJson(jsonElement, listType);

        // An empty list is treated like a missing one: every local record is deleted.
        if (remoteList == null || remoteList.isEmpty()) {
            for (RecordEntity item2 : localRecords) {
                ((PlayRecordDao) this.repository.recordDao).delete(item2);
            }
            localRecords.clear();

            if (callback != null) {
                callback.onRecordsLoaded(localRecords);
            }
            return;
        }
        ArrayList<RecordEntity> remoteEntities = new ArrayList<>();

        for (Map<String, Object> remoteRecord : remoteList) {

            // A missing source_type counts as 0, so the item takes the non-series branch.
            if (remoteRecord.get("source_type") != null) {
                sourceType = Double.valueOf(String.valueOf(remoteRecord.get("source_type"))).intValue();
            } else {
                sourceType = 0;
            }

            // source type 3 holds a series whose episodes come as a nested list
            if (sourceType == 3) {
                List<Map<String, Object>> episodesList = null;

                // The episodes value is already a generic object from the parsed map, so it is
                // turned back into a JSON tree and parsed again with the episode token.
                if (remoteRecord.get("episodes") != null) {
                    Object episodesObj = remoteRecord.get("episodes");
                    Gson gson = JsonUtils.gson;
                    JsonElement episodesNode = gson.toJsonTree(episodesObj);
                    Type type = new EpisodeListTypeToken().getType();
                    episodesList = (List<Map<String, Object>>) gson.fromJson(episodesNode, type);
                }

                // A series with no episodes adds no entities, so its local records find no match
                // in the deletion pass.
                if (episodesList != null && !episodesList.isEmpty()) {
                    for (Map<String, Object> episodeData : episodesList) {
                        // Each episode keeps its own updated_at, converted from UTC to local time
                        // with millisecond precision, while title and role_id come from the parent
                        // series item.
                        String episodeUpdatedAt = DateUtils.convertUtcToLocal(((String) episodeData.get("updated_at")), "yyyy-MM-dd HH:mm:ss.SSS");
                        String seriesName = (String) remoteRecord.get("title");
                        // video_id has no null check; a missing value gives the string "null",
                        // Double.valueOf throws NumberFormatException, and the sync ends before
                        // any database write.
                        int itemId = Double.valueOf(String.valueOf(episodeData.get("video_id"))).intValue();
                        Integer seriesIdValue = null;
                        if (episodeData.get("series_id") != null) {
                            seriesIdValue = Integer.valueOf(Double.valueOf(String.valueOf(episodeData.get("series_id"))).intValue());
                        }
                        Integer playTimeMs = null;
                        if (episodeData.get("play_time") != null) {
                            playTimeMs = Integer.valueOf(Double.valueOf(String.valueOf(episodeData.get("play_time"))).intValue());
                        }
                        Integer totalTimeMs = null;
                        if (episodeData.get("total_time") != null) {
                            totalTimeMs = Integer.valueOf(Double.valueOf(String.valueOf(episodeData.get("total_time"))).intValue());
                        }
                        String thumbnailUrl = (String) episodeData.get("video_pic");
                        String roleId = (String) remoteRecord.get("role_id");
                        String imdbId = (String) episodeData.get("imdb_id");
                        Integer seasonNo = null;
                        Integer episodeNumber = null;

                        // Unset fields default to 0.0 subtitle delay, hardware_decode 1, and null
                        // season and episode numbers.
                        double subtitleDelayValue = 0.0;
                        if (episodeData.get("subtitle_delay") != null) {
                            subtitleDelayValue = Double.parseDouble(String.valueOf(episodeData.get("subtitle_delay")));
                        }
                        if (episodeData.get("season_number") != null) {
                            seasonNo = Double.valueOf(String.valueOf(episodeData.get("season_number"))).intValue();
                        }
                        if (episodeData.get("episode_number") != null) {
                            episodeNumber = Double.valueOf(String.valueOf(episodeData.get("episode_number"))).intValue();
                        }
                        int hardwareDecode = 1;
                        if (episodeData.get("hardware_decode") != null) {
                            hardwareDecode = Double.valueOf(String.valueOf(episodeData.get("hardware_decode"))).intValue();
                        }


                        // No id is set here; the merge below either leaves it unset for an insert
                        // or copies the matching local row's id.
                        RecordEntity record = RecordEntity.make(
                                seriesName, itemId, seriesIdValue, playTimeMs, episodeUpdatedAt, totalTimeMs,
                                thumbnailUrl, roleId, sourceType, imdbId, subtitleDelayValue,
                                seasonNo, episodeNumber, hardwareDecode, null, null);
                        remoteEntities.add(record);
                    }
                }
            } else {
                // For non-series items the same fields come from the item itself, and
                // finalSourceType repeats the source_type parse with the same default of 0.
                String updatedAt = (String) remoteRecord.get("updated_at");
                String updatedAt2 = DateUtils.convertUtcToLocal(updatedAt, "yyyy-MM-dd HH:mm:ss.SSS");
                String seriesName2 = (String) remoteRecord.get("title");
                int itemId2 = Double.valueOf(String.valueOf(remoteRecord.get("video_id"))).intValue();
                Integer seriesIdValue2 = null;
                if (remoteRecord.get("series_id") != null) {
                    seriesIdValue2 = Integer.valueOf(Double.valueOf(String.valueOf(remoteRecord.get("series_id"))).intValue());
                }
                Integer playTimeMs2 = null;
                if (remoteRecord.get("play_time") != null) {
                    playTimeMs2 = Integer.valueOf(Double.valueOf(String.valueOf(remoteRecord.get("play_time"))).intValue());
                }
                Integer totalTimeMs2 = null;
                if (remoteRecord.get("total_time") != null) {
                    totalTimeMs2 = Integer.valueOf(Double.valueOf(String.valueOf(remoteRecord.get("total_time"))).intValue());
                }
                String thumbnailUrl2 = (String) remoteRecord.get("video_pic");
                String roleId2 = (String) remoteRecord.get("role_id");
                Integer finalSourceType = null;
                if (remoteRecord.get("source_type") != null) {
                    finalSourceType = Double.valueOf(String.valueOf(remoteRecord.get("source_type"))).intValue();
                } else {
                    finalSourceType = 0;
                }
                String imdbId2 = (String) remoteRecord.get("imdb_id");
                Double subtitleDelayValue2 = Double.valueOf(0.0);
                if (remoteRecord.get("subtitle_delay") != null) {
                    subtitleDelayValue2 = Double.parseDouble(String.valueOf(remoteRecord.get("subtitle_delay")));
                }
                Integer seasonNo2 = null;
                Integer episodeNumber2 = null;
                if (remoteRecord.get("season_number") != null) {
                    seasonNo2 = Double.valueOf(String.valueOf(remoteRecord.get("season_number"))).intValue();
                }
                if (remoteRecord.get("episode_number") != null) {
                    episodeNumber2 = Double.valueOf(String.valueOf(remoteRecord.get("episode_number"))).intValue();
                }
                int hardwareDecodeValue = 1;
                if (remoteRecord.get("hardware_decode") != null) {
                    hardwareDecodeValue = Double.valueOf(String.valueOf(remoteRecord.get("hardware_decode"))).intValue();
                }
                Integer hardwareDecodeFinal = Integer.valueOf(hardwareDecodeValue);
                RecordEntity record2 = RecordEntity.make(seriesName2, itemId2, seriesIdValue2, playTimeMs2, updatedAt2, totalTimeMs2, thumbnailUrl2,
                        roleId2, finalSourceType, imdbId2, subtitleDelayValue2, seasonNo2, episodeNumber2, hardwareDecodeFinal, null, null);
                remoteEntities.add(record2);
            }
        }

        // A remote entity matches the first local record with equal video id, role id and source
        // type; for example, remote (video 12, role "a", type 1) matches local (12, "a", 1) but
        // not (12, "b", 1).
        for (RecordEntity remoteItem : remoteEntities) {
            Iterator<RecordEntity> iterator = localRecords.iterator();
            RecordEntity localItem = null;

            while (true) {
                if (!iterator.hasNext()) break;

                RecordEntity it = iterator.next();
                // These equals calls are made on the local record, so its video id, role id and
                // source type must be non-null.
                if (it.getVideoId().equals(remoteItem.getVideoId())) {
                    if (it.getRoleId().equals(remoteItem.getRoleId())) {
                        if (it.getSourceType().equals(remoteItem.getSourceType())) {
                            localItem = it;
                            break;
                        }
                    }
                }
            }

            // Each write runs in a blocking write transaction; without a match the entity is
            // written with no id, and with a match it first takes the local id so the write
            // targets that row.
            if (localItem == null) {
                PlayRecordDao playDao3 = (PlayRecordDao) this.repository.recordDao;
                RecordWriteTask insertTask = new RecordWriteTask(playDao3, remoteItem, 0);
                DBUtil.performBlocking(playDao3.database, false, true, insertTask);
            } else {
                remoteItem.setId(localItem.getId());
                PlayRecordDao playDao4 = (PlayRecordDao) this.repository.recordDao;
                RecordWriteTask updateTask = new RecordWriteTask(playDao4, remoteItem, 2);
                DBUtil.performBlocking(playDao4.database, false, true, updateTask);
            }
        }

        // Local records with no server counterpart are deleted. Type 3 matches by series
        // id, every other type by video id.
        for (RecordEntity localItem2 : localRecords) {
            Iterator<RecordEntity> iterator2 = remoteEntities.iterator();
            RecordEntity remoteMatch = null;

            while (true) {
                if (!iterator2.hasNext()) break;

                RecordEntity it2 = iterator2.next();

                // Remote non-series entities match by video id, and remote series episodes match
                // by series id, so one surviving episode of series 4 keeps every local type-3
                // record of series 4 with the same role.
                if (it2.getSourceType() != 3) {
                    if (localItem2.getVideoId().equals(it2.getVideoId())) {
                        if (localItem2.getRoleId().equals(it2.getRoleId())) {
                            if (localItem2.getSourceType().equals(it2.getSourceType())) {
                                remoteMatch = it2;
                                break;
                            } else continue;
                        }
                    }
                } else {
                    int sourceType2 = it2.getSourceType();
                    if (sourceType2 == 3) {
                        if (localItem2.getSeriesId().equals(it2.getSeriesId())) {
                            if (localItem2.getRoleId().equals(it2.getRoleId())) {
                                if (localItem2.getSourceType().equals(it2.getSourceType())) {
                                    remoteMatch = it2;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Deletes here call the DAO directly instead of going through performBlocking.
            if (remoteMatch == null) {
                ((PlayRecordDao) this.repository.recordDao).delete(localItem2);
            }
        }

        // The selected roles are read again so the callback sees the table after all inserts,
        // updates and deletes.
        String roles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");

        localRecords = ((PlayRecordDao) this.repository.recordDao).findRecords(roles);
        if (callback != null) {
            callback.onRecordsLoaded(localRecords);
        }
    }
}
