/*
 * Counts high-knee repetitions from a stream of poses, with one analyze call per frame. Frames
 * that pass the checks are appended to parallel per-side buffers of knee, ankle and hip landmarks
 * plus body height. A frame passes when its torso and knee points are in view, the body is upright
 * and at least one hip angle is 160 degrees or more. trimCycle then looks for a frame where the
 * knee-to-hip vertical gap has been both small and large relative to body height and is shrinking
 * again. On a hit it drops the frames before that point, and the frame reports one repetition.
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

/**
 * 高抬腿计数算法
 */
public final class HighKneeDetect implements HeuristicsDetector {
    public final List<Landmark> leftKnees = new ArrayList<>();
    public final List<Landmark> leftAnkles = new ArrayList<>();
    public final List<Float> leftHeights = new ArrayList<>();
    public final List<Landmark> rightKnees = new ArrayList<>();
    public final List<Landmark> rightAnkles = new ArrayList<>();
    public final List<Float> rightHeights = new ArrayList<>();
    public final List<Landmark> leftHips = new ArrayList<>();
    public final List<Landmark> rightHips = new ArrayList<>();

    @Override
    public HeuristicsResult analyze(Context context, Pose pose) {
        // Flag 7 clears all three arguments, so this starts as an empty result and is returned
        // unchanged on every early exit.
        HeuristicsResult out = new HeuristicsResult(false, false, 0, 7);
        List<Landmark> marks = pose.getLandmarks();
        //检查数据是否有效
        if (marks.isEmpty()) return out;

        //判断主要躯干点是否在屏幕内
        for (Landmark mark : marks) {
            LandmarkType type = mark.getType();
            // A single listed point below 0.9 likelihood rejects the whole frame before anything
            // is buffered, so such frames are simply skipped.
            if ((type == LandmarkType.NOSE || type == LandmarkType.LEFT_SHOULDER
                    || type == LandmarkType.RIGHT_SHOULDER || type == LandmarkType.LEFT_HIP
                    || type == LandmarkType.RIGHT_HIP || type == LandmarkType.LEFT_KNEE
                    || type == LandmarkType.RIGHT_KNEE) && mark.getInFrameLikelihood() < 0.9F) {
                return out;
            }
        }

        Landmark leftMouth = pose.getLandmark(LandmarkType.LEFT_MOUTH);
        Landmark rightMouth = pose.getLandmark(LandmarkType.RIGHT_MOUTH);
        Landmark leftShoulder = pose.getLandmark(LandmarkType.LEFT_SHOULDER);
        Landmark rightShoulder = pose.getLandmark(LandmarkType.RIGHT_SHOULDER);
        Landmark leftHip = pose.getLandmark(LandmarkType.LEFT_HIP);
        Landmark rightHip = pose.getLandmark(LandmarkType.RIGHT_HIP);
        Landmark leftKnee = pose.getLandmark(LandmarkType.LEFT_KNEE);
        Landmark rightKnee = pose.getLandmark(LandmarkType.RIGHT_KNEE);

        //判断躯干的相对位置，且至少一侧肩-髋-膝夹角不小于160度
        if (Math.max(leftShoulder.getY(), rightShoulder.getY()) < Math.min(leftHip.getY(), rightHip.getY())
                && Math.max(leftMouth.getY(), rightMouth.getY()) < Math.min(leftShoulder.getY(), rightShoulder.getY())
                && (PoseGeometry.angleBetween(leftShoulder, leftHip, leftKnee) >= 160.0
                || PoseGeometry.angleBetween(rightShoulder, rightHip, rightKnee) >= 160.0)) {
            Landmark leftAnkle = pose.getLandmark(LandmarkType.LEFT_ANKLE);
            Landmark rightAnkle = pose.getLandmark(LandmarkType.RIGHT_ANKLE);
            // The height of the box around all of this frame's landmarks is the body-size scale
            // for the 10% and 20% thresholds in findCycleStart. The same value is pushed for both
            // sides.
            RectF rect = PoseGeometry.boundingRect(marks);
            float height = Math.abs(rect.bottom - rect.top);
            this.leftHeights.add(height);
            this.rightHeights.add(height);
            this.leftKnees.add(leftKnee);
            this.rightKnees.add(rightKnee);
            this.leftAnkles.add(leftAnkle);
            this.rightAnkles.add(rightAnkle);
            this.leftHips.add(leftHip);
            this.rightHips.add(rightHip);
            // With exactly two frames the scan in findCycleStart runs no iterations and returns 0,
            // so the earliest possible count comes on the third buffered frame.
            if (this.leftHeights.size() >= 2 && this.rightHeights.size() >= 2) {
                int count = this.trimCycle();
                if (count > 0) {
                    out.setPoseEntered(true);
                    out.setPoseExited(true);
                    out.setCount(count);
                }
            }
        }
        return out;
    }

    /**
     * 查找膝与髋纵向距离曾小于身高10%、曾大于身高20%且开始减小的位置，未找到返回0
     */
    public final int findCycleStart(List<Landmark> knees, List<Landmark> hips, List<Float> heights) {
        // Index 0 seeds the running min and max but is never returned, so 0 can mean not found.
        // Example with height 100 and gaps 25, 5, 30, 20: at i=1 the next gap, 30, is larger. At
        // i=2 the next gap, 20, is smaller, min 5 is below 10 and max 30 is above 20, so 2 is
        // returned.
        int startMaxIdx = 0;
        float minDelta = Math.abs(knees.get(0).getY() - hips.get(0).getY());
        float maxDelta = Math.abs(knees.get(0).getY() - hips.get(0).getY());

        for (int i = 1; i < heights.size() - 1; ++i) {
            float deltaA = Math.abs(knees.get(i).getY() - hips.get(i).getY());
            float deltaB = Math.abs(knees.get(i + 1).getY() - hips.get(i + 1).getY());
            minDelta = Math.min(minDelta, deltaA);
            maxDelta = Math.max(maxDelta, deltaA);
            if (deltaB < deltaA && minDelta < heights.get(i) * 0.1F && maxDelta > heights.get(i) * 0.2F) {
                startMaxIdx = i;
                break;
            }
        }

        return startMaxIdx;
    }

    /**
     * Returns 1 when either side shows a turning point, trying the right side only when the left
     * has none. The matching side loses its frames before that point, which makes the point index
     * 0. The next search skips it because the scan starts at 1.
     */
    public int trimCycle() {
        int start;
        if ((start = this.findCycleStart(this.leftKnees, this.leftHips, this.leftHeights)) > 0) {
            this.leftKnees.subList(0, start).clear();
            this.leftAnkles.subList(0, start).clear();
            this.leftHeights.subList(0, start).clear();
            this.leftHips.subList(0, start).clear();
            return 1;
        } else {
            if ((start = this.findCycleStart(this.rightKnees, this.rightHips, this.rightHeights)) > 0) {
                this.rightKnees.subList(0, start).clear();
                this.rightAnkles.subList(0, start).clear();
                this.rightHeights.subList(0, start).clear();
                this.rightHips.subList(0, start).clear();
                return 1;
            } else {
                return 0;
            }
        }
    }
}
