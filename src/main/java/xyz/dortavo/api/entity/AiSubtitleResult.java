/*
 * Gson model of one translation/task/progress answer, read through getters only. progress is a
 * primitive int, so an answer without it reads as 0.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Progress of a subtitle translation (translation/task/progress).
 */
public class AiSubtitleResult
{
    @SerializedName("progress")
    private int progress;
    @SerializedName("title")
    private String title;
    /**
     * Each URL reads as null while the answer lacks its key.
     */
    @SerializedName("turbo_url")
    private String turboUrl;
    @SerializedName("output_url")
    private String outputUrl;

    public AiSubtitleResult()
    {
    }

    public int getProgress()
    {
        return progress;
    }

    public String getTitle()
    {
        return title;
    }

    public String getTurboUrl()
    {
        return turboUrl;
    }

    public String getOutputUrl()
    {
        return outputUrl;
    }
}
