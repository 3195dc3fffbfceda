/*
 * Exposes a companion ad's static resource URI, creative type and alt text, any of which may be
 * null; concrete subclasses also implement Parcelable.
 */
package ads;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

public abstract class CompanionAd implements Parcelable {

    @KeepForSdk
    public abstract @Nullable String getStaticResourceUri();

    @KeepForSdk
    public abstract @Nullable String getCreativeType();

    @KeepForSdk
    public abstract @Nullable String getAltText();
}
