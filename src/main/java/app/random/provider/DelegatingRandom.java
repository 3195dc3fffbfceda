/*
 * Supplies RandomSource values from a java.util.Random that subclasses provide through getRandom.
 */
package app.random.provider;

import java.util.Random;

public abstract class DelegatingRandom extends RandomSource {
    @Override
    public final int nextInt() {
        return this.getRandom().nextInt();
    }

    @Override
    public final int nextBoundedInt() {
        // Returns a value from 0 up to, but not including, 2147418112.
        return this.getRandom().nextInt(2147418112);
    }

    public abstract Random getRandom();
}
