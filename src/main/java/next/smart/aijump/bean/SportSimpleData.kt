/*
 * Count and time for one sport mode; both default to zero.
 */
package next.smart.aijump.bean

data class SportSimpleData(
    val mode: Int,
    val count: Int = 0,
    val time: Int = 0,
)
