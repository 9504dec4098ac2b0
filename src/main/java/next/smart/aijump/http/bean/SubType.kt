/*
 * Enumerates two kinds, INAPP and SUB, each carrying a fixed integer code.
 */
package next.smart.aijump.http.bean

enum class SubType(val type: Int) {
    INAPP(1),
    SUB(2)
}
