package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * An audio track of a play source: track id and language.
 */
public class ContentAudioEntity
{
    @SerializedName("audio_id")
    private String audioId;
    @SerializedName("type")
    private String type;

    public ContentAudioEntity()
    {
    }

    public String getAudioId()
    {
        return audioId;
    }

    public String getType()
    {
        return type;
    }
}
