package next.smart.aijump.feature.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker: a ScrollView holding one TextView per item that snaps to an item when
 * a scroll ends. The item list is padded with {@code offset} empty entries at both ends so the
 * first and last real items can reach the centre row; the view shows {@code offset * 2 + 1} rows.
 * getSeletedIndex() is the index among the real items, while getItems() and the index handed to
 * {@link OnWheelViewListener#onSelected(int, String)} count the leading padding.
 */
public class WheelView extends ScrollView {

    /**
     * Told when a user scroll has settled on an item.
     */
    public static abstract class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    private static final int OFF_SET_DEFAULT = 1;
    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFFBBBBBB;

    private LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int offset = OFF_SET_DEFAULT;
    private int itemHeight;
    /** index among the real items, without the padding */
    private int selectedPosition = 0;
    private OnWheelViewListener onWheelViewListener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int lastScrollY;
    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int newY = getScrollY();
            if (lastScrollY != newY) {
                // still moving (fling), look again shortly
                lastScrollY = newY;
                postDelayed(this, 50);
                return;
            }
            snapToItem();
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // lets a parent bottom sheet see the wheel as its scrolling child
        setNestedScrollingEnabled(true);
        setWillNotDraw(false);
        itemHeight = dp(40);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(dp(1));
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Number of rows shown above and below the selected one; call it before setItems.
     */
    public void setOffset(int offset) {
        this.offset = Math.max(0, offset);
        requestLayout();
    }

    /**
     * The item list including the empty padding entries, so index {@code offset} is the first
     * real item.
     */
    public List<String> getItems() {
        return items;
    }

    /**
     * Replaces the items and keeps the selected index; a caller that shortens the list resets an
     * index that falls past its end.
     */
    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        refreshItemView();
        scrollToSelection(false);
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                itemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setGravity(Gravity.CENTER);
        tv.setText(item);
        tv.setTextColor(COLOR_NORMAL);
        return tv;
    }

    private int realCount() {
        return Math.max(0, items.size() - offset * 2);
    }

    /**
     * Selects the real item at {@code position} (clamped to the list) and scrolls to it. It does
     * not call the listener.
     */
    public void setSeletion(int position) {
        int count = realCount();
        if (count > 0) {
            position = Math.max(0, Math.min(position, count - 1));
        } else {
            position = Math.max(0, position);
        }
        selectedPosition = position;
        refreshItemView();
        scrollToSelection(true);
    }

    private void scrollToSelection(final boolean smooth) {
        final int y = selectedPosition * itemHeight;
        post(new Runnable() {
            @Override
            public void run() {
                if (smooth) {
                    smoothScrollTo(0, y);
                } else {
                    scrollTo(0, y);
                }
            }
        });
    }

    public String getSeletedItem() {
        int index = selectedPosition + offset;
        if (index < 0 || index >= items.size()) {
            return "";
        }
        return items.get(index);
    }

    public int getSeletedIndex() {
        return selectedPosition;
    }

    public OnWheelViewListener getOnWheelViewListener() {
        return onWheelViewListener;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = itemHeight * (offset * 2 + 1);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startScrollerTask();
        }
        return super.onTouchEvent(ev);
    }

    private void startScrollerTask() {
        removeCallbacks(scrollerTask);
        lastScrollY = getScrollY();
        postDelayed(scrollerTask, 50);
    }

    /**
     * Moves to the nearest item once a user scroll has stopped and reports it.
     */
    private void snapToItem() {
        int count = realCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        int y = getScrollY();
        int position = Math.round(y / (float) itemHeight);
        position = Math.max(0, Math.min(position, count - 1));
        int target = position * itemHeight;
        if (target != y) {
            smoothScrollTo(0, target);
        }
        selectedPosition = position;
        refreshItemView();
        if (onWheelViewListener != null) {
            onWheelViewListener.onSelected(selectedPosition + offset, getSeletedItem());
        }
    }

    /**
     * Colours the row at the centre as selected and the rest as normal.
     */
    private void refreshItemView() {
        if (itemHeight == 0) {
            return;
        }
        int centre = Math.round(getScrollY() / (float) itemHeight) + offset;
        int childCount = views.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView tv = (TextView) views.getChildAt(i);
            tv.setTextColor(i == centre ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // two lines framing the centre row; they stay put while the items scroll
        int top = getScrollY() + itemHeight * offset;
        int bottom = top + itemHeight;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollerTask);
        super.onDetachedFromWindow();
    }
}
