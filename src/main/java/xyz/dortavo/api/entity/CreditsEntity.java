/*
 * Model of one cast or crew member, filled by Gson and passed between screens as a Parcelable.
 * writeToParcel and the Parcel constructor must write and read the same five values in the same
 * order. personId comes first, preceded by a byte that tells whether it is present.
 */
package xyz.dortavo.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * A cast or crew member of a video (video/info actors and creators, people/search). It parcels
 * so the cast detail screen can receive it in an intent.
 */
public class CreditsEntity implements Parcelable
{
    @SerializedName("person_id")
    private Integer personId;
    @SerializedName("name")
    private String name;
    @SerializedName("character")
    private String character;
    @SerializedName("job")
    private String job;
    @SerializedName("profile_path")
    private String profilePath;

    public CreditsEntity()
    {
    }

    protected CreditsEntity(Parcel in)
    {
        // Byte 0 means writeToParcel saw a null personId; any other byte means an int follows. For
        // example, personId 42 is written as byte 1 and then int 42, and it reads back as 42.
        personId = in.readByte() == 0 ? null : in.readInt();
        name = in.readString();
        character = in.readString();
        job = in.readString();
        profilePath = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild entries from a parcel and to size typed arrays of them.
     */
    public static final Creator<CreditsEntity> CREATOR = new Creator<CreditsEntity>()
    {
        @Override
        public CreditsEntity createFromParcel(Parcel in)
        {
            return new CreditsEntity(in);
        }

        @Override
        public CreditsEntity[] newArray(int size)
        {
            return new CreditsEntity[size];
        }
    };

    @Override
    public int describeContents()
    {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags)
    {
        // A null Integer cannot go through writeInt, so the presence byte lets null survive the
        // round trip.
        if (personId == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(personId);
        }
        dest.writeString(name);
        dest.writeString(character);
        dest.writeString(job);
        dest.writeString(profilePath);
    }

    public Integer getPersonId()
    {
        return personId;
    }

    public String getName()
    {
        return name;
    }

    public String getCharacter()
    {
        return character;
    }

    public String getJob()
    {
        return job;
    }

    public String getProfilePath()
    {
        return profilePath;
    }
}
