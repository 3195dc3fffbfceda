/*
 * Mutable holder for ad request settings: strings, a test flag, a gender code, a timeout, and
 * collections for keywords, targeting, extras, test devices, exclusions and neighboring URLs.
 */
package ads.client;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class AdRequestParams {

	public String mediationToken, contentUrl, publisherId;
  public boolean testMode;

	public String requestAgent;

	public int genderType, timeoutMillis;

  public final HashSet keywords = new HashSet<>();
  public final Bundle customTargeting = new Bundle();
  public final HashMap networkExtras = new HashMap();

  public final HashSet testDeviceIds = new HashSet<>();
	public final HashSet categoryExclusions = new HashSet();
	public final ArrayList neighboringContentUrls = new ArrayList();

	public final Bundle pluginExtras = new Bundle();
	
  public AdRequestParams() {
    // Defaults are genderType -1 and timeoutMillis 60000, which is 60 seconds.
    genderType = -1;
			timeoutMillis = 60000;
		}
  

    public final void addNetworkExtras(Class networkExtrasClass, @Nullable Bundle networkExtras) {
      // The key is the class's fully qualified name, so a second call for the same class replaces
      // the earlier bundle; a null bundle is stored as given.
      customTargeting.putBundle(networkExtrasClass.getName(), networkExtras);
    }
  
}
