/*
 * Wraps an IBinder under the IMobileAdsSettingManagerCreator descriptor through the yi base and
 * adds no methods.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.yi;

public final class MobileAdsSettingManagerCreatorProxy extends yi {

	public MobileAdsSettingManagerCreatorProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator", 0);
	}
	
}
