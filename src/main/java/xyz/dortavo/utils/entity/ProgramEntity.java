/*
 * Carries one video's id, source type, title, description and two image paths. All six are set
 * once in the constructor and read through getters, with no setters.
 */
package xyz.dortavo.utils.entity;

/**
 * A video published to the TV launcher's program channel.
 */
public class ProgramEntity {
    private Integer videoId;
    private Integer sourceType;
    private String title;
    private String description;
    private String videoPic;
    private String backdropPath;

    /**
     * Values are stored as given, without checks; the boxed ids and any of the strings may be
     * null.
     */
    public ProgramEntity(Integer videoId, Integer sourceType, String title, String description, String videoPic, String backdropPath) {
        this.videoId = videoId;
        this.sourceType = sourceType;
        this.title = title;
        this.description = description;
        this.videoPic = videoPic;
        this.backdropPath = backdropPath;
    }

    public Integer getVideoId() {
        return videoId;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public String getBackdropPath() {
        return backdropPath;
    }
}
