/*
 * Holds the ad configuration as Gson decodes it: one app id and six ad unit ids. The ids split
 * into open and native, plus a rewarded and interstitial pair for on-demand video and another pair
 * for live. There are no setters, and any missing key stays null.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Pangle ad ids (config/key).
 */
public class PangleConfigEntity
{
    @SerializedName("app_id")
    private String appId;
    @SerializedName("open_ad_id")
    private String openAdId;
    @SerializedName("native_ad_id")
    private String nativeAdId;
    /**
     * The vod and live pairs are separate keys, so a caller must choose the pair that matches the
     * content being played.
     */
    @SerializedName("vod_rewarded_ad_id")
    private String vodRewardedAdId;
    @SerializedName("vod_interstitial_ad_id")
    private String vodInterstitialAdId;
    @SerializedName("live_rewarded_ad_id")
    private String liveRewardedAdId;
    @SerializedName("live_interstitial_ad_id")
    private String liveInterstitialAdId;

    public PangleConfigEntity()
    {
    }

    public String getAppId()
    {
        return appId;
    }

    public String getOpenAdId()
    {
        return openAdId;
    }

    public String getNativeAdId()
    {
        return nativeAdId;
    }

    public String getVodRewardedAdId()
    {
        return vodRewardedAdId;
    }

    public String getVodInterstitialAdId()
    {
        return vodInterstitialAdId;
    }

    public String getLiveRewardedAdId()
    {
        return liveRewardedAdId;
    }

    public String getLiveInterstitialAdId()
    {
        return liveInterstitialAdId;
    }
}
