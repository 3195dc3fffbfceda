/*
 * Room entity for one guide programme in table epg_entity. It is built through the constructor and
 * read back through getters only, since it has no setters. Rows are identified by the string
 * uni_key. The composite index covers channel_id, date, language and start_time in that order, so
 * queries that filter on a leading prefix of those columns can use it.
 */
package xyz.dortavo.api.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One programme of a channel's guide, stored per channel, date and language.
 */
@Entity(tableName = "epg_entity", indices = {@Index(name = "index_epg_channel_date_language_start", value = {"channel_id", "date", "language", "start_time"})})
public class EpgEntity {
    // A nullable Integer kept apart from the primary key; Room stores a null here as SQL NULL.
    @ColumnInfo(name = "epg_id")
    private Integer epgId;

    // The primary key, so two rows with the same uni_key cannot both stay in the table, and Room
    // requires it to be non-null.
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "uni_key")
    private String uniKey;

    @ColumnInfo(name = "title")
    private String title;

    @ColumnInfo(name = "description")
    private String description;

    // Times and date are plain strings, so the index orders start_time as text, not as a numeric
    // time.
    @ColumnInfo(name = "start_time")
    private String startTime;

    @ColumnInfo(name = "end_time")
    private String endTime;

    @ColumnInfo(name = "channel_id")
    private Integer channelId;

    @ColumnInfo(name = "date")
    private String date;

    @ColumnInfo(name = "language")
    private String language;

    // uniKey comes first here, ahead of epgId, unlike the field order. Room builds rows it reads
    // through this constructor and matches parameters to fields by name.
    public EpgEntity(@NonNull String uniKey, Integer epgId, String title, String description, String startTime, String endTime, Integer channelId, String date, String language) {
        this.uniKey = uniKey;
        this.epgId = epgId;
        this.title = title;
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
        this.channelId = channelId;
        this.date = date;
        this.language = language;
    }

    public Integer getEpgId() {
        return epgId;
    }

    @NonNull
    public String getUniKey() {
        return uniKey;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public String getDate() {
        return date;
    }

    public String getLanguage() {
        return language;
    }
}
