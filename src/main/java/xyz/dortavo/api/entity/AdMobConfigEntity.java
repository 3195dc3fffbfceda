package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * AdMob unit ids (config/key).
 */
public class AdMobConfigEntity
{
    @SerializedName("app_open_phone")
    private String appOpenPhone;
    @SerializedName("native_mobile")
    private String nativeMobile;

    public AdMobConfigEntity()
    {
    }

    public String getAppOpenPhone()
    {
        return appOpenPhone;
    }

    public String getNativeMobile()
    {
        return nativeMobile;
    }
}
