package action;

import java.util.ArrayList;

import androidx.room.util.f_2;
import j3.a_2;
import j3.c_2;
import app.functions.l_2;
import xyz.dortavo.api.database.entity.LiveFavorite;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.download.db.FileInfoDao_Impl;

public final class DatabaseQueryTask implements l_2 {
    /** Selects which query {@link #invoke} runs. */
    public final int queryType;
    public final int intParam;
    public final String stringParam;

    public DatabaseQueryTask(int intParam, int queryType, String stringParam) {
        this.queryType = queryType;
        this.intParam = intParam;
        this.stringParam = stringParam;
    }

    public DatabaseQueryTask(String stringParam, int intParam) {
        this.queryType = 4;
        this.intParam = intParam;
        this.stringParam = stringParam;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.queryType) {
                case 0: {
                    c_2 statement = ((a_2) obj).K("DELETE FROM epg_entity WHERE channel_id = ? AND date < ?");
                    try {
                        statement.a(1, this.intParam);
                        if (this.stringParam == null) {
                            statement.d(2);
                        } else {
                            statement.t(2, this.stringParam);
                        }
                        statement.H();
                        return null;
                    } finally {
                        statement.close();
                    }
                }
                case 1: {
                    a_2 connection = (a_2) obj;
                    c_2 statement = connection.K("SELECT * FROM live_favorite WHERE channel_id = ? AND role_id = ? ORDER BY update_date DESC");
                    try {
                        statement.a(1, this.intParam);
                        if (this.stringParam == null) {
                            statement.d(2);
                        } else {
                            statement.t(2, this.stringParam);
                        }
                        int idIndex = f_2.c(statement, "id");
                        int channelIdIndex = f_2.c(statement, "channel_id");
                        int tvgNameIndex = f_2.c(statement, "tvg_name");
                        int tvgLogoIndex = f_2.c(statement, "tvg_logo");
                        int groupIdIndex = f_2.c(statement, "group_id");
                        int groupTitleIndex = f_2.c(statement, "group_title");
                        int extraIndex = f_2.c(statement, "extra");
                        int regionIndex = f_2.c(statement, "region");
                        int urlIndex = f_2.c(statement, "url");
                        int updatedAtIndex = f_2.c(statement, "updated_at");
                        int roleIdIndex = f_2.c(statement, "role_id");
                        int updateDateIndex = f_2.c(statement, "update_date");
                        int isPremiumIndex = f_2.c(statement, "is_premium");
                        int isIptvIndex = f_2.c(statement, "is_iptv");
                        int protocolIndex = f_2.c(statement, "protocol");
                        int contentRatingIndex = f_2.c(statement, "content_rating");
                        int backupTurboUrlIndex = f_2.c(statement, "backup_turbo_url");
                        int epgUrlIndex = f_2.c(statement, "epg_url");
                        int categoryPropertyIndex = f_2.c(statement, "category_property");
                        LiveFavorite liveFavorite = null;
                        if (statement.H()) {
                            Integer id = statement.isNull(idIndex) ? null : Integer.valueOf((int) statement.getLong(idIndex));
                            Integer channelId = statement.isNull(channelIdIndex) ? null : Integer.valueOf((int) statement.getLong(channelIdIndex));
                            String tvgName = statement.isNull(tvgNameIndex) ? null : statement.C(tvgNameIndex);
                            String tvgLogo = statement.isNull(tvgLogoIndex) ? null : statement.C(tvgLogoIndex);
                            Integer groupId = statement.isNull(groupIdIndex) ? null : Integer.valueOf((int) statement.getLong(groupIdIndex));
                            String groupTitle = statement.isNull(groupTitleIndex) ? null : statement.C(groupTitleIndex);
                            String extra = statement.isNull(extraIndex) ? null : statement.C(extraIndex);
                            String region = statement.isNull(regionIndex) ? null : statement.C(regionIndex);
                            String url = statement.isNull(urlIndex) ? null : statement.C(urlIndex);
                            Integer updatedAt = statement.isNull(updatedAtIndex) ? null : Integer.valueOf((int) statement.getLong(updatedAtIndex));
                            String roleId = statement.isNull(roleIdIndex) ? null : statement.C(roleIdIndex);
                            String updateDate = statement.isNull(updateDateIndex) ? null : statement.C(updateDateIndex);
                            Integer isPremium = statement.isNull(isPremiumIndex) ? null : Integer.valueOf((int) statement.getLong(isPremiumIndex));
                            Integer isIptv = statement.isNull(isIptvIndex) ? null : Integer.valueOf((int) statement.getLong(isIptvIndex));
                            Integer protocol = statement.isNull(protocolIndex) ? null : Integer.valueOf((int) statement.getLong(protocolIndex));
                            String contentRating = statement.isNull(contentRatingIndex) ? null : statement.C(contentRatingIndex);
                            String backupTurboUrl = statement.isNull(backupTurboUrlIndex) ? null : statement.C(backupTurboUrlIndex);
                            String epgUrl = statement.isNull(epgUrlIndex) ? null : statement.C(epgUrlIndex);
                            String categoryProperty = statement.isNull(categoryPropertyIndex) ? null : statement.C(categoryPropertyIndex);
                            liveFavorite = new LiveFavorite(id, channelId, tvgName, tvgLogo, groupId, groupTitle, extra, region, url, updatedAt, roleId, updateDate, isPremium, isIptv, contentRating, backupTurboUrl, epgUrl, protocol, categoryProperty);
                        }
                        statement.close();
                        return liveFavorite;
                    } catch (Throwable e) {
                        statement.close();
                        throw e;
                    }
                }
                case 2: {
                    a_2 connection = (a_2) obj;
                    c_2 statement = connection.K("SELECT * FROM live_history WHERE channel_id = ? AND role_id = ? ORDER BY update_date DESC");
                    try {
                        statement.a(1, this.intParam);
                        if (this.stringParam == null) {
                            statement.d(2);
                        } else {
                            statement.t(2, this.stringParam);
                        }
                        int idIndex = f_2.c(statement, "id");
                        int channelIdIndex = f_2.c(statement, "channel_id");
                        int tvgNameIndex = f_2.c(statement, "tvg_name");
                        int tvgLogoIndex = f_2.c(statement, "tvg_logo");
                        int groupIdIndex = f_2.c(statement, "group_id");
                        int groupTitleIndex = f_2.c(statement, "group_title");
                        int extraIndex = f_2.c(statement, "extra");
                        int regionIndex = f_2.c(statement, "region");
                        int urlIndex = f_2.c(statement, "url");
                        int updatedAtIndex = f_2.c(statement, "updated_at");
                        int roleIdIndex = f_2.c(statement, "role_id");
                        int updateDateIndex = f_2.c(statement, "update_date");
                        int isPremiumIndex = f_2.c(statement, "is_premium");
                        int protocolIndex = f_2.c(statement, "protocol");
                        int isIptvIndex = f_2.c(statement, "is_iptv");
                        int contentRatingIndex = f_2.c(statement, "content_rating");
                        int backupTurboUrlIndex = f_2.c(statement, "backup_turbo_url");
                        int epgUrlIndex = f_2.c(statement, "epg_url");
                        int categoryPropertyIndex = f_2.c(statement, "category_property");
                        LiveHistory liveHistory = null;
                        if (statement.H()) {
                            Integer id = statement.isNull(idIndex) ? null : Integer.valueOf((int) statement.getLong(idIndex));
                            Integer channelId = statement.isNull(channelIdIndex) ? null : Integer.valueOf((int) statement.getLong(channelIdIndex));
                            String tvgName = statement.isNull(tvgNameIndex) ? null : statement.C(tvgNameIndex);
                            String tvgLogo = statement.isNull(tvgLogoIndex) ? null : statement.C(tvgLogoIndex);
                            Integer groupId = statement.isNull(groupIdIndex) ? null : Integer.valueOf((int) statement.getLong(groupIdIndex));
                            String groupTitle = statement.isNull(groupTitleIndex) ? null : statement.C(groupTitleIndex);
                            String extra = statement.isNull(extraIndex) ? null : statement.C(extraIndex);
                            String region = statement.isNull(regionIndex) ? null : statement.C(regionIndex);
                            String url = statement.isNull(urlIndex) ? null : statement.C(urlIndex);
                            Integer updatedAt = statement.isNull(updatedAtIndex) ? null : Integer.valueOf((int) statement.getLong(updatedAtIndex));
                            String roleId = statement.isNull(roleIdIndex) ? null : statement.C(roleIdIndex);
                            String updateDate = statement.isNull(updateDateIndex) ? null : statement.C(updateDateIndex);
                            Integer isPremium = statement.isNull(isPremiumIndex) ? null : Integer.valueOf((int) statement.getLong(isPremiumIndex));
                            Integer protocol = statement.isNull(protocolIndex) ? null : Integer.valueOf((int) statement.getLong(protocolIndex));
                            Integer isIptv = statement.isNull(isIptvIndex) ? null : Integer.valueOf((int) statement.getLong(isIptvIndex));
                            String contentRating = statement.isNull(contentRatingIndex) ? null : statement.C(contentRatingIndex);
                            String backupTurboUrl = statement.isNull(backupTurboUrlIndex) ? null : statement.C(backupTurboUrlIndex);
                            String epgUrl = statement.isNull(epgUrlIndex) ? null : statement.C(epgUrlIndex);
                            String categoryProperty = statement.isNull(categoryPropertyIndex) ? null : statement.C(categoryPropertyIndex);
                            liveHistory = new LiveHistory(id, channelId, tvgName, tvgLogo, groupId, groupTitle, extra, region, url, updatedAt, roleId, updateDate, isPremium, isIptv, contentRating, backupTurboUrl, epgUrl, protocol, categoryProperty);
                        }
                        statement.close();
                        return liveHistory;
                    } catch (Throwable e) {
                        statement.close();
                        throw e;
                    }
                }
                case 3: {
                    a_2 connection = (a_2) obj;
                    c_2 statement = connection.K("SELECT * FROM play_record WHERE series_id = ? AND role_id = ? ORDER BY update_date DESC");
                    try {
                        statement.a(1, this.intParam);
                        if (this.stringParam == null) {
                            statement.d(2);
                        } else {
                            statement.t(2, this.stringParam);
                        }
                        int idIndex = f_2.c(statement, "id");
                        int videoIdIndex = f_2.c(statement, "video_id");
                        int seriesIdIndex = f_2.c(statement, "series_id");
                        int titleIndex = f_2.c(statement, "title");
                        int playTimeIndex = f_2.c(statement, "play_time");
                        int sourceTypeIndex = f_2.c(statement, "source_type");
                        int updateDateIndex = f_2.c(statement, "update_date");
                        int totalTimeIndex = f_2.c(statement, "total_time");
                        int seasonNumberIndex = f_2.c(statement, "season_number");
                        int episodeNumberIndex = f_2.c(statement, "episode_number");
                        int videoPicIndex = f_2.c(statement, "video_pic");
                        int roleIdIndex = f_2.c(statement, "role_id");
                        int imdbIdIndex = f_2.c(statement, "imdb_id");
                        int subtitleDelayIndex = f_2.c(statement, "subtitle_delay");
                        int hardwareDecodeIndex = f_2.c(statement, "hardware_decode");
                        int serverIdIndex = f_2.c(statement, "server_id");
                        int showcaseIdIndex = f_2.c(statement, "showcase_id");
                        ArrayList records = new ArrayList();
                        while (statement.H()) {
                            Integer id = statement.isNull(idIndex) ? null : Integer.valueOf((int) statement.getLong(idIndex));
                            Integer videoId = statement.isNull(videoIdIndex) ? null : Integer.valueOf((int) statement.getLong(videoIdIndex));
                            Integer seriesId = statement.isNull(seriesIdIndex) ? null : Integer.valueOf((int) statement.getLong(seriesIdIndex));
                            String title = statement.isNull(titleIndex) ? null : statement.C(titleIndex);
                            Integer playTime = statement.isNull(playTimeIndex) ? null : Integer.valueOf((int) statement.getLong(playTimeIndex));
                            Integer sourceType = statement.isNull(sourceTypeIndex) ? null : Integer.valueOf((int) statement.getLong(sourceTypeIndex));
                            String updateDate = statement.isNull(updateDateIndex) ? null : statement.C(updateDateIndex);
                            Integer totalTime = statement.isNull(totalTimeIndex) ? null : Integer.valueOf((int) statement.getLong(totalTimeIndex));
                            Integer seasonNumber = statement.isNull(seasonNumberIndex) ? null : Integer.valueOf((int) statement.getLong(seasonNumberIndex));
                            Integer episodeNumber = statement.isNull(episodeNumberIndex) ? null : Integer.valueOf((int) statement.getLong(episodeNumberIndex));
                            String videoPic = statement.isNull(videoPicIndex) ? null : statement.C(videoPicIndex);
                            String roleId = statement.isNull(roleIdIndex) ? null : statement.C(roleIdIndex);
                            String imdbId = statement.isNull(imdbIdIndex) ? null : statement.C(imdbIdIndex);
                            Double subtitleDelay = statement.isNull(subtitleDelayIndex) ? null : Double.valueOf(statement.getDouble(subtitleDelayIndex));
                            Integer hardwareDecode = statement.isNull(hardwareDecodeIndex) ? null : Integer.valueOf((int) statement.getLong(hardwareDecodeIndex));
                            Integer serverId = statement.isNull(serverIdIndex) ? null : Integer.valueOf((int) statement.getLong(serverIdIndex));
                            Integer showcaseId = statement.isNull(showcaseIdIndex) ? null : Integer.valueOf((int) statement.getLong(showcaseIdIndex));
                            records.add(new RecordEntity(id, title, videoId, seriesId, playTime, updateDate, totalTime, videoPic, roleId, sourceType, imdbId, subtitleDelay, seasonNumber, episodeNumber, hardwareDecode, serverId, showcaseId));
                        }
                        statement.close();
                        return records;
                    } catch (Throwable e) {
                        statement.close();
                        throw e;
                    }
                }
                case 4: {
                    a_2 connection = (a_2) obj;
                    c_2 statement = connection.K("SELECT * FROM play_record WHERE role_id = ? AND source_type = ? ORDER BY update_date DESC ");
                    try {
                        if (this.stringParam == null) {
                            statement.d(1);
                        } else {
                            statement.t(1, this.stringParam);
                        }
                        statement.a(2, this.intParam);
                        int idIndex = f_2.c(statement, "id");
                        int videoIdIndex = f_2.c(statement, "video_id");
                        int seriesIdIndex = f_2.c(statement, "series_id");
                        int titleIndex = f_2.c(statement, "title");
                        int playTimeIndex = f_2.c(statement, "play_time");
                        int sourceTypeIndex = f_2.c(statement, "source_type");
                        int updateDateIndex = f_2.c(statement, "update_date");
                        int totalTimeIndex = f_2.c(statement, "total_time");
                        int seasonNumberIndex = f_2.c(statement, "season_number");
                        int episodeNumberIndex = f_2.c(statement, "episode_number");
                        int videoPicIndex = f_2.c(statement, "video_pic");
                        int roleIdIndex = f_2.c(statement, "role_id");
                        int imdbIdIndex = f_2.c(statement, "imdb_id");
                        int subtitleDelayIndex = f_2.c(statement, "subtitle_delay");
                        int hardwareDecodeIndex = f_2.c(statement, "hardware_decode");
                        int serverIdIndex = f_2.c(statement, "server_id");
                        int showcaseIdIndex = f_2.c(statement, "showcase_id");
                        ArrayList records = new ArrayList();
                        while (statement.H()) {
                            Integer id = statement.isNull(idIndex) ? null : Integer.valueOf((int) statement.getLong(idIndex));
                            Integer videoId = statement.isNull(videoIdIndex) ? null : Integer.valueOf((int) statement.getLong(videoIdIndex));
                            Integer seriesId = statement.isNull(seriesIdIndex) ? null : Integer.valueOf((int) statement.getLong(seriesIdIndex));
                            String title = statement.isNull(titleIndex) ? null : statement.C(titleIndex);
                            Integer playTime = statement.isNull(playTimeIndex) ? null : Integer.valueOf((int) statement.getLong(playTimeIndex));
                            Integer sourceType = statement.isNull(sourceTypeIndex) ? null : Integer.valueOf((int) statement.getLong(sourceTypeIndex));
                            String updateDate = statement.isNull(updateDateIndex) ? null : statement.C(updateDateIndex);
                            Integer totalTime = statement.isNull(totalTimeIndex) ? null : Integer.valueOf((int) statement.getLong(totalTimeIndex));
                            Integer seasonNumber = statement.isNull(seasonNumberIndex) ? null : Integer.valueOf((int) statement.getLong(seasonNumberIndex));
                            Integer episodeNumber = statement.isNull(episodeNumberIndex) ? null : Integer.valueOf((int) statement.getLong(episodeNumberIndex));
                            String videoPic = statement.isNull(videoPicIndex) ? null : statement.C(videoPicIndex);
                            String roleId = statement.isNull(roleIdIndex) ? null : statement.C(roleIdIndex);
                            String imdbId = statement.isNull(imdbIdIndex) ? null : statement.C(imdbIdIndex);
                            Double subtitleDelay = statement.isNull(subtitleDelayIndex) ? null : Double.valueOf(statement.getDouble(subtitleDelayIndex));
                            Integer hardwareDecode = statement.isNull(hardwareDecodeIndex) ? null : Integer.valueOf((int) statement.getLong(hardwareDecodeIndex));
                            Integer serverId = statement.isNull(serverIdIndex) ? null : Integer.valueOf((int) statement.getLong(serverIdIndex));
                            Integer showcaseId = statement.isNull(showcaseIdIndex) ? null : Integer.valueOf((int) statement.getLong(showcaseIdIndex));
                            records.add(new RecordEntity(id, title, videoId, seriesId, playTime, updateDate, totalTime, videoPic, roleId, sourceType, imdbId, subtitleDelay, seasonNumber, episodeNumber, hardwareDecode, serverId, showcaseId));
                        }
                        statement.close();
                        return records;
                    } catch (Throwable e) {
                        statement.close();
                        throw e;
                    }
                }
                case 5: {
                    a_2 connection = (a_2) obj;
                    c_2 statement = connection.K("SELECT * FROM play_record WHERE video_id = ? AND role_id = ? ORDER BY update_date DESC");
                    try {
                        statement.a(1, this.intParam);
                        if (this.stringParam == null) {
                            statement.d(2);
                        } else {
                            statement.t(2, this.stringParam);
                        }
                        int idIndex = f_2.c(statement, "id");
                        int videoIdIndex = f_2.c(statement, "video_id");
                        int seriesIdIndex = f_2.c(statement, "series_id");
                        int titleIndex = f_2.c(statement, "title");
                        int playTimeIndex = f_2.c(statement, "play_time");
                        int sourceTypeIndex = f_2.c(statement, "source_type");
                        int updateDateIndex = f_2.c(statement, "update_date");
                        int totalTimeIndex = f_2.c(statement, "total_time");
                        int seasonNumberIndex = f_2.c(statement, "season_number");
                        int episodeNumberIndex = f_2.c(statement, "episode_number");
                        int videoPicIndex = f_2.c(statement, "video_pic");
                        int roleIdIndex = f_2.c(statement, "role_id");
                        int imdbIdIndex = f_2.c(statement, "imdb_id");
                        int subtitleDelayIndex = f_2.c(statement, "subtitle_delay");
                        int hardwareDecodeIndex = f_2.c(statement, "hardware_decode");
                        int serverIdIndex = f_2.c(statement, "server_id");
                        int showcaseIdIndex = f_2.c(statement, "showcase_id");
                        RecordEntity recordEntity = null;
                        if (statement.H()) {
                            Integer id = statement.isNull(idIndex) ? null : Integer.valueOf((int) statement.getLong(idIndex));
                            Integer videoId = statement.isNull(videoIdIndex) ? null : Integer.valueOf((int) statement.getLong(videoIdIndex));
                            Integer seriesId = statement.isNull(seriesIdIndex) ? null : Integer.valueOf((int) statement.getLong(seriesIdIndex));
                            String title = statement.isNull(titleIndex) ? null : statement.C(titleIndex);
                            Integer playTime = statement.isNull(playTimeIndex) ? null : Integer.valueOf((int) statement.getLong(playTimeIndex));
                            Integer sourceType = statement.isNull(sourceTypeIndex) ? null : Integer.valueOf((int) statement.getLong(sourceTypeIndex));
                            String updateDate = statement.isNull(updateDateIndex) ? null : statement.C(updateDateIndex);
                            Integer totalTime = statement.isNull(totalTimeIndex) ? null : Integer.valueOf((int) statement.getLong(totalTimeIndex));
                            Integer seasonNumber = statement.isNull(seasonNumberIndex) ? null : Integer.valueOf((int) statement.getLong(seasonNumberIndex));
                            Integer episodeNumber = statement.isNull(episodeNumberIndex) ? null : Integer.valueOf((int) statement.getLong(episodeNumberIndex));
                            String videoPic = statement.isNull(videoPicIndex) ? null : statement.C(videoPicIndex);
                            String roleId = statement.isNull(roleIdIndex) ? null : statement.C(roleIdIndex);
                            String imdbId = statement.isNull(imdbIdIndex) ? null : statement.C(imdbIdIndex);
                            Double subtitleDelay = statement.isNull(subtitleDelayIndex) ? null : Double.valueOf(statement.getDouble(subtitleDelayIndex));
                            Integer hardwareDecode = statement.isNull(hardwareDecodeIndex) ? null : Integer.valueOf((int) statement.getLong(hardwareDecodeIndex));
                            Integer serverId = statement.isNull(serverIdIndex) ? null : Integer.valueOf((int) statement.getLong(serverIdIndex));
                            Integer showcaseId = statement.isNull(showcaseIdIndex) ? null : Integer.valueOf((int) statement.getLong(showcaseIdIndex));
                            recordEntity = new RecordEntity(id, title, videoId, seriesId, playTime, updateDate, totalTime, videoPic, roleId, sourceType, imdbId, subtitleDelay, seasonNumber, episodeNumber, hardwareDecode, serverId, showcaseId);
                        }
                        statement.close();
                        return recordEntity;
                    } catch (Throwable e) {
                        statement.close();
                        throw e;
                    }
                }
                default:
                    return FileInfoDao_Impl.updateStateBlock(this.intParam, this.stringParam, (a_2) obj);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
