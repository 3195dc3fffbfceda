/*
 * Describes one subtitle file, as decoded from JSON or built by one of three constructors. Two
 * constructors take the full fields, with or without the ai flag. The third takes only a name and
 * type and sets no URL, ids or language. Only name, turboUrl, type and ai have getters.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A subtitle file of a video (cms/subtitle).
 */
public class SubtitleEntity
{
    @SerializedName("id")
    private Integer id;
    @SerializedName("video_id")
    private Integer videoId;
    @SerializedName("name")
    private String name;
    @SerializedName("turbo_url")
    private String turboUrl;
    @SerializedName("type")
    private String type;
    @SerializedName("season_number")
    private Integer seasonNumber;
    @SerializedName("episode_number")
    private Integer episodeNumber;
    @SerializedName("language")
    private String language;
    /**
     * Boxed, so it is null both when the key is missing and when the eight-argument constructor is
     * used. Callers who unbox getAi must check for null.
     */
    @SerializedName("ai")
    private Boolean ai;

    public SubtitleEntity()
    {
    }

    public SubtitleEntity(Integer id, Integer videoId, String name, String turboUrl, String type, Integer seasonNumber, Integer episodeNumber, String language)
    {
        this.id = id;
        this.videoId = videoId;
        this.name = name;
        this.turboUrl = turboUrl;
        this.type = type;
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
        this.language = language;
    }

    public SubtitleEntity(Integer id, Integer videoId, String name, String turboUrl, String type, Integer seasonNumber, Integer episodeNumber, String language, Boolean ai)
    {
        this.id = id;
        this.videoId = videoId;
        this.name = name;
        this.turboUrl = turboUrl;
        this.type = type;
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
        this.language = language;
        this.ai = ai;
    }

    /**
     * Leaves every other field null, so getTurboUrl returns null for such an entry.
     */
    public SubtitleEntity(String name, String type)
    {
        this.name = name;
        this.type = type;
    }

    public String getName()
    {
        return name;
    }

    public String getTurboUrl()
    {
        return turboUrl;
    }

    public String getType()
    {
        return type;
    }

    public Boolean getAi()
    {
        return ai;
    }
}
