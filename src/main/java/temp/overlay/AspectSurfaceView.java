/*
 * A SurfaceView that keeps a chosen width-to-height ratio. It fixes the surface buffer to that
 * size and measures itself to keep the ratio while covering the space its parent offers.
 */
package temp.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class AspectSurfaceView extends SurfaceView {
    public static final String TAG = AspectSurfaceView.class.getSimpleName();
    public float aspectRatio;

    /**
     * Both sizes must be positive, so zero is rejected as well. requestLayout makes onMeasure run
     * again with the new ratio.
     */
    public void setAspectRatio(int width, int height) {
        if (width > 0 && height > 0) {
            aspectRatio = (float) width / (float) height;
            getHolder().setFixedSize(width, height);
            requestLayout();
        } else {
            throw new IllegalArgumentException("Size cannot be negative");
        }
    }

    /**
     * The ratio is used as given when the space is landscape and inverted when it is portrait. The
     * shorter side is then enlarged, so the view can exceed its parent. Example: 1080x1920 with
     * ratio 640/480 is portrait, giving 0.75; 1080 < 1920 × 0.75 = 1440, so width becomes 1440.
     * Before setAspectRatio runs, the ratio is 0 and the parent's sizes are kept.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (aspectRatio != 0) {
            float actualRatio = width > height ? aspectRatio : 1 / aspectRatio;
            if (width < height * actualRatio) {
                width = Math.round(height * actualRatio);
            } else {
                height = Math.round(width / actualRatio);
            }
        }

        setMeasuredDimension(width, height);
    }

    public AspectSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Bits 2 and 4 of defaultMask select the default for attrs and defStyleAttr
    public AspectSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defaultMask) {
        this(context, (defaultMask & 2) != 0 ? null : attrs, (defaultMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public AspectSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4);
    }

    public AspectSurfaceView(Context context) {
        this(context, null, 0, 6);
    }
}
