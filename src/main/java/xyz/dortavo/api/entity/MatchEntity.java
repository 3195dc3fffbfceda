/*
 * Describes one sports match parsed from JSON, with Gson mapping camelCase keys, and flattens it
 * into an Android Parcel. A match owns two nested lists, ChannelListEntity entries with channel
 * names, times and an EPG title, and PlaybackListEntity entries with a playback URL, plus a list
 * of tag strings. Each class writes its Integer fields behind a presence byte and reads everything
 * back in exactly the write order. The outer writeToParcel hands the nested lists to their own
 * writeToParcel through writeTypedList, and the outer Parcel constructor rebuilds them through
 * each nested CREATOR, so any new field must sit at the same position in both writer and reader.
 */
package xyz.dortavo.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchEntity implements Parcelable
{


    @SerializedName("bannerUrl")
    private String bannerUrl;
    /**
     * Parcelled with writeTypedList after playbackList; each element writes itself with
     * ChannelListEntity.writeToParcel.
     */
    @SerializedName("channelList")
    private List<ChannelListEntity> channelList;
    @SerializedName("id")
    private Integer id;
    @SerializedName("leagueId")
    private Integer leagueId;
    @SerializedName("leagueName")
    private String leagueName;
    /**
     * Parcelled with writeTypedList before channelList and read back in that order through
     * PlaybackListEntity.CREATOR.
     */
    @SerializedName("playbackList")
    private List<PlaybackListEntity> playbackList;
    /**
     * A single string kept apart from team1Score and team2Score; all three are parcelled as
     * separate strings.
     */
    @SerializedName("score")
    private String score;
    @SerializedName("sportType")
    private String sportType;
    /**
     * Boxed so a missing JSON key stays null; parcelled behind a presence byte like id and
     * leagueId.
     */
    @SerializedName("state")
    private Integer state;
    /**
     * Parcelled with writeStringList and read with createStringArrayList, so a null list survives
     * as null.
     */
    @SerializedName("tags")
    private List<String> tags;
    @SerializedName("team1Logo")
    private String team1Logo;
    @SerializedName("team1Name")
    private String team1Name;
    @SerializedName("team1Score")
    private String team1Score;
    @SerializedName("team2Logo")
    private String team2Logo;
    @SerializedName("team2Name")
    private String team2Name;
    @SerializedName("team2Score")
    private String team2Score;
    /**
     * Kept as the raw string from the JSON; nothing in this class parses it.
     */
    @SerializedName("time")
    private String time;




    /**
     * Gson creates instances through this and fills fields reflectively; the Parcel constructor is
     * the only other way in.
     */
    public MatchEntity()
    {
    }

    public String getBannerUrl()
    {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl)
    {
        this.bannerUrl = bannerUrl;
    }

    public List<ChannelListEntity> getChannelList()
    {
        return channelList;
    }

    public void setChannelList(List<ChannelListEntity> channelList)
    {
        this.channelList = channelList;
    }

    public Integer getId()
    {
        return id;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public Integer getLeagueId()
    {
        return leagueId;
    }

    public void setLeagueId(Integer leagueId)
    {
        this.leagueId = leagueId;
    }

    public String getLeagueName()
    {
        return leagueName;
    }

    public void setLeagueName(String leagueName)
    {
        this.leagueName = leagueName;
    }

    public List<PlaybackListEntity> getPlaybackList()
    {
        return playbackList;
    }

    public void setPlaybackList(List<PlaybackListEntity> playbackList)
    {
        this.playbackList = playbackList;
    }

    public String getScore()
    {
        return score;
    }

    public void setScore(String score)
    {
        this.score = score;
    }

    public String getSportType()
    {
        return sportType;
    }

    public void setSportType(String sportType)
    {
        this.sportType = sportType;
    }

    public Integer getState()
    {
        return state;
    }

    public void setState(Integer state)
    {
        this.state = state;
    }

    public List<String> getTags()
    {
        return tags;
    }

    public void setTags(List<String> tags)
    {
        this.tags = tags;
    }

    public String getTeam1Logo()
    {
        return team1Logo;
    }

    public void setTeam1Logo(String team1Logo)
    {
        this.team1Logo = team1Logo;
    }

    public String getTeam1Name()
    {
        return team1Name;
    }

    public void setTeam1Name(String team1Name)
    {
        this.team1Name = team1Name;
    }

    public String getTeam1Score()
    {
        return team1Score;
    }

    public void setTeam1Score(String team1Score)
    {
        this.team1Score = team1Score;
    }

    public String getTeam2Logo()
    {
        return team2Logo;
    }

    public void setTeam2Logo(String team2Logo)
    {
        this.team2Logo = team2Logo;
    }

    public String getTeam2Name()
    {
        return team2Name;
    }

    public void setTeam2Name(String team2Name)
    {
        this.team2Name = team2Name;
    }

    public String getTeam2Score()
    {
        return team2Score;
    }

    public void setTeam2Score(String team2Score)
    {
        this.team2Score = team2Score;
    }

    public String getTime()
    {
        return time;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    /**
     * One channel entry of the match. Its Parcel layout is three presence-flagged Integers
     * (matchId, categoryId, channelId) followed by eight strings, in an order that differs from
     * the field declarations. Only a Parcel constructor is declared.
     */
    public static class ChannelListEntity implements Parcelable
    {

        @SerializedName("callSign")
        private String callSign;
        @SerializedName("categoryId")
        private Integer categoryId;
        @SerializedName("channelId")
        private Integer channelId;
        @SerializedName("channelName")
        private String channelName;
        @SerializedName("endTime")
        private String endTime;
        @SerializedName("epgTitle")
        private String epgTitle;
        @SerializedName("language")
        private String language;
        @SerializedName("matchId")
        private Integer matchId;
        @SerializedName("pictureUrl")
        private String pictureUrl;
        @SerializedName("satellite")
        private String satellite;
        @SerializedName("startTime")
        private String startTime;

        /**
         * Reads the three flags and ints first, then the strings from channelName to endTime.
         * Example: matchId = 7, categoryId = null, channelId = 3 were written as 1, 7, 0, 1, 3, so
         * the second byte 0 skips the int read for categoryId and the third flag is read next.
         */
        public ChannelListEntity(Parcel parcel)
        {
            byte tmpMatchId = parcel.readByte();
            if (tmpMatchId == 0)
            {
                matchId = null;
            }
            else
            {
                matchId = parcel.readInt();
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
            byte tmpChannelId = parcel.readByte();
            if (tmpChannelId == 0)
            {
                channelId = null;
            }
            else
            {
                channelId = parcel.readInt();
            }
            channelName = parcel.readString();
            callSign = parcel.readString();
            pictureUrl = parcel.readString();
            language = parcel.readString();
            satellite = parcel.readString();
            epgTitle = parcel.readString();
            startTime = parcel.readString();
            endTime = parcel.readString();

        }


        /**
         * Used by createTypedArrayList in the MatchEntity Parcel constructor to rebuild
         * channelList.
         */
        public static final Creator<ChannelListEntity> CREATOR = new Creator<ChannelListEntity>()
        {
            @Override
            public ChannelListEntity createFromParcel(Parcel in)
            {
                return new ChannelListEntity(in);
            }

            @Override
            public ChannelListEntity[] newArray(int size)
            {
                return new ChannelListEntity[size];
            }
        };

        public String getCallSign()
        {
            return callSign;
        }

        public void setCallSign(String callSign)
        {
            this.callSign = callSign;
        }

        public Integer getCategoryId()
        {
            return categoryId;
        }

        public void setCategoryId(Integer categoryId)
        {
            this.categoryId = categoryId;
        }

        public Integer getChannelId()
        {
            return channelId;
        }

        public void setChannelId(Integer channelId)
        {
            this.channelId = channelId;
        }

        public String getChannelName()
        {
            return channelName;
        }

        public void setChannelName(String channelName)
        {
            this.channelName = channelName;
        }

        public String getEndTime()
        {
            return endTime;
        }

        public void setEndTime(String endTime)
        {
            this.endTime = endTime;
        }

        public String getEpgTitle()
        {
            return epgTitle;
        }

        public void setEpgTitle(String epgTitle)
        {
            this.epgTitle = epgTitle;
        }

        public String getLanguage()
        {
            return language;
        }

        public void setLanguage(String language)
        {
            this.language = language;
        }

        public Integer getMatchId()
        {
            return matchId;
        }

        public void setMatchId(Integer matchId)
        {
            this.matchId = matchId;
        }

        public String getPictureUrl()
        {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl)
        {
            this.pictureUrl = pictureUrl;
        }

        public String getSatellite()
        {
            return satellite;
        }

        public void setSatellite(String satellite)
        {
            this.satellite = satellite;
        }

        public String getStartTime()
        {
            return startTime;
        }

        public void setStartTime(String startTime)
        {
            this.startTime = startTime;
        }


        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents()
        {
            return 0;
        }

        /**
         * Writes in the order the constructor reads; writeInt unboxes, so each Integer is checked
         * for null before it.
         */
        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags)
        {
            if (matchId == null)
            {
                dest.writeByte((byte) 0);
            }
            else
            {
                dest.writeByte((byte) 1);
                dest.writeInt(matchId);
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
            if (channelId == null)
            {
                dest.writeByte((byte) 0);
            }
            else
            {
                dest.writeByte((byte) 1);
                dest.writeInt(channelId);
            }
            // String order is channelName, callSign, pictureUrl, language, satellite, epgTitle,
            // startTime, endTime; writeString accepts null and readString returns it, so these
            // need no flag.
            dest.writeString(channelName);
            dest.writeString(callSign);
            dest.writeString(pictureUrl);
            dest.writeString(language);
            dest.writeString(satellite);
            dest.writeString(epgTitle);
            dest.writeString(startTime);
            dest.writeString(endTime);


        }
    }

    /**
     * One playback entry linked to the match by matchId. Parcel layout is id and matchId each
     * behind a presence byte, then channelName, playbackUrl, satellite, callSign and sportType;
     * callSign comes after satellite here though it is declared first, so new fields must follow
     * the parcel order, not the declaration order.
     */
    public static class PlaybackListEntity implements Parcelable

    {
        @SerializedName("callSign")
        private String callSign;
        @SerializedName("channelName")
        private String channelName;
        @SerializedName("id")
        private Integer id;
        @SerializedName("matchId")
        private Integer matchId;
        @SerializedName("playbackUrl")
        private String playbackUrl;
        @SerializedName("satellite")
        private String satellite;
        @SerializedName("sportType")
        private String sportType;

        /**
         * Mirror of writeToParcel below; a presence byte of 0 leaves the Integer null without
         * consuming an int.
         */
        public PlaybackListEntity(Parcel parcel)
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
            byte tmpMatchId = parcel.readByte();
            if (tmpMatchId == 0)
            {
                matchId = null;
            }
            else
            {
                matchId = parcel.readInt();
            }
            channelName = parcel.readString();
            playbackUrl = parcel.readString();
            satellite = parcel.readString();
            callSign = parcel.readString();
            sportType = parcel.readString();

        }

        public String getCallSign()
        {
            return callSign;
        }

        public void setCallSign(String callSign)
        {
            this.callSign = callSign;
        }

        public String getChannelName()
        {
            return channelName;
        }

        public void setChannelName(String channelName)
        {
            this.channelName = channelName;
        }

        public Integer getId()
        {
            return id;
        }

        public void setId(Integer id)
        {
            this.id = id;
        }

        public Integer getMatchId()
        {
            return matchId;
        }

        public void setMatchId(Integer matchId)
        {
            this.matchId = matchId;
        }

        public String getPlaybackUrl()
        {
            return playbackUrl;
        }

        public void setPlaybackUrl(String playbackUrl)
        {
            this.playbackUrl = playbackUrl;
        }

        public String getSatellite()
        {
            return satellite;
        }

        public void setSatellite(String satellite)
        {
            this.satellite = satellite;
        }

        public String getSportType()
        {
            return sportType;
        }

        public void setSportType(String sportType)
        {
            this.sportType = sportType;
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents()
        {
            return 0;
        }

        /**
         * Example: id = null and matchId = 12 write 0, then 1 and 12, then the five strings.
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
            if (matchId == null)
            {
                dest.writeByte((byte) 0);
            }
            else
            {
                dest.writeByte((byte) 1);
                dest.writeInt(matchId);
            }
            dest.writeString(channelName);
            dest.writeString(playbackUrl);
            dest.writeString(satellite);
            dest.writeString(callSign);
            dest.writeString(sportType);
        }

        /**
         * Rebuilds each playbackList element in the MatchEntity Parcel constructor.
         */
        public static final Creator<PlaybackListEntity> CREATOR = new Creator<PlaybackListEntity>()
        {
            @Override
            public PlaybackListEntity createFromParcel(Parcel in)
            {
                return new PlaybackListEntity(in);
            }

            @Override
            public PlaybackListEntity[] newArray(int size)
            {
                return new PlaybackListEntity[size];
            }
        };
    }

    /**
     * Returns 0 because no file descriptors are written at this level or by either nested class.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Layout: id (flag and int), eight strings from time to bannerUrl, state (flag and int),
     * score, leagueId (flag and int), leagueName, playbackList, channelList, tags, sportType.
     * Flags sit between strings, so a reader that skipped one would misread every later field.
     * Example: id = 5, state = null and leagueId = 9 put 1, 5 at the start, a lone 0 after
     * bannerUrl, and 1, 9 after score.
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
        dest.writeString(time);
        dest.writeString(team1Name);
        dest.writeString(team2Name);
        dest.writeString(team1Score);
        dest.writeString(team2Score);
        dest.writeString(team1Logo);
        dest.writeString(team2Logo);
        dest.writeString(bannerUrl);
        // state is written after the eight strings rather than next to id, so its flag byte lands
        // between bannerUrl and score.
        if (state == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(state);
        }
        dest.writeString(score);
        if (leagueId == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(leagueId);
        }
        dest.writeString(leagueName);
        // The two typed lists hold different element classes, so the constructor must read
        // playbackList before channelList; swapped, each CREATOR would parse the other class's
        // bytes.
        dest.writeTypedList(playbackList);
        dest.writeTypedList(channelList);
        dest.writeStringList(tags);
        // sportType is written last although it is declared among the middle fields.
        dest.writeString(sportType);

    }

    /**
     * Reads fields in exactly the writeToParcel order; a flag byte of 0 restores null and skips
     * the int, any other value reads it.
     */
    public MatchEntity(Parcel parcel)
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
        time = parcel.readString();
        team1Name = parcel.readString();
        team2Name = parcel.readString();
        team1Score = parcel.readString();
        team2Score = parcel.readString();
        team1Logo = parcel.readString();
        team2Logo = parcel.readString();
        bannerUrl = parcel.readString();

        // The state flag sits after bannerUrl, matching its position in writeToParcel.
        byte tmpState = parcel.readByte();
        if (tmpState == 0)
        {
            state = null;
        }
        else
        {
            state = parcel.readInt();
        }
        score = parcel.readString();
        byte tmpLeagueId = parcel.readByte();
        if (tmpLeagueId == 0)
        {
            leagueId = null;
        }
        else
        {
            leagueId = parcel.readInt();
        }
        leagueName = parcel.readString();
        // Uses each nested CREATOR; a list written as null comes back as null, so getPlaybackList
        // and getChannelList may return null after a round trip.
        playbackList = parcel.createTypedArrayList(PlaybackListEntity.CREATOR);
        channelList = parcel.createTypedArrayList(ChannelListEntity.CREATOR);

        // Counterpart of writeStringList; sportType follows it as the final string.
        tags = parcel.createStringArrayList();
        sportType = parcel.readString();
    }

    /**
     * Android uses this to rebuild a MatchEntity and to allocate arrays of them; createFromParcel
     * delegates to the Parcel constructor above.
     */
    public static final Creator<MatchEntity> CREATOR = new Creator<MatchEntity>()
    {
        @Override
        public MatchEntity createFromParcel(Parcel in)
        {
            return new MatchEntity(in);
        }

        @Override
        public MatchEntity[] newArray(int size)
        {
            return new MatchEntity[size];
        }
    };
}
