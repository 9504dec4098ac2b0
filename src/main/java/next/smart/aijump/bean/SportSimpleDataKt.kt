/*
 * Adds two records only when their modes match; otherwise the left one is returned.
 */
@file:JvmName("SportSimpleDataKt")

package next.smart.aijump.bean

operator fun SportSimpleData.plus(other: SportSimpleData): SportSimpleData {
    if (mode == other.mode) {
        return SportSimpleData(mode, count + other.count, time + other.time)
    }
    // For example, mode 1001 with count 5 plus mode 1002 with count 3 gives back the first record
    // unchanged.
    return this
}
