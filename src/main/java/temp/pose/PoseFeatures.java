/*
 * Turns a list of pose landmarks into a fixed list of twelve feature points used to compare poses.
 * normalize moves the hip centre to the origin and rescales by body size. buildFeatures then
 * combines shoulder, elbow, wrist, hip, knee and ankle landmarks in triples through
 * VectorMath.deltaWithAngle. normalizedFeatures chains the two steps and serves both reference
 * samples and live poses.
 */
package temp.pose;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PoseFeatures {

    // Indices are pose landmark types
    public static List buildFeatures(List normalized) {
        List features = new ArrayList();

        features.add(VectorMath.deltaWithAngle(
                (Point4D) normalized.get(11),
                (Point4D) normalized.get(12),
                (Point4D) normalized.get(14)));
        features.add(VectorMath.deltaWithAngle(
                (Point4D) normalized.get(12),
                (Point4D) normalized.get(11),
                (Point4D) normalized.get(13)));

        features.add(VectorMath.deltaWithAngle(
                (Point4D) normalized.get(12),
                (Point4D) normalized.get(14),
                (Point4D) normalized.get(16)));
        features.add(VectorMath.deltaWithAngle(
                (Point4D) normalized.get(11),
                (Point4D) normalized.get(13),
                (Point4D) normalized.get(15)));

        features.add(VectorMath.deltaWithAngle(
                (Point4D) normalized.get(12),
                (Point4D) normalized.get(24),
                (Point4D) normalized.get(26)));
        features.add(VectorMath.deltaWithAngle(
                (Point4D) normalized.get(11),
                (Point4D) normalized.get(23),
                (Point4D) normalized.get(25)));

        features.add(VectorMath.deltaWithAngle(
                (Point4D) normalized.get(24),
                (Point4D) normalized.get(26),
                (Point4D) normalized.get(28)));
        features.add(VectorMath.deltaWithAngle(
                (Point4D) normalized.get(23),
                (Point4D) normalized.get(25),
                (Point4D) normalized.get(27)));

        features.add(VectorMath.deltaWithAngle(
                (Point4D) normalized.get(11),
                (Point4D) normalized.get(12),
                (Point4D) normalized.get(24)));
        features.add(VectorMath.deltaWithAngle(
                (Point4D) normalized.get(12),
                (Point4D) normalized.get(11),
                (Point4D) normalized.get(23)));

        // This last pair crosses sides, running from one hip and knee to the opposite ankle.
        features.add(VectorMath.deltaWithAngle(
                (Point4D) normalized.get(24),
                (Point4D) normalized.get(26),
                (Point4D) normalized.get(27)));
        features.add(VectorMath.deltaWithAngle(
                (Point4D) normalized.get(23),
                (Point4D) normalized.get(25),
                (Point4D) normalized.get(28)));

        return features;
    }

    /**
     * Points are multiplied by 1 / computeScale and then by 100, so the body-size measure maps to
     * 100. A body-size value of 0 makes the factor infinite under float division.
     */
    public static List normalize(List landmarks) {
        ArrayList result = new ArrayList(landmarks);

        Point4D hipCenter = VectorMath.midpoint(
                (Point4D) landmarks.get(23),
                (Point4D) landmarks.get(24));
        VectorMath.offsetAll(hipCenter, result);
        float scale = 1.0F / computeScale(result);
        VectorMath.scaleAll(result, scale);
        VectorMath.scaleAll(result, 100.0F);
        return result;
    }

    /**
     * Takes the larger of two values: 2.5 times the distance between the hip and shoulder centres,
     * and the largest distance from the hip centre to any landmark. Both are measured with
     * planarLength. Example: a torso of 40 gives 100; if a raised wrist lies 120 from the hip
     * centre, the result is 120.
     */
    public static float computeScale(List landmarks) {
        Point4D hipCenter = VectorMath.midpoint(
                (Point4D) landmarks.get(23),
                (Point4D) landmarks.get(24));

        Point4D shoulderCenter = VectorMath.midpoint(
                (Point4D) landmarks.get(11),
                (Point4D) landmarks.get(12));

        float maxDistance = 2.5F * VectorMath.planarLength(VectorMath.subtract(hipCenter, shoulderCenter));

        Iterator iterator = landmarks.iterator();
        while (iterator.hasNext()) {
            Point4D point = (Point4D) iterator.next();
            float distance = VectorMath.planarLength(VectorMath.subtract(hipCenter, point));

            if (distance > maxDistance) {
                maxDistance = distance;
            }
        }

        return maxDistance;
    }

    public static List normalizedFeatures(List rawPoints) {
        List normalizedPoints = normalize(rawPoints);
        return buildFeatures(normalizedPoints);
    }

}
