/*
 * Decodes notification lists with Gson and reports whether any message is still unread. The read
 * flag is transient, so Gson neither reads nor writes it. Every decoded entity starts unread until
 * setRead marks it, and hasUnread checks that flag across a list.
 */
package xyz.dortavo.api.entity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * A message of notification/list. Whether it was read is kept on this device only.
 */
public class NotificationEntity
{
    @SerializedName("id")
    private Integer id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("updated_at")
    private String updatedAt;
    private transient boolean read;

    public NotificationEntity()
    {
    }

    /**
     * The list in a notification/list payload, which is either the array itself or an object
     * holding it under "list". Anything else gives an empty list.
     */
    public static List<NotificationEntity> fromJson(JsonElement data)
    {
        // An object payload is swapped for its list member. If that key is absent, get returns
        // null and the next check gives an empty list.
        if (data != null && data.isJsonObject())
        {
            data = data.getAsJsonObject().get("list");
        }
        if (data == null || !data.isJsonArray())
        {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // NotificationEntity objects rather than maps.
        List<NotificationEntity> list = new Gson().fromJson(data, new TypeToken<List<NotificationEntity>>()
        {
        }.getType());
        // Guards against a null result, so callers get a list in every case.
        return list != null ? list : new ArrayList<>();
    }

    public static boolean hasUnread(List<NotificationEntity> list)
    {
        if (list == null)
        {
            return false;
        }
        for (NotificationEntity entity : list)
        {
            // Null entries are skipped, and a null or empty list gives false.
            if (entity != null && !entity.read)
            {
                return true;
            }
        }
        return false;
    }

    public Integer getId()
    {
        return id;
    }

    public String getUpdatedAt()
    {
        return updatedAt;
    }

    public String getDisplayTitle()
    {
        return title != null ? title : "";
    }

    public String getDisplayContent()
    {
        return content != null ? content : "";
    }

    public boolean isRead()
    {
        return read;
    }

    public void setRead(boolean read)
    {
        this.read = read;
    }
}
