/*
 * Holds one episode decoded from JSON by Gson and lets it pass between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must visit the fields in the same order:
 * the four boxed integers first, then name, cover and currentDuration. A change to one side must
 * be matched on the other, or later fields are read from shifted bytes. Android uses CREATOR to
 * rebuild instances.
 */
package xyz.dortavo.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * One episode of a series season (video/episodes). It parcels, as the episode list the phone
 * player hands to its episodes screen.
 */
public class SeriesEntity implements Parcelable
{
    @SerializedName("video_id")
    private Integer videoId;
    @SerializedName("season_number")
    private Integer seasonNumber;
    @SerializedName("episode_number")
    private Integer episodeNumber;
    @SerializedName("name")
    private String name;
    @SerializedName("cover")
    private String cover;
    @SerializedName("runtime")
    private Integer runtime;
    /**
     * A primitive, so a missing key reads as 0. This field and runtime both have setters, so
     * callers can update an episode after decoding.
     */
    @SerializedName("current_duration")
    private int currentDuration;

    public SeriesEntity()
    {
    }

    /**
     * Mirrors writeToParcel: the boxed ints each as a flag byte (0 for null) and the value, then
     * name, cover and currentDuration.
     */
    public SeriesEntity(Parcel parcel)
    {
        // For videoId 42 the parcel holds byte 1 then int 42, and this line reads 42. For null it
        // holds only byte 0, so no int is read.
        videoId = parcel.readByte() == 0 ? null : parcel.readInt();
        seasonNumber = parcel.readByte() == 0 ? null : parcel.readInt();
        episodeNumber = parcel.readByte() == 0 ? null : parcel.readInt();
        runtime = parcel.readByte() == 0 ? null : parcel.readInt();
        name = parcel.readString();
        cover = parcel.readString();
        currentDuration = parcel.readInt();
    }

    /**
     * Required by Parcelable. Android calls createFromParcel for each parceled episode and
     * newArray when it rebuilds an array of them.
     */
    public static final Creator<SeriesEntity> CREATOR = new Creator<SeriesEntity>()
    {
        @Override
        public SeriesEntity createFromParcel(Parcel in)
        {
            return new SeriesEntity(in);
        }

        @Override
        public SeriesEntity[] newArray(int size)
        {
            return new SeriesEntity[size];
        }
    };

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags)
    {
        writeBoxed(dest, videoId);
        writeBoxed(dest, seasonNumber);
        writeBoxed(dest, episodeNumber);
        writeBoxed(dest, runtime);
        dest.writeString(name);
        dest.writeString(cover);
        dest.writeInt(currentDuration);
    }

    private static void writeBoxed(Parcel dest, Integer value)
    {
        // A null is written as a single 0 byte with no int after it, which is why the reader skips
        // readInt in that case.
        if (value == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(value);
        }
    }

    public Integer getVideoId()
    {
        return videoId;
    }

    public Integer getSeasonNumber()
    {
        return seasonNumber;
    }

    public Integer getEpisodeNumber()
    {
        return episodeNumber;
    }

    public String getName()
    {
        return name;
    }

    public String getCover()
    {
        return cover;
    }

    public Integer getRuntime()
    {
        return runtime;
    }

    public void setRuntime(Integer runtime)
    {
        this.runtime = runtime;
    }

    public int getCurrentDuration()
    {
        return currentDuration;
    }

    public void setCurrentDuration(int currentDuration)
    {
        this.currentDuration = currentDuration;
    }
}
