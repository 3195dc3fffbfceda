/*
 * Guesses whether a buffer holds text by decoding up to 16 code points from a copy of its first 64
 * bytes, leaving the buffer itself unread; any control character other than whitespace, or a
 * sequence cut off at the end, means not UTF-8.
 */
package okhttp3.logging

import java.io.EOFException
import okio.Buffer

fun Buffer.isProbablyUtf8(): Boolean {
    try {
        val prefix = Buffer()
        val byteCount = size

        copyTo(prefix, 0, if (byteCount > 64) 64 else byteCount)

        for (i in 0..15) {
            if (prefix.exhausted()) {
                break
            }

            val c = prefix.readUtf8CodePoint()
            if (Character.isISOControl(c) && !Character.isWhitespace(c)) {
                return false
            }
        }
        return true
    } catch (_: EOFException) {
        return false // Truncated UTF-8 sequence.
    }
}
