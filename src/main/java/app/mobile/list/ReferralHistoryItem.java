/*
 * Holds one referral history row read from a JSON object: email, registration time, status and
 * reward, each taken as text by the referral view model's reader.
 */
package app.mobile.list;

import com.google.gson.JsonObject;

import xyz.zenvevik.mobile.user.MobileReferralViewModel;

public final class ReferralHistoryItem {

    public final String email;
    public final String registeredAt;
    public final String status;
    public final String reward;

    public ReferralHistoryItem(JsonObject o) {
        this.email = MobileReferralViewModel.readText(o, "email");
        this.registeredAt = MobileReferralViewModel.readText(o, "registered_at");
        this.status = MobileReferralViewModel.readText(o, "status");
        this.reward = MobileReferralViewModel.readText(o, "reward");
    }
}
