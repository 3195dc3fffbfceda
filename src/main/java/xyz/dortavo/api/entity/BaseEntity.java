package xyz.dortavo.api.entity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every API answer: a code (200 on success, 401 when the session is gone), a
 * message and the payload, kept as a JSON tree for the caller to read.
 */
public class BaseEntity
{
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private JsonElement data;

    public BaseEntity()
    {
    }

    public int getCode()
    {
        return code;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public JsonElement getData()
    {
        return data;
    }

    /**
     * Any value is stored as its JSON tree, so a list set here reads back as a JSON array.
     */
    public void setData(Object data)
    {
        this.data = data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data);
    }
}
