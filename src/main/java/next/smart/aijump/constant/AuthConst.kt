/*
 * Declares AuthConst with a nested Type object; neither holds any members.
 */
package next.smart.aijump.constant

internal object AuthConst {
    internal object Type
}
