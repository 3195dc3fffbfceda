/*
 * Models one decoded page of subtitle search results: page counters, then items whose attributes
 * hold language, release, rating and files. getData filters and orders the items by up to two
 * languages. A chosen file becomes a download request through File.downloadRequest, which takes
 * the rating as an argument.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of subtitle/search: the matching subtitles, each with its files.
 */
public class SubtitleSearchResult
{
    @SerializedName("page")
    private int page;
    @SerializedName("total_pages")
    private int totalPages;
    @SerializedName("data")
    private List<Item> data;

    public SubtitleSearchResult()
    {
    }

    public int getPage()
    {
        return page;
    }

    public int getTotalPages()
    {
        return totalPages;
    }

    /**
     * The items in either of the two languages, first language first; with no language given,
     * all items.
     */
    public List<Item> getData(String primaryLanguage, String secondaryLanguage)
    {
        if (data == null)
        {
            // A missing data key gives null rather than an empty list, so callers must handle
            // both.
            return null;
        }
        if ((primaryLanguage == null || primaryLanguage.isEmpty()) && (secondaryLanguage == null || secondaryLanguage.isEmpty()))
        {
            // When no filter applies, the stored list itself is returned, not a copy.
            return data;
        }
        List<Item> result = new ArrayList<>();
        // The outer loop over languages sets the order, so all primary matches come before any
        // secondary ones. With primary en, secondary fr and items [fr, en, fr], the result is [en,
        // fr, fr].
        for (String language : new String[]{primaryLanguage, secondaryLanguage})
        {
            if (language == null || language.isEmpty())
            {
                continue;
            }
            for (Item item : data)
            {
                // Language matching ignores case, and items without attributes are dropped. Item
                // does not override equals, so contains compares identity; this stops one item
                // being added twice when both languages are equal.
                if (item != null && item.attributes != null && language.equalsIgnoreCase(item.attributes.language) && !result.contains(item))
                {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * One subtitle.
     */
    public static class Item
    {
        @SerializedName("attributes")
        private Attributes attributes;

        public Item()
        {
        }

        public Attributes getAttributes()
        {
            return attributes;
        }
    }

    /**
     * What is known of a subtitle: language, release, rating and its files.
     */
    public static class Attributes
    {
        @SerializedName("language")
        private String language;
        @SerializedName("release")
        private String release;
        /**
         * Boxed, so it is null when the key is absent.
         */
        @SerializedName("ratings")
        private Double ratings;
        @SerializedName("fps")
        private Double fps;
        @SerializedName("hearing_impaired")
        private boolean hearingImpaired;
        @SerializedName("files")
        private List<File> files;

        public Attributes()
        {
        }

        public String getRelease()
        {
            return release;
        }

        public Double getRatings()
        {
            return ratings;
        }

        public Double getFps()
        {
            return fps;
        }

        public boolean isHearingImpaired()
        {
            return hearingImpaired;
        }

        public List<File> getFiles()
        {
            return files;
        }
    }

    /**
     * A downloadable file of a subtitle.
     */
    public static class File
    {
        /**
         * A primitive long, so a missing key gives 0.
         */
        @SerializedName("file_id")
        private long fileId;
        @SerializedName("file_name")
        private String fileName;
        @SerializedName("source_label")
        private String sourceLabel;

        public File()
        {
        }

        public long getFileId()
        {
            return fileId;
        }

        public String getFileName()
        {
            return fileName;
        }

        public String getSourceLabel()
        {
            return sourceLabel;
        }

        /**
         * The rating is passed in because a file holds none of its own. The file's id and name are
         * copied into the new request.
         */
        public SubtitleDownloadRequest downloadRequest(Double rating)
        {
            return new SubtitleDownloadRequest(fileId, fileName, rating);
        }
    }
}
