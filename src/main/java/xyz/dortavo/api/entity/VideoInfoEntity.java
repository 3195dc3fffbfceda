/*
 * Carries the full record of one movie or series as Gson reads it. Nested tags, credits and video
 * sources are parsed into their own entity types through the list fields. There are no setters, so
 * after parsing the object only changes through the lists its getters return, which are the stored
 * lists themselves.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A movie or series as video/info, video/list and video/random return it.
 */
public class VideoInfoEntity
{
    @SerializedName("id")
    private Integer id;
    @SerializedName("source_type")
    private Integer sourceType;
    /**
     * title and name come from separate keys and are stored independently. Either may be absent,
     * which leaves that field null.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("video_pic")
    private String videoPic;
    @SerializedName("backdrop_path")
    private String backdropPath;
    @SerializedName("wide_backdrop_path")
    private String wideBackdropPath;
    @SerializedName("logo")
    private String logo;
    /**
     * The two external ids differ in type: imdb_id is read as text and tmdb_id as an Integer.
     */
    @SerializedName("imdb_id")
    private String imdbId;
    @SerializedName("tmdb_id")
    private Integer tmdbId;
    @SerializedName("vote_average")
    private String voteAverage;
    @SerializedName("certificate")
    private String certificate;
    /**
     * runtime and release_date are kept as raw text. No parsing or format check happens here.
     */
    @SerializedName("runtime")
    private String runtime;
    @SerializedName("release_date")
    private String releaseDate;
    @SerializedName("updated_at")
    private Integer updatedAt;
    @SerializedName("status")
    private Integer status;
    @SerializedName("tags")
    private List<TagsEntity> tags;
    /**
     * If Gson cannot read an entry as an integer, the whole parse fails, not just this field.
     */
    @SerializedName("seasons")
    private List<Integer> seasons;
    @SerializedName("subtitles")
    private List<String> subtitles;
    @SerializedName("audios")
    private List<String> audios;
    /**
     * Actors and creators share the CreditsEntity type and differ only in their JSON key.
     */
    @SerializedName("actors")
    private List<CreditsEntity> actors;
    @SerializedName("creators")
    private List<CreditsEntity> creators;
    @SerializedName("video_sources")
    private List<ContentVideoSource> videoSources;

    /**
     * Gson uses this when it builds the object. Any list whose key is absent stays null rather
     * than empty, so check for null before iterating.
     */
    public VideoInfoEntity()
    {
    }

    public Integer getId()
    {
        return id;
    }

    public Integer getSourceType()
    {
        return sourceType;
    }

    public String getTitle()
    {
        return title;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public String getVideoPic()
    {
        return videoPic;
    }

    public String getBackdropPath()
    {
        return backdropPath;
    }

    public String getWideBackdropPath()
    {
        return wideBackdropPath;
    }

    public String getLogo()
    {
        return logo;
    }

    public String getImdbId()
    {
        return imdbId;
    }

    public Integer getTmdbId()
    {
        return tmdbId;
    }

    public String getVoteAverage()
    {
        return voteAverage;
    }

    public String getCertificate()
    {
        return certificate;
    }

    public String getRuntime()
    {
        return runtime;
    }

    public String getReleaseDate()
    {
        return releaseDate;
    }

    public Integer getUpdatedAt()
    {
        return updatedAt;
    }

    public Integer getStatus()
    {
        return status;
    }

    public List<TagsEntity> getTags()
    {
        return tags;
    }

    public List<Integer> getSeasons()
    {
        return seasons;
    }

    public List<String> getSubtitles()
    {
        return subtitles;
    }

    public List<String> getAudios()
    {
        return audios;
    }

    public List<CreditsEntity> getActors()
    {
        return actors;
    }

    public List<CreditsEntity> getCreators()
    {
        return creators;
    }

    /**
     * Returns the stored list, which is null when video_sources was absent.
     */
    public List<ContentVideoSource> getVideoSources()
    {
        return videoSources;
    }
}
