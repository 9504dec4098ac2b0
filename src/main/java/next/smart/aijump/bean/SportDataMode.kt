/*
 * Sport types, each with a fixed integer code from 1001 to 1004.
 */
package next.smart.aijump.bean

enum class SportDataMode(val mode: Int) {

    JUMP_ROPE(1001),
    HULA_HOOP(1002),
    MARCH_IN_PLACE(1003),
    START_JUMP(1004),

}
