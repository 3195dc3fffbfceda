/*
 * Represents one fixed version, 1.8.22, packed into a single integer, so comparison, equality and
 * hashing all use that integer; CURRENT is the shared instance.
 */
package kotlin.core

public class Version : Comparable<Version> {
    @JvmField
    public val versionCode: Int

    init {
        require(1 in 0..255 && 8 in 0..255 && 22 in 0..255) { "Version components are out of range: 1.8.22" }
        // Each part gets its own byte: 65536 plus 2048 plus 22 gives 67606.
        versionCode = 1.shl(16) + 8.shl(8) + 22
    }

    override fun compareTo(other: Version): Int = this.versionCode - other.versionCode

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherVersion = other as? Version ?: return false
        return this.versionCode == otherVersion.versionCode
    }

    override fun hashCode(): Int {
        return versionCode
    }

    override fun toString(): String {
        return "1.8.22"
    }

    public companion object {
        @JvmField
        public val CURRENT: Version = Version()
    }
}
