/*
 * Declares PaymentConst as an internal singleton object that holds no members.
 */
package next.smart.aijump.constant

internal object PaymentConst
