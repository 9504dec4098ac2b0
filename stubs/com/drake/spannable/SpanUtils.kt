// Stand-in for drake Spannable's com.drake.spannable (SpanUtilsKt): replaceSpan, which puts spans on (or replaces)
// every occurrence of a text.
package com.drake.spannable

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * For every occurrence of [oldValue], [replacement] gives what to do with it: a CharSequence replaces the
 * matched text, any other object is set as a span over it, null leaves it as it is.
 */
fun CharSequence.replaceSpan(
    oldValue: String,
    ignoreCase: Boolean = false,
    replacement: (MatchResult) -> Any?
): CharSequence {
    if (oldValue.isEmpty()) return this
    val options = if (ignoreCase) setOf(RegexOption.IGNORE_CASE) else emptySet()
    val matches = Regex(Regex.escape(oldValue), options).findAll(this).toList()
    if (matches.isEmpty()) return this
    val builder = SpannableStringBuilder(this)
    // From the end, so replaced text does not move the ranges still to come.
    for (match in matches.asReversed()) {
        val start = match.range.first
        val end = match.range.last + 1
        when (val result = replacement(match)) {
            null -> {}
            is CharSequence -> builder.replace(start, end, result)
            else -> builder.setSpan(result, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return builder
}
