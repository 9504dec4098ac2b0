/*
 * Tracks vertical torso position for a pull-up heuristic. A frame passes when the nose, shoulder,
 * hip and knee landmarks are confident and the mouth, shoulders and hips lie in increasing y. Each
 * passing frame appends the mean y of both shoulders and hips, plus the landmark bounding-box
 * height, to two parallel public lists. With at least two samples, analyze runs countRepetitions,
 * which looks for torso peaks and the valleys around them; a positive count marks the result as
 * entered and exited with that count.
 */
package temp.counter;

import android.content.Context;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import temp.counting.HeuristicsDetector;
import temp.counting.HeuristicsResult;
import temp.geometry.PoseGeometry;
import temp.view.Landmark;
import temp.view.LandmarkType;
import temp.view.Pose;

public final class PullUpCounter implements HeuristicsDetector {
    public List torsoPositions = new ArrayList();
    /**
     * Its size stands in for the torso track's length in countRepetitions, which holds because
     * both lists are appended together.
     */
    public List bodyHeights = new ArrayList();

    @Override
    public HeuristicsResult analyze(Context context, Pose pose) {
        // The same object is returned on every path and is changed only for a positive count.
        HeuristicsResult nextState = new HeuristicsResult(false, false, 0, 7);
        List landmarks = pose.getLandmarks();
        if (landmarks.isEmpty()) {
            return nextState;
        }
        // Skip the frame when any key landmark is not detected confidently.
        for (Landmark landmark : (List<Landmark>) landmarks) {
            // A frame is dropped only when a nose, shoulder, hip or knee landmark has confidence
            // below 0.9. Other landmark types are ignored, and a NaN confidence passes.
            if (landmark.getType() != LandmarkType.NOSE && landmark.getType() != LandmarkType.LEFT_SHOULDER
                    && landmark.getType() != LandmarkType.RIGHT_SHOULDER && landmark.getType() != LandmarkType.LEFT_HIP
                    && landmark.getType() != LandmarkType.RIGHT_HIP && landmark.getType() != LandmarkType.LEFT_KNEE
                    && landmark.getType() != LandmarkType.RIGHT_KNEE || !(landmark.getConfidence() < 0.9f)) {
                continue;
            }
            return nextState;
        }
        Landmark leftMouth = pose.getLandmark(LandmarkType.LEFT_MOUTH);
        Landmark rightMouth = pose.getLandmark(LandmarkType.RIGHT_MOUTH);
        Landmark leftShoulder = pose.getLandmark(LandmarkType.LEFT_SHOULDER);
        Landmark rightShoulder = pose.getLandmark(LandmarkType.RIGHT_SHOULDER);
        Landmark leftHip = pose.getLandmark(LandmarkType.LEFT_HIP);
        Landmark rightHip = pose.getLandmark(LandmarkType.RIGHT_HIP);
        // Every shoulder y must be below every hip y, and every mouth y below every shoulder y.
        // With shoulders at 0.30 and 0.32 and hips at 0.31, the max 0.32 is not below 0.31, so the
        // frame is rejected before anything is stored.
        if (!(Math.max(leftShoulder.getY(), rightShoulder.getY()) < Math.min(leftHip.getY(), rightHip.getY())) || !(Math.max(leftMouth.getY(), rightMouth.getY()) < Math.min(leftShoulder.getY(), rightShoulder.getY())))
            return nextState;
        RectF boundingBox = PoseGeometry.boundingRect(landmarks);
        bodyHeights.add(Math.abs(boundingBox.bottom - boundingBox.top));
        // Average y of the four torso corners, so 0.3, 0.3, 0.5 and 0.5 give 0.4.
        torsoPositions.add(((leftShoulder.getY() + rightShoulder.getY() + leftHip.getY() + rightHip.getY()) / 4.0f));

        // Peak detection needs neighbours on both sides, so a single sample returns the default
        // result.
        if (bodyHeights.size() < 2)
            return nextState;
        int currentRepetitionCount = countRepetitions();
        if (currentRepetitionCount > 0) {
            nextState.setPoseEntered(true);
            nextState.setPoseExited(true);
            nextState.setCount(currentRepetitionCount);
        }
        return nextState;
    }

    /** Scans the torso track for peaks; no repetitions are reported. */
    public final int countRepetitions() {
        // Bounds keep i - 1 and i + 1 valid for every tested index.
        int endExclusive = bodyHeights.size() - 1;
        for (int i = 1; i < endExclusive; ++i) {
            // A peak is at least its predecessor and strictly above its successor, so on a plateau
            // such as 0.4, 0.6, 0.6, 0.5 only index 2 counts.
            if ((Float) torsoPositions.get(i) >= (Float) torsoPositions.get(i - 1) && (Float) torsoPositions.get(i) > (Float) torsoPositions.get(i + 1)) {

                float previousTravel = 0.0f;

                // Searches back for the nearest valley, meaning a sample below the one before and
                // no higher than the one after. previousTravel is the peak minus that valley,
                // floored at zero.
                for (int k = i - 1; k >= 1; --k) {
                    if ((Float) torsoPositions.get(k) < (Float) torsoPositions.get(k - 1) && (Float) torsoPositions.get(k) <= (Float) torsoPositions.get(k + 1)) {
                        previousTravel = Math.max(((Float) torsoPositions.get(i)) - ((Float) torsoPositions.get(k)), 0.0f);
                        break;
                    }
                }

                // Searches forward for the first valley after the peak, with the ties mirrored,
                // and stops at it.
                for (int j = i + 1; j < (bodyHeights.size() - 1); j++) {
                    if ((Float) torsoPositions.get(j) <= (Float) torsoPositions.get(j - 1) && (Float) torsoPositions.get(j) < (Float) torsoPositions.get(j + 1)) {
                        Math.min(((Float) torsoPositions.get(i)) - ((Float) torsoPositions.get(j)), previousTravel);
                        break;
                    }
                }
            }
        }
        return 0;
    }
}
