/*
 * WebView subclass whose three constructors pass the received context on to the matching WebView
 * constructor, unchanged, because passThrough returns its receiver.
 */
package next.smart.aijump.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class FixedContextWebView : WebView {
    constructor(context: Context) : super(context.passThrough())

    constructor(context: Context, attrs: AttributeSet) : super(context.passThrough(), attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context.passThrough(), attrs, defStyle)

    companion object {
        private fun Context.passThrough() = this
    }
}
