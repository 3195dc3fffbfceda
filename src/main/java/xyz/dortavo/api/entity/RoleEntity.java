/*
 * Holds one watcher profile as decoded from JSON: name, avatar, language and subtitle preferences.
 * Every field but id has a setter, so a profile can be edited in place and serialised again under
 * the same JSON keys.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A watcher profile of the account (user/watchers).
 */
public class RoleEntity
{
    /**
     * The id is a string here, unlike the integer ids of the other entities, and it has no setter.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * A primitive int, so a missing key leaves it 0.
     */
    @SerializedName("avatar_id")
    private int avatarId;
    @SerializedName("language")
    private String language;
    @SerializedName("audio_language")
    private String audioLanguage;
    @SerializedName("subtitle_language")
    private String subtitleLanguage;
    /**
     * Boxed, so getSubtitleSize returns null when the JSON lacks the key. The setter takes a
     * primitive, so it can never store null.
     */
    @SerializedName("subtitle_size")
    private Double subtitleSize;
    /**
     * A primitive, so a missing key reads as false.
     */
    @SerializedName("subtitle_background")
    private boolean subtitleBackground;

    public RoleEntity()
    {
    }

    public void setSubtitleSize(double subtitleSize)
    {
        this.subtitleSize = subtitleSize;
    }

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getAvatarId()
    {
        return avatarId;
    }

    public void setAvatarId(int avatarId)
    {
        this.avatarId = avatarId;
    }

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public String getAudioLanguage()
    {
        return audioLanguage;
    }

    public void setAudioLanguage(String audioLanguage)
    {
        this.audioLanguage = audioLanguage;
    }

    public String getSubtitleLanguage()
    {
        return subtitleLanguage;
    }

    public void setSubtitleLanguage(String subtitleLanguage)
    {
        this.subtitleLanguage = subtitleLanguage;
    }

    public Double getSubtitleSize()
    {
        return subtitleSize;
    }

    public boolean isSubtitleBackground()
    {
        return subtitleBackground;
    }

    public void setSubtitleBackground(boolean subtitleBackground)
    {
        this.subtitleBackground = subtitleBackground;
    }
}
