package okio.internal

import app.functional.Func2
import kotlin.jvm.internal.Ref
import okio.BufferedSource

/**
 * Adapts readZipEntry to Func2. The Ref fields are shared mutable cells, so updates made while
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
) : Func2 {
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
