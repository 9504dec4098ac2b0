/*
 * An immutable four-component point that fits ML Kit's three-dimensional point type and adds a
 * fourth value, w. Equality and hashing cover all four components.
 */
package temp.pose;

import com.google.mlkit.vision.common.PointF3D;

import java.util.Objects;

public class Point4D extends PointF3D {
    public final float x;
    public final float y;
    public final float z;
    public final float w;

    @Override
    public float getX() {
        return this.x;
    }

    @Override
    public float getY() {
        return this.y;
    }

    @Override
    public float getZ() {
        return this.z;
    }

    public float getW() {
        return this.w;
    }

    /**
     * Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0. This matches the Float
     * hashing used by Objects.hash, so equal points always hash the same.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            Point4D point = (Point4D) other;
            if (Float.compare(this.x, point.x) == 0 && Float.compare(this.y, point.y) == 0 && Float.compare(this.z, point.z) == 0 && Float.compare(this.w, point.w) == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.x, this.y, this.z, this.w);
    }

    /**
     * w is printed under the name a.
     */
    @Override
    public String toString() {
        return "PointF4D{x=" + this.x + ", y=" + this.y + ", z=" + this.z + ", a=" + this.w + '}';
    }

    public Point4D(float x, float y, float z, float w) {
        super();
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    public static Point4D of(float x, float y, float z, float w) {
        return new Point4D(x, y, z, w);
    }
}
