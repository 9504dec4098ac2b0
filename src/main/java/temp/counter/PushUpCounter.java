/*
 * Counts push-ups from vertical torso motion. analyze accepts a frame only when the key landmarks
 * are confident, the mouth, shoulders, hips and knees lie in increasing y, and both legs pass
 * angleBetween limits. It then appends torso, shoulder, hip, foot, height and wall-clock samples
 * to seven parallel lists. countRepetitions takes each torso valley with a peak on both sides,
 * accepts it when travel, foot motion, shoulder-to-hip ratio and peak spacing fall within limits
 * scaled by body height, and trims the lists up to the last accepted valley. Because of that trim,
 * each call counts only valleys found after the previous one.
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

public final class PushUpCounter implements HeuristicsDetector {
    /**
     * The seven lists are read by shared index and have the same prefix cleared, so they must only
     * ever be appended together.
     */
    public final List torsoPositions = new ArrayList();
    public final List shoulderPositions = new ArrayList();
    public final List hipPositions = new ArrayList();
    public final List leftFootPositions = new ArrayList();
    public final List rightFootPositions = new ArrayList();
    public final List bodyHeights = new ArrayList();
    /**
     * Wall-clock milliseconds per sample. The first entry anchors the window in which
     * countRepetitions uses lower thresholds.
     */
    public final List timestamps = new ArrayList();

    @Override
    public HeuristicsResult analyze(Context context, Pose pose) {
        // This one object is returned from every exit and is changed only for a positive count.
        HeuristicsResult nextState = new HeuristicsResult(false, false, 0, 7);
        List landmarks = pose.getLandmarks();
        if (landmarks.isEmpty()) {
            return nextState;
        }
        // Skip the frame when any key landmark is not detected confidently.
        for (Landmark landmark : (List<Landmark>) landmarks) {
            // A frame is rejected only when a nose, shoulder, hip or knee landmark has confidence
            // below 0.9. Foot landmarks are not checked here even though their y is stored, and a
            // NaN confidence passes.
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
        Landmark leftKnee = pose.getLandmark(LandmarkType.LEFT_KNEE);
        Landmark rightKnee = pose.getLandmark(LandmarkType.RIGHT_KNEE);
        // Three stacking tests must all hold in y: the mouth pair above both shoulders, the
        // shoulders above both hips, and the hips above both knees. For each pair, the max of the
        // upper pair must be less than the min of the lower.
        if (!(Math.max(leftShoulder.getY(), rightShoulder.getY()) < Math.min(leftHip.getY(), rightHip.getY())) || !(Math.max(leftMouth.getY(), rightMouth.getY()) < Math.min(leftShoulder.getY(), rightShoulder.getY())) || !(Math.max(leftHip.getY(), rightHip.getY()) < Math.min(leftKnee.getY(), rightKnee.getY())))
            return nextState;
        Landmark leftFoot = pose.getLandmark(LandmarkType.LEFT_FOOT_INDEX);
        Landmark rightFoot = pose.getLandmark(LandmarkType.RIGHT_FOOT_INDEX);
        float torsoPosition = (leftShoulder.getY() + rightShoulder.getY() + leftHip.getY() + rightHip.getY()) / 4.0f;
        float shoulderPosition = (leftShoulder.getY() + rightShoulder.getY()) / 2.0f;
        float hipPosition = (leftHip.getY() + rightHip.getY()) / 2.0f;
        // The left leg must give at least 160 for both the shoulder-hip-knee and hip-knee-foot
        // angles, while the right side below needs only 120. A NaN angle fails these negated tests
        // and drops the frame.
        if (!(PoseGeometry.angleBetween(leftShoulder, leftHip, leftKnee) >= 160.0)) {
            return nextState;
        }
        if (!(PoseGeometry.angleBetween(leftHip, leftKnee, leftFoot) >= 160.0)) {
            return nextState;
        }
        if (!(PoseGeometry.angleBetween(rightShoulder, rightHip, rightKnee) >= 120.0)) {
            return nextState;
        }
        if (!(PoseGeometry.angleBetween(rightHip, rightKnee, rightFoot) >= 120.0)) {
            return nextState;
        }
        // Height is measured only after every check, so rejected frames leave all seven lists
        // untouched.
        RectF boundingBox = PoseGeometry.boundingRect(landmarks);
        float bodyHeight = Math.abs(boundingBox.bottom - boundingBox.top);

        // The time is taken when the sample is stored, so gaps include any frames rejected in
        // between.
        long timestamp = System.currentTimeMillis();
        torsoPositions.add(torsoPosition);
        shoulderPositions.add(shoulderPosition);
        hipPositions.add(hipPosition);
        leftFootPositions.add(leftFoot.getY());
        rightFootPositions.add(rightFoot.getY());
        bodyHeights.add(bodyHeight);
        timestamps.add(timestamp);
        // The valley search needs a neighbour on each side, so at least two samples are required.
        if (torsoPositions.size() < 2)
            return nextState;
        // The fields themselves are passed, so the trimming inside countRepetitions shrinks this
        // instance's tracks.
        int currentRepetitionCount = countRepetitions(torsoPositions, shoulderPositions, hipPositions,
                leftFootPositions, rightFootPositions, bodyHeights, timestamps);
        if (currentRepetitionCount > 0) {
            nextState.setPoseEntered(true);
            nextState.setPoseExited(true);
            nextState.setCount(currentRepetitionCount);
        }
        return nextState;
    }

    /**
     * Counts repetitions from the local extremes of the torso track and drops
     * the samples before the last counted repetition.
     */
    public final int countRepetitions(
            List<Float> torso,
            List<Float> shoulders,
            List<Float> hips,
            List<Float> leftFoot,
            List<Float> rightFoot,
            List<Float> heights,
            List<Long> times) {
        // analyze guarantees at least two samples here. After a trim, index 0 holds the last
        // counted valley, so this anchor moves to that valley's time.
        long startTime = times.get(0);
        int lastIndex = torso.size() - 1;
        int lastRepIndex = 0;
        int repCount = 0;
        int peakFound = 0;
        int countBeforePeak = 0;
        float torsoTravel = 0.0f;
        float shoulderTravel = 0.0f;
        float leftFootTravel = 0.0f;
        float rightFootTravel = 0.0f;
        long peakTime = 0L;
        int next;
        // index runs from 1 to size - 2, so back and next always exist.
        for (int index = 1; index < lastIndex; index = next) {
            next = index + 1;
            int back = index - 1;
            // The negated comparisons make this a valley test: not above the previous sample and
            // below the next. Every other sample falls to the else branch.
            if (!(torso.get(index) > torso.get(back)) && !(torso.get(index) >= torso.get(next))) {
                float hipTravel;
                // Breaking out of this block skips the reset below, so hipTravel keeps the value
                // measured at the peak just found.
                searchBack:
                {
                    // The search needs back >= 1 so that before stays in range.
                    if (1 <= back) {
                        // Look backwards for the preceding opposite extreme.
                        while (true) {
                            int before = back - 1;
                            // A peak is above the sample before it and at least the sample after
                            // it.
                            if (torso.get(back) > torso.get(before) && torso.get(back) >= torso.get(back + 1)) {
                                // Each travel is the peak value minus the valley value, floored at
                                // zero.
                                torsoTravel = Math.max(torso.get(back) - torso.get(index), 0f);
                                shoulderTravel = Math.max(shoulders.get(back) - shoulders.get(index), 0f);
                                hipTravel = Math.max(hips.get(back) - hips.get(index), 0f);
                                leftFootTravel = Math.max(leftFoot.get(back) - leftFoot.get(index), 0f);
                                rightFootTravel = Math.max(rightFoot.get(back) - rightFoot.get(index), 0f);
                                peakTime = times.get(back);
                                // Snapshot of the count taken before this candidate is judged.
                                countBeforePeak = repCount;
                                peakFound = 1;
                                break searchBack;
                            }
                            // The search gives up once back has reached 1 without finding a peak.
                            if (1 > before) {
                                break;
                            }
                            back = before;
                        }
                    }
                    // Reached only when no earlier peak exists, which leaves the ratio's divisor
                    // at 0.
                    hipTravel = 0.0f;
                }
                // Look forwards for the following opposite extreme.
                int end = torso.size() - 1;
                int forward = next;
                int nextPeakFound;
                long nextPeakTime;
                while (true) {
                    // A peak needs a sample after it, so forward must stay below the last index.
                    if (forward >= end) {
                        nextPeakFound = 0;
                        nextPeakTime = 0L;
                        break;
                    }
                    int after = forward + 1;
                    // Anything that is not a peak (at least the sample before and above the sample
                    // after) is skipped.
                    if (!(torso.get(forward) >= torso.get(forward - 1)) || !(torso.get(forward) > torso.get(after))) {
                        forward = after;
                        continue;
                    }
                    // Torso travel becomes the smaller of the fall from the earlier peak and the
                    // rise to this one. Peaks at 0.60 and 0.55 around a 0.50 valley give min(0.10,
                    // 0.05) = 0.05, while the other tracks keep the larger side.
                    torsoTravel = Math.min(torso.get(forward) - torso.get(index), torsoTravel);
                    shoulderTravel = Math.max(shoulders.get(forward) - shoulders.get(index), shoulderTravel);
                    hipTravel = Math.max(hips.get(forward) - hips.get(index), hipTravel);
                    leftFootTravel = Math.max(leftFoot.get(forward) - leftFoot.get(index), leftFootTravel);
                    rightFootTravel = Math.max(rightFoot.get(forward) - rightFoot.get(index), rightFootTravel);
                    nextPeakTime = times.get(forward);
                    nextPeakFound = 1;
                    break;
                }
                // Within 1000 ms of the first retained sample, the torso must move 2% of body
                // height and each foot 0.05%; after that the limits double to 4% and 0.1%.
                float torsoThreshold = (times.get(index) - startTime < 1000L) ? 0.02f : 0.04f;
                float footThreshold = (times.get(index) - startTime < 1000L) ? 0.0005f : 0.001f;
                // With hipTravel 0, float division yields Infinity or NaN, and both fail the ratio
                // range, so the candidate is not counted.
                float ratio = shoulderTravel / hipTravel;
                // With a height of 400 after the first second, torso travel must lie in [16, 200)
                // and each foot travel in [0.4, 200). Both peaks must exist, the shoulder-to-hip
                // ratio must lie in [0.5, 1.5), and the peaks must be under 1000 ms apart.
                if (peakFound != 0 && nextPeakFound != 0
                        && torsoTravel >= heights.get(index) * torsoThreshold && torsoTravel < heights.get(index) * 0.5f
                        && leftFootTravel >= heights.get(index) * footThreshold && leftFootTravel < heights.get(index) * 0.5f
                        && rightFootTravel >= heights.get(index) * footThreshold && rightFootTravel < heights.get(index) * 0.5f
                        && ratio >= 0.5f && ratio < 1.5f && nextPeakTime - peakTime < 1000L) {
                    // countBeforePeak equals repCount here, set by the back search or by the
                    // preceding non-valley sample, so each qualifying valley adds one.
                    repCount = countBeforePeak + 1;
                    times.get(index).longValue();
                    lastRepIndex = index;
                }
            } else {
                // Valleys cannot be adjacent, so this runs between any two candidates and keeps
                // the snapshot current.
                countBeforePeak = repCount;
            }
        }
        if (repCount > 0) {
            // Removing indices below lastRepIndex makes the last counted valley index 0. The loop
            // starts at 1, so that valley is never examined again, and all seven lists lose the
            // same prefix to stay aligned.
            torso.subList(0, lastRepIndex).clear();
            shoulders.subList(0, lastRepIndex).clear();
            hips.subList(0, lastRepIndex).clear();
            leftFoot.subList(0, lastRepIndex).clear();
            rightFoot.subList(0, lastRepIndex).clear();
            heights.subList(0, lastRepIndex).clear();
            times.subList(0, lastRepIndex).clear();
        }
        // Only valleys accepted in this call are counted, because earlier ones were trimmed away.
        return repCount;
    }
}
