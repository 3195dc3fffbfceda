/*
 * Turns a raw IBinder into an AdLoaderBuilderCreator for code that expects a util.BinderFactory.
 * The shared INSTANCE holds no state, so one object can serve every caller.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

public final class AdLoaderBuilderCreatorConverter implements util.BinderFactory {
    public static final AdLoaderBuilderCreatorConverter INSTANCE = new AdLoaderBuilderCreatorConverter();

    @Override
    public final Object convert(IBinder iBinder) {
        AdLoaderBuilderCreator adLoaderBuilderCreator;
        if (iBinder == null) {
            adLoaderBuilderCreator = null;
        } else {
            // queryLocalInterface returns the object itself only when the binder lives in this
            // process under that descriptor; any other binder is wrapped in a new
            // AdLoaderBuilderCreator, so a null input is the only case that returns null.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
            if (queryLocalInterface instanceof AdLoaderBuilderCreator) {
                adLoaderBuilderCreator = (AdLoaderBuilderCreator) queryLocalInterface;
            } else {
                adLoaderBuilderCreator = new AdLoaderBuilderCreator(iBinder);
            }
        }
        return adLoaderBuilderCreator;
    }
}
