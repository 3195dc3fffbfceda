/*
 * Wraps an IBinder under the IAdMetadataListener descriptor through the yi base and adds no
 * methods.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.yi;

public final class AdMetadataListenerProxy extends yi implements AdMetadataListener {

	public AdMetadataListenerProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.client.IAdMetadataListener", 0);
	}
	
}
