/*
 * Singleton BinderFactory that turns an IBinder into an INativeAdViewDelegateCreator handle. A
 * null binder gives null, a local interface that is a zq is returned as it is, and any other
 * binder is wrapped in a new xq.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.xq;
import com.google.android.gms.internal.ads.yq;
import com.google.android.gms.internal.ads.zq;

import remote.BinderFactory;

public final class NativeAdViewDelegateCreatorFactory implements BinderFactory {

	public static final NativeAdViewDelegateCreatorFactory INSTANCE = new NativeAdViewDelegateCreatorFactory();

	@Override
	public final Object fromBinder(IBinder iBinder) {
		int i = yq.a;

		if (iBinder == null) return null;

		// This returns non-null only when the binder is implemented in this process under that
		// descriptor.
		IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");

		return queryLocalInterface instanceof zq ? (zq) queryLocalInterface : new xq(iBinder);
	}
}
