/*
 * Gson model of the AdMob unit ids returned by config/key, one for each ad format and device
 * class. Gson fills the private fields by their serialized names after calling the no-argument
 * constructor. The class offers getters only, and any key missing from the JSON leaves its getter
 * returning null.
 */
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
    @SerializedName("interstitial_mobile")
    private String interstitialMobile;
    /**
     * Phone and TV units come under separate keys, so each device class reads its own unit.
     */
    @SerializedName("interstitial_tv")
    private String interstitialTv;
    @SerializedName("rewarded_mobile")
    private String rewardedMobile;
    @SerializedName("rewarded_tv")
    private String rewardedTv;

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

    public String getInterstitialMobile()
    {
        return interstitialMobile;
    }

    public String getInterstitialTv()
    {
        return interstitialTv;
    }

    public String getRewardedMobile()
    {
        return rewardedMobile;
    }

    public String getRewardedTv()
    {
        return rewardedTv;
    }
}
