/*
 * Supplies DelegatingRandom with the calling thread's ThreadLocalRandom, which is looked up again
 * on every read of random.
 */
package app.random.threadlocal

import app.random.provider.DelegatingRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : DelegatingRandom() {
    override val random: Random
        get() = ThreadLocalRandom.current()
}
