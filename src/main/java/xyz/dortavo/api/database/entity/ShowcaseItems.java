/*
 * Holds one row of the showcase_items table as a Room entity and carries it between Android
 * components as a Parcelable. Rows arrive three ways: through Room's generated mapping of the
 * annotated fields, through fromCursor reading a raw Cursor by column name, or through the Parcel
 * constructor rebuilding what writeToParcel wrote. The Parcel path depends on writer and reader
 * visiting the fields in the same order, and every Integer is prefixed with a presence byte so
 * that null survives the trip. The id is left out of the field constructor and filled in
 * afterwards, either by Room on insert or by setId.
 */
package xyz.dortavo.api.database.entity;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "showcase_items")
public class ShowcaseItems implements Parcelable {
    /**
     * The id is boxed so a new item can hold null; with autoGenerate, Room treats null as unset
     * and assigns the row id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    Integer id;
    String title;
    @ColumnInfo(name = "poster_path")
    String posterPath;
    @ColumnInfo(name = "backdrop_path")
    String backdropPath;
    @ColumnInfo(name = "update_at")
    Integer updateAt;
    @ColumnInfo(name = "source_type")
    Integer sourceType;
    String seasons;
    @ColumnInfo(name = "release_date")
    String releaseDate;
    String path;
    /**
     * The column name is cms_updated_at, which does not follow from the field name, so raw queries
     * and fromCursor must use that column name.
     */
    @ColumnInfo(name = "cms_updated_at")
    Integer contentUpdatedAt;
    @ColumnInfo(name = "season_count")
    Integer seasonCount;
    @ColumnInfo(name = "play_count")
    Integer playCount;
    @ColumnInfo(name = "scratch_name")
    String scratchName;
    @ColumnInfo(name = "server_id")
    Integer serverId;
    @ColumnInfo(name = "tmdb_id")
    Integer tmdbId;

    /**
     * Parameters come in a different order from the fields (contentUpdatedAt before sourceType,
     * tmdbId before releaseDate), so positional callers such as fromCursor must follow this list,
     * not the field declarations; id is not taken here and stays null until set.
     */
    public ShowcaseItems(String title, String posterPath, String backdropPath, Integer updateAt,
                         Integer contentUpdatedAt, Integer sourceType, String seasons,
                         Integer seasonCount, Integer playCount, Integer tmdbId, String releaseDate,
                         String scratchName, String path, Integer serverId) {
        this.title = title;
        this.posterPath = posterPath;
        this.backdropPath = backdropPath;
        this.updateAt = updateAt;
        this.contentUpdatedAt = contentUpdatedAt;
        this.sourceType = sourceType;
        this.seasons = seasons;
        this.seasonCount = seasonCount;
        this.playCount = playCount;
        this.tmdbId = tmdbId;
        this.releaseDate = releaseDate;
        this.scratchName = scratchName;
        this.path = path;
        this.serverId = serverId;
    }

    /**
     * Builds an item from the cursor's current row and looks up each column by name, so the column
     * order of the query doesn't matter. Any failure, such as getColumnIndexOrThrow meeting a
     * missing column, is caught and becomes null, so callers must check for null rather than
     * catch. The cursor must already sit on a row; this method neither moves nor closes it.
     */
    public static ShowcaseItems fromCursor(Cursor cursor) {
        try {
            ShowcaseItems showcase = new ShowcaseItems(
                    cursor.getString(cursor.getColumnIndexOrThrow("title")),
                    cursor.getString(cursor.getColumnIndexOrThrow("poster_path")),
                    cursor.getString(cursor.getColumnIndexOrThrow("backdrop_path")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("update_at")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("cms_updated_at")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("source_type")),
                    cursor.getString(cursor.getColumnIndexOrThrow("seasons")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("season_count")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("play_count")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("tmdb_id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("release_date")),
                    cursor.getString(cursor.getColumnIndexOrThrow("scratch_name")),
                    cursor.getString(cursor.getColumnIndexOrThrow("path")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("server_id")));

            // The id is set after construction because the constructor has no id parameter; a
            // query without an id column lands in the catch and yields null even when every other
            // column is present.
            showcase.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));

            return showcase;
        } catch (Exception e) {
            return null;
        }
    }

    public String getBackdropPath() {
        return backdropPath;
    }

    public Integer getContentUpdatedAt() {
        return contentUpdatedAt;
    }

    public Integer getId() {
        return id;
    }

    public Integer getPlayCount() {
        return playCount;
    }

    public String getSeasons() {
        return seasons;
    }

    public String getPath() {
        return path;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public Integer getSeasonCount() {
        return seasonCount;
    }

    public String getScratchName() {
        return scratchName;
    }

    public Integer getServerId() {
        return serverId;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTmdbId() {
        return tmdbId;
    }

    public Integer getUpdateAt() {
        return updateAt;
    }

    public void setBackdropPath(String backdropPath) {
        this.backdropPath = backdropPath;
    }

    public void setContentUpdatedAt(Integer contentUpdatedAt) {
        this.contentUpdatedAt = contentUpdatedAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlayCount(Integer playCount) {
        this.playCount = playCount;
    }

    public void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setScratchName(String scratchName) {
        this.scratchName = scratchName;
    }

    public void setSeasonCount(Integer seasonCount) {
        this.seasonCount = seasonCount;
    }

    public void setSeasons(String seasons) {
        this.seasons = seasons;
    }

    public void setServerId(Integer serverId) {
        this.serverId = serverId;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTmdbId(Integer tmdbId) {
        this.tmdbId = tmdbId;
    }

    public void setUpdateAt(Integer updateAt) {
        this.updateAt = updateAt;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back one for one;
     * adding, removing or reordering a field here without the same change there shifts every later
     * read. Each Integer is written as a presence byte followed, only when non-null, by the int:
     * id=null writes just 0, and id=42 writes 1 then 42. Strings go through writeString, which
     * carries null itself.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(title);
        dest.writeString(posterPath);
        dest.writeString(backdropPath);
        if (updateAt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(updateAt);
        }
        if (contentUpdatedAt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(contentUpdatedAt);
        }
        if (sourceType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sourceType);
        }
        dest.writeString(seasons);
        if (seasonCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(seasonCount);
        }
        if (playCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(playCount);
        }
        if (tmdbId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tmdbId);
        }
        dest.writeString(releaseDate);
        dest.writeString(scratchName);
        dest.writeString(path);
        if (serverId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(serverId);
        }
    }

    /**
     * The Parcelable contract requires this field: the framework calls createFromParcel to rebuild
     * items and newArray when unmarshalling typed arrays.
     */
    public static final Creator<ShowcaseItems> CREATOR = new Creator<ShowcaseItems>() {
        @Override
        public ShowcaseItems createFromParcel(Parcel source) {
            return new ShowcaseItems(source);
        }

        @Override
        public ShowcaseItems[] newArray(int size) {
            return new ShowcaseItems[size];
        }
    };

    /**
     * Mirrors writeToParcel: a presence byte of 0 leaves the Integer null without reading an int,
     * and any other byte is followed by the int itself. A Parcel not written by writeToParcel
     * misreads every field after the first mismatch.
     */
    public ShowcaseItems(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        title = in.readString();
        posterPath = in.readString();
        backdropPath = in.readString();
        if (in.readByte() == 0) {
            updateAt = null;
        } else {
            updateAt = in.readInt();
        }
        if (in.readByte() == 0) {
            contentUpdatedAt = null;
        } else {
            contentUpdatedAt = in.readInt();
        }
        if (in.readByte() == 0) {
            sourceType = null;
        } else {
            sourceType = in.readInt();
        }
        seasons = in.readString();
        if (in.readByte() == 0) {
            seasonCount = null;
        } else {
            seasonCount = in.readInt();
        }
        if (in.readByte() == 0) {
            playCount = null;
        } else {
            playCount = in.readInt();
        }
        if (in.readByte() == 0) {
            tmdbId = null;
        } else {
            tmdbId = in.readInt();
        }
        releaseDate = in.readString();
        scratchName = in.readString();
        path = in.readString();
        if (in.readByte() == 0) {
            serverId = null;
        } else {
            serverId = in.readInt();
        }
    }
}
