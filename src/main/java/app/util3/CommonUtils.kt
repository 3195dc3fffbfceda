/*
 * Collects stateless helpers in a companion object. They cover byte-array joining and xor, reading
 * a whole stream, binomial-based counting, error lists for a Flutter channel, reflective plugin
 * registration, a main-thread check, AES-CMAC PRF construction and single-element coroutine
 * context lookups. readAllBytes relies on combineChunks to merge the chunks it reads, and
 * countPatterns relies on binomial. The class itself adds nothing to PrfFunction outside the
 * companion.
 */
package app.util3

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.util.Log
import app.eventbus.SelectionListener
import crypto.access.SecretKeyAccess
import crypto.aescmac.AesCmacPrfKey
import crypto.aescmac.PrfFunction
import crypto.conscrypt.ConscryptLoader
import crypto.prf.AesCmacPrf
import crypto.prf.ProviderAesCmacPrf
import io.flutter.embedding.engine.FlutterEngine as EngineHandle
import io.flutter.plugins.GeneratedPluginRegistrant
import io.flutter.plugins.pathprovider.Messages
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.Provider
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Objects
import javax.crypto.Mac
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class CommonUtils : PrfFunction {

    companion object {

        /**
         * Joins the chunks of the deque into one array of the given length.
         */
        fun combineChunks(deque: ArrayDeque<ByteArray>, length: Int): ByteArray {
            // An empty deque gives an empty array whatever length is asked for. A first chunk that
            // already has exactly length bytes is returned itself, not copied.
            if (deque.isEmpty()) {
                return ByteArray(0)
            }
            val first = deque.remove()
            if (first.size == length) {
                return first
            }
            var remaining = length - first.size
            // Copies the first chunk, padded or cut to length, then fills the tail from later
            // chunks. For example, two 4-byte chunks with length 6 leave remaining at 2, so 2
            // bytes of the second chunk land at index 4. If the deque empties before remaining
            // reaches 0, remove throws NoSuchElementException.
            val result = Arrays.copyOf(first, length)
            while (remaining > 0) {
                val chunk = deque.remove()
                val count = Math.min(remaining, chunk.size)
                System.arraycopy(chunk, 0, result, length - remaining, count)
                remaining -= count
            }
            return result
        }

        /**
         * Calculates the binomial coefficient (n choose k).
         *
         * @param n a non-negative number
         * @param k a number not greater than n
         * @return the number of combinations (n choose k)
         */
        fun binomial(n: Int, k: Int): Int {
            // Multiply by the factors above the larger of k and n - k, dividing by the factors
            // of the smaller one along the way.
            var k = k
            var n = n
            // Example: n = 5, k = 2 raises k to 3. The first loop multiplies by 5 and 4 and
            // divides by 1 and 2, giving 5 and then 10, and the second loop has nothing left to
            // divide, so the result is 10. The products are Int and overflow without warning for
            // large n.
            if (n - k > k) {
                k = n - k
            }
            var accumulation = 1
            var divisi = 1
            var multi = n
            while (multi > k) {
                accumulation *= multi
                if (divisi <= n - k) {
                    accumulation /= divisi
                    divisi++
                }
                --multi
            }
            while (divisi <= n - k) {
                accumulation /= divisi
                divisi++
            }
            return accumulation
        }

        /**
         * Counts the bucket configurations for the given bucket sizes.
         *
         * @param bucketSizes the size of each bucket
         * @param ballCount the largest count allowed in a bucket
         * @param maxBallsUnassigned whether the extra exclusion applies while no bucket is marked
         * @return number of bucket configurations
         */
        fun countPatterns(bucketSizes: IntArray, ballCount: Int, maxBallsUnassigned: Boolean): Int {
            var totalBucketSlots = 0
            for (b in bucketSizes) {
                totalBucketSlots += b
            }
            var result = 0
            // Fix the count of balls in the first bucket.
            // We use int as bitmap
            var assignedMask: Int = 0
            var i: Int
            var remapTotal: Int
            var j: Int
            i = 0
            remapTotal = totalBucketSlots
            j = bucketSizes.size
            // Each pass handles bucket i, where j counts the buckets from i to the end and
            // remapTotal holds the slots not yet used. The last bucket is never visited. After the
            // inner loop, countInBucket equals bucketSizes[i] (or 1 if that size is below 1), and
            // that amount is subtracted.
            while (i < bucketSizes.size - 1) {
                assignedMask = assignedMask or (1 shl i)
                var countInBucket = 1
                while (countInBucket < bucketSizes[i]) {
                    val remaining = remapTotal - countInBucket
                    // binomial(remaining - 1, j - 2) counts the ways to split remaining into the j
                    // - 1 later buckets with at least one in each. maxAllowed then removes the
                    // splits that put more than ballCount into one bucket, once for each of the j
                    // - 1 buckets. Example: sizes {2, 2}, ballCount 3, flag false give remaining 3
                    // and binomial(2, 0) = 1 with nothing subtracted, so the result is 1.
                    var posibilities = binomial(remaining - 1, j - 2)
                    if (maxBallsUnassigned && assignedMask == 0) {
                        val shouldRemove = remaining - (j - 1) >= (j - 1)
                        if (shouldRemove) {
                            posibilities -= binomial(remaining - j, j - 2)
                        }
                    }
                    if (j - 1 > 1) {
                        var maxAllowed = 0
                        var k: Int = remaining - (j - 2)
                        while (k > ballCount) {
                            maxAllowed += binomial(remaining - k - 1, j - 3)
                            k--
                        }
                        posibilities -= (bucketSizes.size - 1 - i) * maxAllowed
                    } else if (remaining > ballCount) {
                        --posibilities
                    }
                    result += posibilities
                    countInBucket++
                    assignedMask = assignedMask and (1 shl i).inv()
                }
                remapTotal -= countInBucket
                j--
                i++
            }
            return result
        }

        /**
         * Computes x xor y.
         *
         * @param x A byte array representing a binary string.
         * @param y A byte array representing a binary string.
         * @return A byte array representing the result of x xor y.
         * @throws IllegalArgumentException if two byte arrays have different lengths.
         */
        @Throws(IllegalArgumentException::class)
        fun xor(x: ByteArray?, y: ByteArray?): ByteArray {
            // The !! operators throw NullPointerException on a null array before the length check
            // runs.
            require(x!!.size == y!!.size) { "The lengths of x and y should match." }
            return xorBytes(x, 0, y, x.size)
        }

        /**
         * The result of the xor operation of a & b.
         */
        @Throws(IllegalArgumentException::class)
        fun xorBytes(a: ByteArray, aOffset: Int, b: ByteArray, length: Int): ByteArray {
            // Rejects a negative length, a range from aOffset that runs past the end of a, or a b
            // shorter than length. b is always read from index 0.
            require(!(length < 0
                    || a.size - length < aOffset
                    || b.size - length < 0)
            ) { "That combination of buffers, offsets and length to xor result in out-of-bond accesses." }
            val xored = ByteArray(length)
            for (i in 0 until length) {
                xored[i] = (a[aOffset + i].toInt() xor b[i].toInt()).toByte()
            }
            return xored
        }

        /**
         * Returns the result of the xor operation of a & b, into the given bytebuffer out.
         */
        @Throws(IllegalArgumentException::class)
        fun xorInto(out: ByteBuffer?, a: ByteBuffer?, b: ByteBuffer?, numBytes: Int) {
            require(!(numBytes < 0
                    || a!!.remaining() < numBytes
                    || b!!.remaining() < numBytes
                    || out!!.remaining() < numBytes)
            ) { "That combination of buffers, offsets and length to xor result in out-of-bond accesses." }
            // Relative get and put advance a, b and out by numBytes each. All sizes are checked
            // first, so a short buffer causes no partial write.
            for (i in 0 until numBytes) {
                out!!.put((a!!.get().toInt() xor b!!.get().toInt()).toByte())
            }
        }

        /**
         * Wraps an exception into the list form sent over a channel.
         */
        fun wrapError(exception: Throwable): ArrayList<Any?> {
            val errorList: ArrayList<Any?> = ArrayList<Any?>(3)
            // Both branches fill the same three slots in order: code, message and details for a
            // FlutterError, or otherwise the exception text, its simple class name, and its cause
            // with the stack trace.
            if (exception is Messages.FlutterError) {
                val error: Messages.FlutterError = exception as Messages.FlutterError
                errorList.add(error.code)
                errorList.add(error.message)
                errorList.add(error.details)
            } else {
                errorList.add(exception.toString())
                errorList.add(exception.javaClass.simpleName)
                errorList.add(
                    "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(
                        exception
                    )
                )
            }
            return errorList
        }

        fun Array<Any?>.clearRange(fromIndex: Int, toIndex: Int) {
            // Nulls indices from fromIndex up to but not including toIndex; an empty or reversed
            // range changes nothing.
            for (index in fromIndex until toIndex) set(index, null)
        }

        fun concatBytes(vararg arrays: ByteArray): ByteArray {
            var totalLen = 0
            for (array in arrays) {
                // Written as a subtraction so the check itself cannot overflow. It throws before
                // any array is allocated.
                if (totalLen > Integer.MAX_VALUE - array.size) { // check overflow
                    throw GeneralSecurityException("exceeded size limit")
                }
                totalLen += array.size
            }
            val res = ByteArray(totalLen)
            var curPos = 0
            for (array in arrays) {
                System.arraycopy(array, 0, res, curPos, array.size)
                curPos += array.size
            }
            return res
        }

        fun readAllBytes(inputStream: com.google.firebase.messaging.e_2): ByteArray {

            val MAX_BUFFER_SIZE: Int = Integer.MAX_VALUE - 8
            val DEFAULT_BUFFER_SIZE: Int = 8192

            // Reads into chunks of growing size, then joins them.
            val chunks = ArrayDeque<ByteArray>(20)
            // Integer.highestOneBit(0) is 0, so the first chunk holds 128 bytes. Later chunks grow
            // fourfold below 4096 and twofold after that: 128, 512, 2048, 8192, 16384 and so on.
            var capacity = Math.min(DEFAULT_BUFFER_SIZE, Math.max(128, Integer.highestOneBit(0) * 2))
            var total = 0
            while (total < MAX_BUFFER_SIZE) {
                val chunkSize = Math.min(capacity, MAX_BUFFER_SIZE - total)
                val chunk = ByteArray(chunkSize)
                chunks.add(chunk)
                var offset = 0
                // Each chunk is filled completely before the next is allocated, since read may
                // return fewer bytes than asked. At end of stream the chunks are joined using
                // total, which drops the unused tail. An empty stream gives an empty array.
                while (offset < chunkSize) {
                    val n = inputStream.read(chunk, offset, chunkSize - offset)
                    if (n == -1) {
                        return combineChunks(chunks, total)
                    }
                    offset += n
                    total += n
                }
                val next = capacity.toLong() * (if (capacity < 4096) 4 else 2)
                if (next > Int.MAX_VALUE.toLong()) {
                    capacity = Int.MAX_VALUE
                } else if (next < Int.MIN_VALUE.toLong()) {
                    capacity = Int.MIN_VALUE
                } else {
                    capacity = next.toInt()
                }
            }
            // Once MAX_BUFFER_SIZE bytes are read, it probes for one more byte and throws
            // OutOfMemoryError if the stream still has data, instead of returning a cut-off
            // result.
            if (inputStream.read() != -1) {
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }
            return combineChunks(chunks, MAX_BUFFER_SIZE)
        }

        fun registerGeneratedPlugins(`object`: EngineHandle) {
            try {
                // Finds the static registerWith(FlutterEngine) by reflection and invokes it with a
                // null receiver. Any Exception from the lookup or the call is caught and not
                // rethrown.
                val clazz: Class<*> = GeneratedPluginRegistrant::class.java
                val method: Method = clazz.getDeclaredMethod("registerWith", EngineHandle::class.java)
                method.invoke(null, `object`)
            } catch (e: Exception) {
                Objects.toString(`object`)
            }
        }

        fun checkMainThread() {
            // A thread without a looper gets null from myLooper, which never equals the main
            // looper, so such a thread throws too.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw IllegalStateException("Must be called from the main thread.")
            }
        }

        fun createCmacPrimitive(key: AesCmacPrfKey): PrfFunction {
            val keyMaterial = key.keyMaterial
            val aesCmacFootnote: PrfFunction = AesCmacPrf(
                keyMaterial.toByteArray(SecretKeyAccess.TOKEN)
            )
            try {
                val conscrypt: Provider = ConscryptLoader.getProvider()
                    ?: throw GeneralSecurityException("Conscrypt not available")
                // The Mac result is discarded; the call only checks that the provider supports
                // AESCMAC. A missing provider or algorithm lands in the catch, which returns the
                // plain PRF. On success, both the plain and the provider-backed PRF go to
                // SelectionListener.
                Mac.getInstance("AESCMAC", conscrypt)
                return SelectionListener(
                    aesCmacFootnote,
                    ProviderAesCmacPrf(keyMaterial.toByteArray(SecretKeyAccess.TOKEN), conscrypt)
                )
            } catch (ignored: GeneralSecurityException) {
                return aesCmacFootnote
            }
        }

        /**
         * Follows the CoroutineContext rule for a single element: lookup returns the element only
         * when its key matches, and removal by that key leaves EmptyCoroutineContext. A
         * non-matching key gives null here and leaves the element unchanged in
         * removeContextElement.
         */
        fun getContextElement(thisRef: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
            return if (thisRef.key != key) null else thisRef
        }

        fun getMessagingPreferences(context: Context): SharedPreferences {
            // Falls back to the given context when applicationContext is null. Mode 0 is
            // Context.MODE_PRIVATE.
            return (context.applicationContext ?: context).getSharedPreferences(
                "com.google.firebase.messaging",
                0
            )
        }

        fun removeContextElement(thisRef: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
            return if (thisRef.key == key) EmptyCoroutineContext else thisRef
        }
    }
}
