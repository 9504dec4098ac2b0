/*
 * Defines three pay actions, each tied to a fixed integer mode code.
 */
package next.smart.aijump.http.bean

enum class PayActionMode(val mode:Int) {
    PAY_DIRECT(1),
    PAY_CENTER(2),
    ENTER_HOME(3)
}
