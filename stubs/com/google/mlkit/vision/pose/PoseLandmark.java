// Stand-in for ML Kit's com.google.mlkit.vision.pose.PoseLandmark (ML Kit is not served here).
package com.google.mlkit.vision.pose;

import android.graphics.PointF;

import com.google.mlkit.vision.common.PointF3D;

/**
 * One of the 33 body points of a Pose; the type is its index, 0 (nose) to 32 (right foot index).
 */
public class PoseLandmark {
    private final int landmarkType;
    private final PointF3D position3D;
    private final float inFrameLikelihood;

    public PoseLandmark(int landmarkType, PointF3D position3D, float inFrameLikelihood) {
        this.landmarkType = landmarkType;
        this.position3D = position3D;
        this.inFrameLikelihood = inFrameLikelihood;
    }

    public int getLandmarkType() {
        return landmarkType;
    }

    public PointF getPosition() {
        return new PointF(position3D.getX(), position3D.getY());
    }

    public PointF3D getPosition3D() {
        return position3D;
    }

    public float getInFrameLikelihood() {
        return inFrameLikelihood;
    }
}
