/*
 * Supplies the Random that DelegatingRandom works through by reading it from an x0_2 built with 23
 * and casting it to Random.
 */
package app.random.provider

import com.google.android.gms.common.api.internal.x0_2
import java.util.Random

class StoredRandomProvider : DelegatingRandom() {
    @JvmField
    val implStorage = x0_2(23)
    override val random: Random
        get() = implStorage.get() as Random
}
