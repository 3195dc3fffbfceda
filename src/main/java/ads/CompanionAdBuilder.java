/*
 * Collects companion ad values through setters that each accept a possibly null value and return a
 * non-null builder, so calls can be chained before build returns a SettingsFocusListener.
 */
package ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

public abstract class CompanionAdBuilder {

    public abstract SettingsFocusListener build();

    @KeepForSdk
    public abstract @NonNull CompanionAdBuilder setStaticResourceUri(@Nullable String uri);

    @KeepForSdk
    public abstract @NonNull CompanionAdBuilder setCreativeType(@Nullable String creativeType);

    @KeepForSdk
    public abstract @NonNull CompanionAdBuilder setAltText(@Nullable String altText);

}
