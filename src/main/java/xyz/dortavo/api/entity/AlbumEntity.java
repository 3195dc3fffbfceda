/*
 * Gson model of a page of albums: the records array becomes a list of RecordsEntity, each with an
 * id, title and cover. A missing records key makes getRecords return null rather than an empty
 * list.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A page of albums.
 */
public class AlbumEntity
{
    @SerializedName("records")
    private List<RecordsEntity> records;

    public AlbumEntity()
    {
    }

    public List<RecordsEntity> getRecords()
    {
        return records;
    }

    /**
     * One album.
     */
    public static class RecordsEntity
    {
        /**
         * An Integer rather than an int, so an absent id reads as null.
         */
        @SerializedName("id")
        private Integer id;
        @SerializedName("title")
        private String title;
        @SerializedName("cover")
        private String cover;

        public RecordsEntity()
        {
        }

        public Integer getId()
        {
            return id;
        }

        public String getTitle()
        {
            return title;
        }

        public String getCover()
        {
            return cover;
        }
    }
}
