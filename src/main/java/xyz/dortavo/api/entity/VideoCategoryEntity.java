/*
 * Groups the library filter lists decoded from one JSON object. Networks carry logos; sort order,
 * region and audio type use generic label-and-value options; year options carry a min and max. The
 * outer lists have only getters, while the nested entries have setters so callers can change or
 * build options in code.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The library filters: networks, sort orders, regions, years and audio types (config/key).
 */
public class VideoCategoryEntity
{
    /**
     * Each list is null when its key is absent and is returned by reference.
     */
    @SerializedName("network")
    private List<NetworkEntity> network;
    /**
     * The order, region and audiosType lists share one element type, so code that handles one of
     * them works on the others.
     */
    @SerializedName("order")
    private List<CommonCategoryEntity> order;
    @SerializedName("region")
    private List<CommonCategoryEntity> region;
    @SerializedName("year")
    private List<YearEntity> year;
    @SerializedName("audios_type")
    private List<CommonCategoryEntity> audiosType;

    public VideoCategoryEntity()
    {
    }

    public List<NetworkEntity> getNetwork()
    {
        return network;
    }

    public List<CommonCategoryEntity> getOrder()
    {
        return order;
    }

    public List<CommonCategoryEntity> getRegion()
    {
        return region;
    }

    public List<YearEntity> getYear()
    {
        return year;
    }

    public List<CommonCategoryEntity> getAudiosType()
    {
        return audiosType;
    }

    /**
     * A streaming network.
     */
    public static class NetworkEntity
    {
        /**
         * Boxed, so it is null when absent, while setId takes a primitive and always stores a
         * number.
         */
        @SerializedName("id")
        private Integer id;
        @SerializedName("logo")
        private String logo;
        @SerializedName("value")
        private String value;

        public NetworkEntity()
        {
        }

        public void setId(int id)
        {
            this.id = id;
        }

        public Integer getId()
        {
            return id;
        }

        public String getLogo()
        {
            return logo;
        }

        public String getValue()
        {
            return value;
        }

        public void setValue(String value)
        {
            this.value = value;
        }
    }

    /**
     * A label and the value sent for it.
     */
    public static class CommonCategoryEntity
    {
        /**
         * Both fields have setters, so options can be made without JSON.
         */
        @SerializedName("label")
        private String label;
        @SerializedName("value")
        private String value;

        public CommonCategoryEntity()
        {
        }

        public String getLabel()
        {
            return label;
        }

        public void setLabel(String label)
        {
            this.label = label;
        }

        public String getValue()
        {
            return value;
        }

        public void setValue(String value)
        {
            this.value = value;
        }
    }

    /**
     * A year filter value.
     */
    public static class YearEntity
    {
        /**
         * The min and max strings below carry the range. Either may be null when its key is
         * missing, and neither has a setter.
         */
        @SerializedName("value")
        private String value;
        // The year range this option stands for, sent as year_min and year_max.
        @SerializedName("min")
        private String min;
        /**
         * Kept as strings, not numbers, so a caller comparing years must parse them first.
         */
        @SerializedName("max")
        private String max;

        public YearEntity()
        {
        }

        public String getValue()
        {
            return value;
        }

        public void setValue(String value)
        {
            this.value = value;
        }

        public String getMin()
        {
            return min;
        }

        public String getMax()
        {
            return max;
        }
    }
}
