package app.arrays

val emptyIntArray = IntArray(0)

val emptyLongArray = LongArray(0)

val emptyObjectArray = arrayOfNulls<Any>(0)

/**
 * Searches the first size elements, which must be sorted ascending. Returns the key's index, or
 * the bitwise inverse of its insertion point: 5 in [1, 3, 7] gives inv(2) = -3.
 */
fun binarySearchInt(size: Int, key: Int, array: IntArray): Int {
    // 起始索引（包括）
    var lo = 0
    // 结束索引（包括）
    var hi = size - 1

    // 当 lo > hi 时，说明索引区间内没有元素
    // hi 是有效范围内的最大索引，所以循环条件是 lo <= hi
    while (lo <= hi) {
        // 寻找中点索引
        val mi = (lo + hi) ushr 1
        if (array[mi] < key) {
            lo = mi + 1 // 调整左边界
        } else if (array[mi] > key) {
            hi = mi - 1 // 调整右边界
        } else {
            return mi  // 找到目标，返回中点索引
        }
    }
    return lo.inv()  // 如果未找到，返回插入点的按位取反值
}

/**
 * Same contract as binarySearchInt, with the array passed first.
 */
fun binarySearchLong(array: LongArray, size: Int, key: Long): Int {
    // 起始索引（包括）
    var lo = 0
    // 结束索引（包括）
    var hi = size - 1

    // 当 lo > hi 时，说明索引区间内没有元素
    // hi 是有效范围内的最大索引，所以循环条件是 lo <= hi
    while (lo <= hi) {
        // 寻找中点索引
        val mi = (lo + hi) ushr 1
        if (array[mi] < key) {
            lo = mi + 1 // 调整左边界
        } else if (array[mi] > key) {
            hi = mi - 1 // 调整右边界
        } else {
            return mi  // 找到目标，返回中点索引
        }
    }
    return lo.inv()  // 如果未找到，返回插入点的按位取反值
}
