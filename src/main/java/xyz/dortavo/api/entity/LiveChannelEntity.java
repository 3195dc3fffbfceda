/*
 * Holds one live channel as parsed from JSON, with Gson's @SerializedName tying each field to its
 * snake_case key, and lets it move between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must write and read the same fields in the same order: two nullable
 * Integers behind presence bytes, then eight strings, four ints, and finally the nested play URL
 * list. Each PlayUrlListEntity in that list flattens itself the same way through its own CREATOR,
 * so adding a field means changing both the writer and the reader of the class that owns it.
 */
package xyz.dortavo.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * ***
 * describe :直播列表实体类
 * ***
 **/
public class LiveChannelEntity implements Parcelable
{

    @SerializedName("backup_turbo_url")
    private String backupTurboUrl;
    @SerializedName("category_id")
    private Integer categoryId;
    @SerializedName("category_property")
    private String categoryProperty;
    @SerializedName("cover_url")
    private String coverUrl;
    @SerializedName("epg_url")
    private String epgUrl;
    @SerializedName("extra")
    private String extra;
    @SerializedName("id")
    private Integer id;
    /**
     * Kept as an int like isIptv and isPremium; when the key is missing from the JSON it stays at
     * the field default 0.
     */
    @SerializedName("is_adult")
    private int isAdult;
    @SerializedName("is_iptv")
    private int isIptv;
    @SerializedName("is_premium")
    private int isPremium;
    @SerializedName("logo")
    private String logo;
    @SerializedName("name")
    private String name;
    /**
     * Each entry pairs an int type with a URL string; the list goes through writeTypedList, so
     * element order survives the round trip and a null list comes back as null.
     */
    @SerializedName("play_url_list")
    private List<PlayUrlListEntity> playUrlList;
    @SerializedName("protocol")
    private int protocol;
    @SerializedName("turbo_url")
    private String turboUrl;

    /**
     * Gson builds instances through this and then fills fields reflectively; boxed fields it never
     * sets stay null while int fields stay 0.
     */
    public LiveChannelEntity()
    {
    }

    public String getBackupTurboUrl()
    {
        return backupTurboUrl;
    }

    public void setBackupTurboUrl(String backupTurboUrl)
    {
        this.backupTurboUrl = backupTurboUrl;
    }

    public Integer getCategoryId()
    {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId)
    {
        this.categoryId = categoryId;
    }

    public String getCategoryProperty()
    {
        return categoryProperty;
    }

    public void setCategoryProperty(String categoryProperty)
    {
        this.categoryProperty = categoryProperty;
    }

    public String getCoverUrl()
    {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl)
    {
        this.coverUrl = coverUrl;
    }

    public String getEpgUrl()
    {
        return epgUrl;
    }

    public void setEpgUrl(String epgUrl)
    {
        this.epgUrl = epgUrl;
    }

    public String getExtra()
    {
        return extra;
    }

    public void setExtra(String extra)
    {
        this.extra = extra;
    }

    public Integer getId()
    {
        return id;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public int getIsAdult()
    {
        return isAdult;
    }

    public void setIsAdult(int isAdult)
    {
        this.isAdult = isAdult;
    }

    public int getIsIptv()
    {
        return isIptv;
    }

    public void setIsIptv(int isIptv)
    {
        this.isIptv = isIptv;
    }

    public int getIsPremium()
    {
        return isPremium;
    }

    public void setIsPremium(int isPremium)
    {
        this.isPremium = isPremium;
    }

    public String getLogo()
    {
        return logo;
    }

    public void setLogo(String logo)
    {
        this.logo = logo;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public List<PlayUrlListEntity> getPlayUrlList()
    {
        return playUrlList;
    }

    public void setPlayUrlList(List<PlayUrlListEntity> playUrlList)
    {
        this.playUrlList = playUrlList;
    }

    public int getProtocol()
    {
        return protocol;
    }

    public void setProtocol(int protocol)
    {
        this.protocol = protocol;
    }

    public String getTurboUrl()
    {
        return turboUrl;
    }

    public void setTurboUrl(String turboUrl)
    {
        this.turboUrl = turboUrl;
    }

    /**
     * One playable stream of the channel. Its Parcel layout is the int type followed by the URL
     * string; the outer writeToParcel writes a list of these with writeTypedList and the outer
     * constructor rebuilds it through this CREATOR.
     */
    public static class PlayUrlListEntity implements Parcelable
    {
        /**
         * Reads type before playUrl, the order writeToParcel uses below; reading them the other
         * way round would treat string bytes as the int.
         */
        public PlayUrlListEntity(Parcel parcel)
        {
            type = parcel.readInt();
            playUrl = parcel.readString();

        }

        /**
         * Lets createTypedArrayList in the outer Parcel constructor rebuild each element of
         * playUrlList.
         */
        public static final Creator<PlayUrlListEntity> CREATOR = new Creator<PlayUrlListEntity>()
        {
            @Override
            public PlayUrlListEntity createFromParcel(Parcel in)
            {
                return new PlayUrlListEntity(in);
            }

            @Override
            public PlayUrlListEntity[] newArray(int size)
            {
                return new PlayUrlListEntity[size];
            }
        };

        public String getPlayUrl()
        {
            return playUrl;
        }

        public void setPlayUrl(String playUrl)
        {
            this.playUrl = playUrl;
        }

        public int getType()
        {
            return type;
        }

        public void setType(int type)
        {
            this.type = type;
        }

        @SerializedName("play_url")
        String playUrl;

        @SerializedName("type")
        int type;

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags)
        {
            dest.writeInt(type);
            dest.writeString(playUrl);
        }
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * For id and categoryId a byte 0 means null and a byte 1 is followed by the int, since
     * writeInt unboxes and would throw on null. Example: id = 42 and categoryId = null write 1,
     * 42, 0, and then name comes next. The string order below differs from the field declarations
     * and is mirrored by the constructor.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags)
    {
        if (id == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        if (categoryId == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(categoryId);
        }
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(categoryProperty);
        dest.writeString(turboUrl);
        dest.writeString(coverUrl);
        dest.writeString(backupTurboUrl);
        dest.writeString(epgUrl);
        dest.writeString(extra);
        // The four ints go protocol, isPremium, isIptv, isAdult, and the constructor reads them in
        // that same sequence.
        dest.writeInt(protocol);
        dest.writeInt(isPremium);
        dest.writeInt(isIptv);
        dest.writeInt(isAdult);
        dest.writeTypedList(playUrlList);
    }

    /**
     * Mirror of writeToParcel: each presence byte decides whether an int follows, so the reader
     * stays aligned with what was written. A byte of 0 restores null without consuming an int; any
     * other value reads the int.
     */
    public LiveChannelEntity(Parcel parcel)
    {

        byte tmpId = parcel.readByte();
        if (tmpId == 0)
        {
            id = null;
        }
        else
        {
            id = parcel.readInt();
        }
        byte tmpCategoryId = parcel.readByte();
        if (tmpCategoryId == 0)
        {
            categoryId = null;
        }
        else
        {
            categoryId = parcel.readInt();
        }
        name = parcel.readString();
        logo = parcel.readString();
        categoryProperty = parcel.readString();
        turboUrl = parcel.readString();
        coverUrl = parcel.readString();
        backupTurboUrl = parcel.readString();
        epgUrl = parcel.readString();
        extra = parcel.readString();
        protocol = parcel.readInt();
        isPremium = parcel.readInt();
        isIptv = parcel.readInt();
        isAdult = parcel.readInt();
        // Builds each element through PlayUrlListEntity.CREATOR; it is the last read because
        // writeTypedList is the last write.
        playUrlList = parcel.createTypedArrayList(PlayUrlListEntity.CREATOR);
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the Parcel constructor
     * and newArray only allocates an empty array of the given size.
     */
    public static final Creator<LiveChannelEntity> CREATOR = new Creator<LiveChannelEntity>()
    {
        @Override
        public LiveChannelEntity createFromParcel(Parcel in)
        {
            return new LiveChannelEntity(in);
        }

        @Override
        public LiveChannelEntity[] newArray(int size)
        {

            return new LiveChannelEntity[size];

        }
    };
}
