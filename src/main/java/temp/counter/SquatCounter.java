/*
 * Builds per-frame tracks for a squat heuristic. Each pose whose nose, shoulder, hip and knee
 * landmarks pass the confidence check appends the mean x of the shoulder, hip, knee and ankle
 * pairs, plus the landmarks' bounding-box height, to five parallel public lists. Once two frames
 * are stored, analyze runs countRepetitions, which looks for peaks in the shoulder list and the
 * valleys on either side of each. The returned result changes only when that count is positive.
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

public final class SquatCounter implements HeuristicsDetector {
    public List shoulderPositions = new ArrayList();
    public List hipPositions = new ArrayList();
    public List kneePositions = new ArrayList();
    public List anklePositions = new ArrayList();
    /**
     * Bounding-box height per accepted frame. Its size serves as the shoulder track's length
     * because every list gets one entry per accepted frame.
     */
    public List bodyHeights = new ArrayList();

    @Override
    public HeuristicsResult analyze(Context context, Pose pose) {
        // A single result object is returned from every path and is modified only for a positive
        // count.
        HeuristicsResult nextState = new HeuristicsResult(false, false, 0, 7);
        List landmarks = pose.getLandmarks();
        if (landmarks.isEmpty()) {
            return nextState;
        }
        // Skip the frame when any key landmark is not detected confidently.
        for (Landmark landmark : (List<Landmark>) landmarks) {
            // A frame is rejected only when a nose, shoulder, hip or knee landmark has confidence
            // under 0.9. Ankles are not checked although their x is stored, and a NaN confidence
            // passes the negated test.
            if (landmark.getType() != LandmarkType.NOSE && landmark.getType() != LandmarkType.LEFT_SHOULDER
                    && landmark.getType() != LandmarkType.RIGHT_SHOULDER && landmark.getType() != LandmarkType.LEFT_HIP
                    && landmark.getType() != LandmarkType.RIGHT_HIP && landmark.getType() != LandmarkType.LEFT_KNEE
                    && landmark.getType() != LandmarkType.RIGHT_KNEE || !(landmark.getConfidence() < 0.9f)) {
                continue;
            }
            return nextState;
        }

        Landmark leftShoulder = pose.getLandmark(LandmarkType.LEFT_SHOULDER);
        Landmark rightShoulder = pose.getLandmark(LandmarkType.RIGHT_SHOULDER);
        Landmark leftHip = pose.getLandmark(LandmarkType.LEFT_HIP);
        Landmark rightHip = pose.getLandmark(LandmarkType.RIGHT_HIP);
        Landmark leftKnee = pose.getLandmark(LandmarkType.LEFT_KNEE);
        Landmark rightKnee = pose.getLandmark(LandmarkType.RIGHT_KNEE);
        Landmark leftAnkle = pose.getLandmark(LandmarkType.LEFT_ANKLE);
        Landmark rightAnkle = pose.getLandmark(LandmarkType.RIGHT_ANKLE);

        // The box covers all landmarks, and abs keeps the height non-negative whichever edge is
        // larger.
        RectF boundingBox = PoseGeometry.boundingRect(landmarks);
        bodyHeights.add(Math.abs(boundingBox.bottom - boundingBox.top));

        // Each track value is the left/right midpoint in x, so shoulders at 0.30 and 0.50 store
        // 0.40.
        shoulderPositions.add((leftShoulder.getX() + rightShoulder.getX()) / 2.0f);
        hipPositions.add((leftHip.getX() + rightHip.getX()) / 2.0f);
        anklePositions.add((leftAnkle.getX() + rightAnkle.getX()) / 2.0f);
        kneePositions.add((leftKnee.getX() + rightKnee.getX()) / 2.0f);

        // At least two samples are needed before any index has neighbours on both sides.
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

    /** Scans the shoulder track for peaks; no repetitions are reported. */
    public final int countRepetitions() {
        // Indices run from 1 to size - 2, so i - 1 and i + 1 are always valid.
        int endExclusive = bodyHeights.size() - 1;
        for (int i = 1; i < endExclusive; ++i) {
            // A peak is at least its predecessor and strictly above its successor, so in 0.4, 0.6,
            // 0.6, 0.5 only index 2 qualifies.
            if ((Float) shoulderPositions.get(i) >= (Float) shoulderPositions.get(i - 1) && (Float) shoulderPositions.get(i) > (Float) shoulderPositions.get(i + 1)) {

                float previousTravel = 0.0f;

                // Walks back to the nearest valley, meaning a sample below the one before and no
                // higher than the one after. previousTravel is the peak minus that valley, floored
                // at zero, and stays 0 when none is found.
                for (int k = i - 1; k >= 1; --k) {
                    if ((Float) shoulderPositions.get(k) < (Float) shoulderPositions.get(k - 1) && (Float) shoulderPositions.get(k) <= (Float) shoulderPositions.get(k + 1)) {
                        previousTravel = Math.max(((Float) shoulderPositions.get(i)) - ((Float) shoulderPositions.get(k)), 0f);
                        break;
                    }
                }

                // Walks forward to the first valley after the peak, with the ties mirrored, and
                // stops there.
                for (int j = i + 1; j < (bodyHeights.size() - 1); j++) {
                    if ((Float) shoulderPositions.get(j) <= (Float) shoulderPositions.get(j - 1) && (Float) shoulderPositions.get(j) < (Float) shoulderPositions.get(j + 1)) {
                        Math.min(((Float) shoulderPositions.get(i)) - ((Float) shoulderPositions.get(j)), previousTravel);
                        break;
                    }
                }
            }
        }

        return 0;
    }
}
