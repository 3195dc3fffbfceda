/*
 * Passes its binder, descriptor string and int straight to the yi base, so the caller chooses the
 * descriptor.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.yi;

public final class MobileAdsSettingManagerProxy extends yi implements MobileAdsSettingManager {

	public MobileAdsSettingManagerProxy(IBinder iBinder, String str, int i) {
		super(iBinder, str, i);
	}
}
