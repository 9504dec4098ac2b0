package temp.geometry;

import android.graphics.RectF;

import java.util.Iterator;
import java.util.List;

import temp.view.Landmark;
import temp.view.LandmarkType;

public final class PoseGeometry {
  /**
   * Returns the unsigned angle at origin between the rays to first and target, folded into the
   * range 0 to 180 degrees.
   */
  public static final double angleBetween(Landmark first, Landmark origin, Landmark target) {
    float firstAngle = (float) Math.atan2(first.getY() - origin.getY(), first.getX() - origin.getX());
    float secondAngle = (float) Math.atan2(target.getY() - origin.getY(), target.getX() - origin.getX());
    double angle = Math.abs(Math.toDegrees(secondAngle - firstAngle));
    // A difference of two atan2 results can approach 360 degrees; for example, 350 becomes 10.
    if (angle > 180D) {
      return 360D - angle;
    }
    return angle;
  }

  /**
   * Computes the box of all landmarks except elbows, wrists and hand points, so arm positions
   * never widen it.
   */
  public static final RectF boundingRect(List landmarks) {
    float minX = 2.14748365E9F;
    float minY = 2.14748365E9F;
    // If no landmark qualifies, the rect stays inverted: left and top near 2.1e9, right and bottom
    // 0.
    float maxX = 0.0F;
    float maxY = 0.0F;

    Iterator iterator = landmarks.iterator();
    while (iterator.hasNext()) {
      Landmark landmark = (Landmark) iterator.next();
      if (landmark.getType() != LandmarkType.LEFT_ELBOW && landmark.getType() != LandmarkType.RIGHT_ELBOW &&
          landmark.getType() != LandmarkType.LEFT_WRIST && landmark.getType() != LandmarkType.RIGHT_WRIST &&
          landmark.getType() != LandmarkType.LEFT_PINKY && landmark.getType() != LandmarkType.RIGHT_PINKY &&
          landmark.getType() != LandmarkType.LEFT_INDEX && landmark.getType() != LandmarkType.RIGHT_INDEX &&
          landmark.getType() != LandmarkType.LEFT_THUMB && landmark.getType() != LandmarkType.RIGHT_THUMB) {
        if (minX > landmark.getX()) {
          minX = landmark.getX();
        }

        if (minY > landmark.getY()) {
          minY = landmark.getY();
        }

        if (maxX < landmark.getX()) {
          maxX = landmark.getX();
        }

        if (maxY < landmark.getY()) {
          maxY = landmark.getY();
        }
      }
    }

    return new RectF(minX, minY, maxX, maxY);
  }
}
