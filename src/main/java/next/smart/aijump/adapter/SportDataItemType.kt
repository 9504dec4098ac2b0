/*
 * Item-type keys SportDataAdapter maps to its four row layouts.
 */
package next.smart.aijump.adapter

const val TYPE_STATS = 1001
const val TYPE_HEADER = 1002
const val TYPE_EMPTY = 1003
const val TYPE_DETAILS = 1004
