package next.smart.aijump.feature.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView whose scrolling can be switched off; while off it ignores drags, flings and
 * mouse-wheel scrolls, but taps still reach its items.
 */
class ScrollableRecyclerView : RecyclerView {

    private var scrollEnabled = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
        if (!enabled) {
            stopScroll()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return scrollEnabled && super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        return scrollEnabled && super.onTouchEvent(e)
    }

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        return scrollEnabled && super.onGenericMotionEvent(event)
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        return scrollEnabled && super.fling(velocityX, velocityY)
    }
}
