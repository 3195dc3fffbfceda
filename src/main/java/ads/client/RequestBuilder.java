/*
 * Gathers ad request settings in public fields and turns them into an AdLoadRequestParcel when
 * build() is called. The fields start at defaults, such as -1 for the integer options and 60000
 * for the timeout.
 */
package ads.client;

import android.os.Bundle;

import com.google.android.gms.ads.RequestConfiguration$PublisherPrivacyPersonalizationState;

import java.util.ArrayList;
import java.util.List;

public final class RequestBuilder {
    public Bundle extras = new Bundle();
    public List testDevices = new ArrayList();
    public boolean testMode = false;
    public int childDirectedTreatment = -1;
    /**
     * The final bundles and lists can be filled but not replaced, while extras and testDevices may
     * be reassigned before build().
     */
    public final Bundle networkExtras = new Bundle();
    public final Bundle customTargeting = new Bundle();

    public final ArrayList neighboringContentUrls = new ArrayList();
    public int underAgeOfConsent  = -1;
    public String maxAdContentRating = null;

    public final ArrayList categoryExclusions = new ArrayList();

    public int timeoutMillis = 60000;

    public final int privacyState = RequestConfiguration$PublisherPrivacyPersonalizationState.DEFAULT.a();

    public long delayMillis = 0L;

    public final AdLoadRequestParcel build() {
        Bundle mediationExtras = this.extras;
        // The local names are swapped: this.extras goes in as the third argument, while
        // networkExtras is passed later, next to customTargeting.
        Bundle extras = this.networkExtras;
        List testDevices = this.testDevices;
        boolean testMode = this.testMode;
        int childDirected = this.childDirectedTreatment;
        return new AdLoadRequestParcel(
                8, -1L, mediationExtras, -1, testDevices, testMode, childDirected, false,
                null, null, null, null, extras, customTargeting, neighboringContentUrls,
                null, null, false, null, underAgeOfConsent, maxAdContentRating,
                categoryExclusions, timeoutMillis, null, privacyState, delayMillis, 0L
        );
    }

}
