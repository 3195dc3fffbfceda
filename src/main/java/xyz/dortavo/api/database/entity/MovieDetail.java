/*
 * Describes one row of the movie_detail table for Room, holding a title's descriptive metadata as
 * flat columns. With no declared constructor, Room creates instances through the implicit
 * no-argument one and fills each column through the matching setter or the package-private field.
 * Fields without @ColumnInfo take their own names as column names, so locale, overview, title,
 * runtime, genres, cast, tags, crew, logo and certification are stored under exactly those names.
 */
package xyz.dortavo.api.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "movie_detail")
public class MovieDetail {
    /**
     * A null id on insert lets SQLite assign the key, so new rows should leave it unset.
     */
    @PrimaryKey(autoGenerate = true)
    Integer id;

    /**
     * The field name differs from its column, cms_updated_at, so SQL in queries must use the
     * column name while Java code uses contentUpdatedAt.
     */
    @ColumnInfo(name = "cms_updated_at")
    Integer contentUpdatedAt;

    @ColumnInfo(name = "audios_type")
    String audiosType;
    String locale;

    @ColumnInfo(name = "original_language")
    String originalLanguage;

    @ColumnInfo(name = "release_date")
    String releaseDate;

    /**
     * A boxed Double maps to a nullable REAL column, so an absent rating is stored as NULL rather
     * than 0.0, and callers that unbox it must check for null first.
     */
    @ColumnInfo(name = "vote_average")
    Double voteAverage;

    @ColumnInfo(name = "backdrop_path")
    String backdropPath;

    /**
     * tmdbId is an Integer while imdbId is a String, so the two identifiers are stored with
     * different column types.
     */
    @ColumnInfo(name = "tmdb_id")
    Integer tmdbId;

    @ColumnInfo(name = "subtitle")
    String subtitle;

    @ColumnInfo(name = "subtitle_type")
    String subtitleType;

    @ColumnInfo(name = "imdb_id")
    String imdbId;

    /**
     * Nullable INTEGER column. Nothing in this class increments it, so any count comes only from
     * callers of setPlayCount.
     */
    @ColumnInfo(name = "play_count")
    Integer playCount;

    String overview;

    @ColumnInfo(name = "original_title")
    String originalTitle;

    @ColumnInfo(name = "original_country")
    String originalCountry;

    String title;

    @ColumnInfo(name = "poster_path")
    String posterPath;

    Integer runtime;
    /**
     * genres, like cast, tags and crew, is a single text column. This class stores the String
     * exactly as set and never parses it.
     */
    String genres;

    @ColumnInfo(name = "video_source")
    String videoSource;

    String cast;
    String tags;
    String crew;
    String logo;

    /**
     * Stored as REAL next to logo. It is not computed from the logo here, so it only holds what
     * callers set.
     */
    @ColumnInfo(name = "logo_aspect_ratio")
    Double logoAspectRatio;

    String certification;

    public String getAudiosType() {
        return audiosType;
    }

    public String getBackdropPath() {
        return backdropPath;
    }

    public String getCast() {
        return cast;
    }

    public String getCertification() {
        return certification;
    }

    public Integer getContentUpdatedAt() {
        return contentUpdatedAt;
    }

    public String getCrew() {
        return crew;
    }

    public String getGenres() {
        return genres;
    }

    public Integer getId() {
        return id;
    }

    public String getImdbId() {
        return imdbId;
    }

    public String getLocale() {
        return locale;
    }

    public String getLogo() {
        return logo;
    }

    public Double getLogoAspectRatio() {
        return logoAspectRatio;
    }

    public String getOriginalCountry() {
        return originalCountry;
    }

    public String getOriginalLanguage() {
        return originalLanguage;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public String getOverview() {
        return overview;
    }

    public Integer getPlayCount() {
        return playCount;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public Integer getRuntime() {
        return runtime;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleType() {
        return subtitleType;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTmdbId() {
        return tmdbId;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public Double getVoteAverage() {
        return voteAverage;
    }

    public void setAudiosType(String audiosType) {
        this.audiosType = audiosType;
    }

    public void setBackdropPath(String backdropPath) {
        this.backdropPath = backdropPath;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    /**
     * Sets the value that Room writes to cms_updated_at, not to a column named after the field.
     */
    public void setContentUpdatedAt(Integer contentUpdatedAt) {
        this.contentUpdatedAt = contentUpdatedAt;
    }

    public void setCrew(String crew) {
        this.crew = crew;
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

    /**
     * When inserting a copy of a loaded row, reset this to null first; otherwise the insert reuses
     * the stored key.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setImdbId(String imdbId) {
        this.imdbId = imdbId;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLogoAspectRatio(Double logoAspectRatio) {
        this.logoAspectRatio = logoAspectRatio;
    }

    public void setOriginalCountry(String originalCountry) {
        this.originalCountry = originalCountry;
    }

    public void setOriginalLanguage(String originalLanguage) {
        this.originalLanguage = originalLanguage;
    }

    public void setOriginalTitle(String originalTitle) {
        this.originalTitle = originalTitle;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public void setPlayCount(Integer playCount) {
        this.playCount = playCount;
    }

    public void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setRuntime(Integer runtime) {
        this.runtime = runtime;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubtitleType(String subtitleType) {
        this.subtitleType = subtitleType;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTmdbId(Integer tmdbId) {
        this.tmdbId = tmdbId;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    /**
     * Accepts null, which is written as NULL in vote_average.
     */
    public void setVoteAverage(Double voteAverage) {
        this.voteAverage = voteAverage;
    }
}
