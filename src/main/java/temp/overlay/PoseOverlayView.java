/*
 * Maps ML Kit pose landmarks from camera-image coordinates into this view's coordinates and wraps
 * them in the app's Pose type. setSourceInfo records the upright image size and mirroring,
 * computes a scale and crop offset through updateScale, and sets the inherited aspect ratio.
 * convertPose then uses scale, offsetX and mirrored to map each landmark's x.
 */
package temp.overlay;

import android.content.Context;
import android.util.AttributeSet;

import com.google.mlkit.vision.pose.PoseLandmark;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import temp.view.Landmark;
import temp.view.LandmarkType;
import temp.view.Pose;

public class PoseOverlayView extends AspectSurfaceView {
    public int imageHeight;
    public int imageWidth;
    public boolean mirrored;
    public float offsetX;
    public float offsetY;
    public float scale = 1.0F;

    /**
     * Scales the image to cover the view and centres the overflow. Example: view 1080x1920 and
     * image 480x640 (ratio 0.75). The view ratio 0.5625 is not larger, so scale = 1920 / 640 = 3
     * and offsetX = (1920 × 0.75 − 1080) / 2 = 180. The view's current size is used, so the result
     * reflects the latest layout.
     */
    public final void updateScale() {
        float ratio = (float) this.imageWidth / (float) this.imageHeight;
        if ((float) this.getWidth() / (float) this.getHeight() > ratio) {
            this.scale = (float) this.getWidth() / (float) this.imageWidth;
            this.offsetX = 0;
            this.offsetY = (this.getWidth() / ratio - this.getHeight()) / 2;
        } else {
            this.scale = (float) this.getHeight() / (float) this.imageHeight;
            this.offsetX = (this.getHeight() * ratio - this.getWidth()) / 2;
            this.offsetY = 0;
        }

    }

    public final float scaleX(float f) {
        return this.scale * f;
    }

    public final float translateX(float f) {
        return f + this.offsetX;
    }

    public final float noTranslate(float f) {
        return f;
    }

    /**
     * At 90 or 270 degrees the image is sideways, so width and height are swapped to give upright
     * sizes. setAspectRatio still receives the unswapped pair.
     */
    public final void setSourceInfo(int width, int height, int rotation, boolean mirrored) {
        if (rotation != 90 && rotation != 270) {
            this.imageWidth = width;
            this.imageHeight = height;
        } else {
            this.imageWidth = height;
            this.imageHeight = width;
        }

        this.mirrored = mirrored;
        this.updateScale();
        super.setAspectRatio(width, height);
    }

    /**
     * Only x is mapped. With the example scale 3 and offsetX 180, x = 100 becomes 300 − 180 = 120,
     * or 1080 − 120 = 960 when mirrored; y and z pass through unchanged. LandmarkType.values() is
     * indexed by the ML Kit type number, so its constants must follow that numbering.
     */
    public final Pose convertPose(com.google.mlkit.vision.pose.Pose curPose) {
        List landmarks = curPose.getAllPoseLandmarks();

        ArrayList points = new ArrayList();
        for (Iterator iterator = landmarks.iterator(); iterator.hasNext(); ) {
            PoseLandmark lm = (PoseLandmark) iterator.next();

            Landmark appLandmark = new Landmark(
                    mirrored ? this.getWidth() - (scaleX(lm.getPosition().x) - offsetX) : scaleX(lm.getPosition().x) - offsetX,
                    lm.getPosition().y,
                    lm.getPosition3D().getZ(),
                    lm.getInFrameLikelihood(),
                    LandmarkType.values()[lm.getLandmarkType()]);

            // Inserts at the index given by the landmark type, so each type must be no larger than
            // the list's current size when it arrives.
            points.add(lm.getLandmarkType(), appLandmark);
        }

        return new Pose(points);
    }

    // Bits 2 and 4 of defaultMask select the default for attrs and defStyleAttr
    public PoseOverlayView(Context context, AttributeSet attrs, int defStyleAttr, int defaultMask) {
        this(context, (defaultMask & 2) != 0 ? null : attrs, (defaultMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PoseOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4);
    }

    public PoseOverlayView(Context context) {
        this(context, null, 0, 6);
    }

    public PoseOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
