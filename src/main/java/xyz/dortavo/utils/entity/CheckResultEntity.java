package xyz.dortavo.utils.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the plan check (app/check): the account, its plan and when it runs out.
 */
public class CheckResultEntity {
    @SerializedName("is_premium")
    private Integer isPremium;
    @SerializedName("is_vip")
    private Integer isVip;
    @SerializedName("expired_at")
    private Integer expiredAt;
    @SerializedName("now_ts")
    private Integer nowTs;
    private String expired;
    @SerializedName("product_name")
    private String productName;
    private String unid;
    private String username;
    private String email;
    // The channel the plan was bought through; absent when no plan is in force.
    private String channel;

    public Integer getIsPremium() {
        return isPremium;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public Integer getExpiredAt() {
        return expiredAt;
    }

    public Integer getNowTs() {
        return nowTs;
    }

    public String getExpired() {
        return expired;
    }

    public String getProductName() {
        return productName;
    }

    public String getUnid() {
        return unid;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getChannel() {
        return channel;
    }
}
