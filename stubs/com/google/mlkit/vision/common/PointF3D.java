// Stand-in for ML Kit's com.google.mlkit.vision.common.PointF3D (ML Kit is not served here).
package com.google.mlkit.vision.common;

/**
 * A point with x, y and z.
 */
public abstract class PointF3D {

    public abstract float getX();

    public abstract float getY();

    public abstract float getZ();

    public static PointF3D from(final float x, final float y, final float z) {
        return new PointF3D() {
            @Override
            public float getX() {
                return x;
            }

            @Override
            public float getY() {
                return y;
            }

            @Override
            public float getZ() {
                return z;
            }
        };
    }
}
