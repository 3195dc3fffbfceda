/*
 * Describes one row of the series_detail table. The class declares no constructor, so Room creates
 * it through the default no-argument constructor and fills each column through the setters or the
 * package-visible fields. Fields without @ColumnInfo keep their Java names as column names, and
 * the others map to the snake_case names given.
 */
package xyz.dortavo.api.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "series_detail")
public class SeriesDetail {
    @ColumnInfo(name = "backdrop_path")
    String backdropPath;
    /**
     * cast, crew, genres and tags are each stored as a single String; this class keeps them as
     * whole text values and does not split them.
     */
    String cast;
    String certification;
    /**
     * The Java name contentUpdatedAt differs from its column name, cms_updated_at. Raw SQL queries
     * must use the column name, while Java code goes through the getter and setter.
     */
    @ColumnInfo(name = "cms_updated_at")
    Integer contentUpdatedAt;
    String crew;
    String genres;
    /**
     * Because this is a boxed Integer key with autoGenerate, a null value at insert lets the
     * database assign it. tmdbId and imdbId are ordinary columns with no uniqueness rule here, so
     * two rows may share them.
     */
    @PrimaryKey(autoGenerate = true)
    Integer id;
    @ColumnInfo(name = "imdb_id")
    String imdbId;
    /**
     * locale is an ordinary text column, and the key is generated, so the same series can be
     * stored as two rows for two locales.
     */
    String locale;
    String logo;
    /**
     * logoAspectRatio and voteAverage are Doubles and map to REAL columns; both may be null
     * because the types are boxed.
     */
    @ColumnInfo(name = "logo_aspect_ratio")
    Double logoAspectRatio;
    @ColumnInfo(name = "original_country")
    String originalCountry;
    @ColumnInfo(name = "original_language")
    String originalLanguage;
    @ColumnInfo(name = "original_title")
    String originalTitle;
    String overview;
    /**
     * playCount is a plain column that nothing in this class increments. To change it, a caller
     * must read the row, update the value and write the row back.
     */
    @ColumnInfo(name = "play_count")
    Integer playCount;
    @ColumnInfo(name = "poster_path")
    String posterPath;
    /**
     * releaseDate is kept as text, so sorting on this column compares strings character by
     * character.
     */
    @ColumnInfo(name = "release_date")
    String releaseDate;
    Integer runtime;
    String tags;
    String title;
    @ColumnInfo(name = "tmdb_id")
    Integer tmdbId;
    @ColumnInfo(name = "vote_average")
    Double voteAverage;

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

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTmdbId() {
        return tmdbId;
    }

    public Double getVoteAverage() {
        return voteAverage;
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

    public void setContentUpdatedAt(Integer contentUpdatedAt) {
        this.contentUpdatedAt = contentUpdatedAt;
    }

    public void setCrew(String crew) {
        this.crew = crew;
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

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

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTmdbId(Integer tmdbId) {
        this.tmdbId = tmdbId;
    }

    public void setVoteAverage(Double voteAverage) {
        this.voteAverage = voteAverage;
    }
}
