package xyz.dortavo.utils.entity;

/**
 * The answer of app/info: the content database version and the catalogue counts.
 */
public class AppInfoEntity {
    private String dbVersion;
    private Integer videoCount;
    private Integer movieCount;
    private Integer seriesCount;
    private Integer liveCount;

    public String getDbVersion() {
        return dbVersion;
    }

    public Integer getVideoCount() {
        return videoCount;
    }

    public Integer getMovieCount() {
        return movieCount;
    }

    public Integer getSeriesCount() {
        return seriesCount;
    }

    public Integer getLiveCount() {
        return liveCount;
    }
}
