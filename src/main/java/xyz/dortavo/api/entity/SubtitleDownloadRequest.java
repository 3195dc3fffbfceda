/*
 * Carries the file id, file name and rating that Gson serialises as the download body. It is built
 * by the constructor, for instance through SubtitleSearchResult.File.downloadRequest, and read
 * only through getters.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The body of subtitle/download.
 */
public class SubtitleDownloadRequest
{
    @SerializedName("file_id")
    private long fileId;
    @SerializedName("file_name")
    private String fileName;
    /**
     * Boxed, so the rating may be null, and Gson then leaves it out of the body by default.
     */
    @SerializedName("rating")
    private Double rating;

    public SubtitleDownloadRequest()
    {
    }

    public SubtitleDownloadRequest(long fileId, String fileName, Double rating)
    {
        this.fileId = fileId;
        this.fileName = fileName;
        this.rating = rating;
    }

    public long getFileId()
    {
        return fileId;
    }

    public String getFileName()
    {
        return fileName;
    }

    public Double getRating()
    {
        return rating;
    }
}
