/*
 * Static helpers for four-component Point4D values: component-wise arithmetic, lengths, a planar
 * angle, and in-place transforms of whole lists through their ListIterator.
 */
package temp.pose;

import java.util.List;
import java.util.ListIterator;

/**
 * 三维，四维向量常规计算工具类
 */
public class VectorMath {
    /**
     * Returns b minus a in every component, including w, so the result points from a to b.
     */
    public static Point4D subtract(Point4D a, Point4D b) {
        return Point4D.of(b.getX() - a.getX(),
                b.getY() - a.getY(),
                b.getZ() - a.getZ(),
                b.getW() - a.getW());
    }

    public static Point4D scale(Point4D p, float scale) {
        return Point4D.of(p.getX() * scale, p.getY() * scale, p.getZ() * scale, p.getW() * scale);
    }

    public static Point4D multiply(Point4D a, Point4D b) {
        return Point4D.of(a.getX() * b.getX(), a.getY() * b.getY(), a.getZ() * b.getZ(),
                a.getW() * b.getW());
    }

    /**
     * 计算向量的长度
     *
     * @param vector 坐标点
     * @return 向量的长度
     */
    public static float length(Point4D vector) {
        return (float) Math.sqrt(
                Math.pow(Math.abs(vector.getX()), 2) +
                        Math.pow(Math.abs(vector.getY()), 2) +
                        Math.pow(Math.abs(vector.getZ()), 2) +
                        Math.pow(Math.abs(vector.getW()), 2));
    }

    /**
     * 计算向量在 x、y 平面上的长度
     *
     * @param vector 坐标点
     * @return 向量在 x、y 平面上的长度
     */
    public static float planarLength(Point4D vector) {
        // Uses only x and y; z and w are ignored.
        return (float) Math.hypot(vector.getX(), vector.getY());
    }

    public static float manhattanLength(Point4D vector) {
        return Math.abs(vector.getX()) +
                Math.abs(vector.getY()) +
                Math.abs(vector.getZ()) +
                Math.abs(vector.getW());
    }

    /**
     * 计算以 b 为顶点、a 与 c 之间在 x、y 平面上的夹角（0~180 度）
     */
    public static float angleBetween(Point4D a, Point4D b, Point4D c) {
        // Takes the difference between the headings from b to c and from b to a, folded into 0 to
        // 180. Example: a (1,0), b (0,0), c (0,1) gives 90 - 0 = 90, and headings of 170 and -170
        // differ by 340, which folds to 20.
        double d = Math.atan2(c.getY() - b.getY(), c.getX() - b.getX()) -
                Math.atan2(a.getY() - b.getY(), a.getX() - b.getX());
        double angle = Math.abs(Math.toDegrees(d));
        return (float) (angle > 180.0 ? 360.0 - angle : angle);
    }

    /**
     * x, y and z hold c minus a, while w holds the planar angle at b rather than a difference.
     */
    public static Point4D deltaWithAngle(Point4D a, Point4D b, Point4D c) {
        return Point4D.of((c.getX() - a.getX()),
                (c.getY() - a.getY()),
                (c.getZ() - a.getZ()),
                VectorMath.angleBetween(a, b, c));
    }

    /**
     * Replaces each element with the element minus offset, in place, so the list must support set.
     */
    public static void offsetAll(Point4D offset, List<Point4D> vectors) {
        for (final ListIterator<Point4D> i = vectors.listIterator(); i.hasNext(); ) {
            i.set(subtract(offset, i.next()));
        }
    }


    /**
     * Scales every element in place; multiplyAll does the same with a component-wise product.
     */
    public static void scaleAll(List<Point4D> vectors, float scale) {
        for (final ListIterator<Point4D> i = vectors.listIterator(); i.hasNext(); ) {
            i.set(scale(i.next(), scale));
        }
    }

    public static void multiplyAll(List<Point4D> vectors, Point4D by) {
        for (final ListIterator<Point4D> i = vectors.listIterator(); i.hasNext(); ) {
            i.set(multiply(i.next(), by));
        }
    }

    public static Point4D midpoint(Point4D first, Point4D last) {
        return Point4D.of((first.getX() + last.getX()) * 0.5f,
                (first.getY() + last.getY()) * 0.5f,
                (first.getZ() + last.getZ()) * 0.5f,
                (first.getW() + last.getW()) * 0.5f);
    }
}
