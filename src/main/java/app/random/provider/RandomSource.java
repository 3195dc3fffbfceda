/*
 * Base type for random sources that produce int values. It also holds two shared instances: a
 * Kotlin Random.Default and a platform-chosen source.
 */
package app.random.provider;

import kotlin.random.Random;

import platform.PlatformHelpers;

public abstract class RandomSource {
    public static final Random.Default defaultSource = new Random.Default(0);
    public static final RandomSource platformRandom = PlatformHelpers.IMPLEMENTATION.defaultRandom();

    public abstract int nextInt();
    public abstract int nextBoundedInt();
}
