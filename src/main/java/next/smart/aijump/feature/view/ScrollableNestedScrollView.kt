package next.smart.aijump.feature.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * A NestedScrollView whose scrolling can be switched off; while off it ignores drags, flings and
 * nested scrolls from its children, but taps still reach them.
 */
class ScrollableNestedScrollView : NestedScrollView {

    private var scrollEnabled = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
        if (!enabled) {
            stopNestedScroll()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return scrollEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return scrollEnabled && super.onTouchEvent(ev)
    }

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        return scrollEnabled && super.onGenericMotionEvent(event)
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        return scrollEnabled && super.onStartNestedScroll(child, target, nestedScrollAxes)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return scrollEnabled && super.onStartNestedScroll(child, target, axes, type)
    }

    override fun fling(velocityY: Int) {
        if (scrollEnabled) {
            super.fling(velocityY)
        }
    }
}
