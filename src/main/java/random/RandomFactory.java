package random;

import kotlin.random.Random$Default;

import modern.ModernRandomProvider;

import sdk.SdkInfo;

public abstract class RandomFactory {
    /**
     * Shared instance created once at class load and reused by every caller.
     */
    public static final Random$Default defaultRandom = new Random$Default(0);
    public static final RandomProvider provider;

    static {
        RandomProvider selected;
        // A null version counts as unknown and falls through to the modern provider.
        Integer num = SdkInfo.sdkVersion;
        // Versions below 34 use the legacy provider; an unknown or newer version gets the modern one
        if (num != null && num.intValue() < 34) {
            selected = new LegacyRandomProvider();
        } else {
            selected = new ModernRandomProvider();
        }
        // Assigned exactly once here, so provider is never null after class initialization.
        provider = selected;
    }
}
