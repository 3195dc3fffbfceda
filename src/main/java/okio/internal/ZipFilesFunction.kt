package okio.internal

import kotlin.jvm.internal.Ref
import okio.BufferedSource

/**
 * Adapts readZipEntry to kotlin.jvm.functions.Function2<Any, Any, Any>. The Ref fields are shared mutable cells, so updates made while
 * reading entries stay visible to the creator.
 */
class ZipFilesFunction(
    val foundFlag: Ref.BooleanRef,
    val centralDirOffset: Long,
    val entryCount: Ref.LongRef,
    val source: BufferedSource,
    val sizeLimit: Ref.LongRef,
    val totalSize: Ref.LongRef,
    val firstEntry: Ref.ObjectRef<Any?>,
    val lastEntry: Ref.ObjectRef<Any?>,
    val entryList: Ref.ObjectRef<Any?>,
) : kotlin.jvm.functions.Function2<Any, Any, Any> {
    override fun invoke(
        first: Any,
        second: Any
    ): Any {
        // A non-Int first or non-Long second throws ClassCastException.
        val signature = first as Int
        val relativeOffset = second as Long
        return readZipEntry(
            foundFlag,
            centralDirOffset,
            entryCount,
            source,
            sizeLimit,
            totalSize,
            firstEntry,
            lastEntry,
            entryList,
            signature,
            relativeOffset
        )
    }
}
