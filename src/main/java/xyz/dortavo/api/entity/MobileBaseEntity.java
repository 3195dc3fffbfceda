/*
 * Builds the JSON text of a code, msg and data envelope. Each public factory fills a fresh
 * instance through toJson and serialises it with a new Gson.
 */
package xyz.dortavo.api.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The JSON envelope that the native side hands to the phone UI: a code, a message and the data.
 */
public class MobileBaseEntity
{
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private Object data;

    public MobileBaseEntity()
    {
    }

    private static String toJson(String code, String msg, Object data)
    {
        MobileBaseEntity entity = new MobileBaseEntity();
        entity.code = code;
        entity.msg = msg;
        entity.data = data;
        return new Gson().toJson(entity);
    }

    /**
     * The parameters come as message then code, the reverse of toJson. Data stays null, which Gson
     * leaves out of the output by default.
     */
    public static String successError(String msg, String code)
    {
        return toJson(code, msg, null);
    }

    /**
     * Sends code 200 with an empty message. The data string is serialised as a JSON string value,
     * so any JSON text passed here comes out quoted and escaped.
     */
    public static String successResult(String data)
    {
        return toJson("200", "", data);
    }

    public static String successList(List data)
    {
        return toJson("200", "", data);
    }
}
