package temp.geometry;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Iterator;

import temp.view.Landmark;
import temp.view.LandmarkType;
import temp.view.Pose;
import temp.view.SportState;
import temp.view.VisionView;

public final class PoseChecker {
  /**
   * Returns true only if three checks pass: the body is large enough in the frame, the core points
   * are confident, and every non-arm point lies inside the frame. An empty pose is rejected.
   */
  public static final boolean isPoseInFrame(VisionView view, Pose pose, RectF frame) {
    if(pose.getLandmarks().isEmpty()) {
      return false;
    }
    RectF bodyRect = PoseGeometry.boundingRect(pose.getLandmarks());
    // Calculation of the proportion of people in the frame
    if(Math.abs(view.translateX(frame.right) - view.translateX(frame.left)) * Math.abs(view.translateY(frame.bottom) - view.translateY(frame.top)) / (Math.abs(view.translateX(bodyRect.right) - view.translateX(bodyRect.left)) * Math.abs(view.translateY(bodyRect.bottom) - view.translateY(bodyRect.top))) > 20) {
      return false;
    } else {
      for (Iterator iterator = pose.getLandmarks().iterator(); iterator.hasNext();) {
        Landmark landmark = (Landmark) iterator.next();
            // Low recognition rate
            if ((landmark.getType() == LandmarkType.NOSE || landmark.getType() == LandmarkType.LEFT_SHOULDER
                    || landmark.getType() == LandmarkType.RIGHT_SHOULDER || landmark.getType() == LandmarkType.LEFT_HIP
                    || landmark.getType() == LandmarkType.RIGHT_HIP || landmark.getType() == LandmarkType.LEFT_KNEE
                    || landmark.getType() == LandmarkType.RIGHT_KNEE) && landmark.getConfidence() < 0.9f) {
              return false;
            }
            // Arm points are ignored, every other point must lie inside the frame
            if (!(landmark.getType() == LandmarkType.LEFT_ELBOW || landmark.getType() == LandmarkType.RIGHT_ELBOW
                    || landmark.getType() == LandmarkType.LEFT_WRIST || landmark.getType() == LandmarkType.RIGHT_WRIST
                    || landmark.getType() == LandmarkType.LEFT_PINKY || landmark.getType() == LandmarkType.RIGHT_PINKY
                    || landmark.getType() == LandmarkType.LEFT_INDEX || landmark.getType() == LandmarkType.RIGHT_INDEX
                    || landmark.getType() == LandmarkType.LEFT_THUMB || landmark.getType() == LandmarkType.RIGHT_THUMB ||
                    RegionHelper.isPointInBounds(new PointF(view.translateX(landmark.getX()), view.translatePointY(landmark.getY())),
                            (int)Math.min(view.translateX(frame.left), view.translateX(frame.right)),
                            (int)view.translateY(frame.top),
                            (int)Math.max(view.translateX(frame.left), view.translateX(frame.right)),
                            (int)view.translateY(frame.bottom)))) {
               return false;
            }
      }
      return true;
    }
  }
  /**
   * Maps SportState ordinals to the case numbers 1 to 3. Any other state maps to 0.
   */
  public static class SportStateMapping {
    public static final int[] ordinalMap;
    static {
      int[] mapping = new int[SportState.values().length];
      mapping[SportState.UNKNOWN.ordinal()] = 1;
      mapping[SportState.BEGIN.ordinal()] = 2;
      mapping[SportState.END.ordinal()] = 3;
      ordinalMap = mapping;
    }
  }
}
