/*
 * A linear layout manager that reports it can scroll on either axis only while scrollEnabled is
 * true, and it starts as false.
 */
package next.smart.aijump.feature.view

import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollLinearLayoutManager : LinearLayoutManager(null) {

    var scrollEnabled: Boolean = false

    override fun canScrollVertically(): Boolean {
        return scrollEnabled
    }

    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled
    }
}
