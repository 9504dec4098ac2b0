/*
 * Counts hula-hoop cycles from the side-to-side sway of the hip midpoint across frames. Each
 * upright frame with torso and knee points in view appends the horizontal midpoints of shoulders,
 * hips, knees and ankles, plus body height, to parallel lists. Upright here means mouth,
 * shoulders, hips and knees come in ascending y order. countCycles finds hip troughs that lie
 * between a peak on each side with a large enough swing. It then drops the frames before the last
 * counted trough.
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
 *呼啦圈计数
 */
public final class HulaDetect implements HeuristicsDetector {
    /**
     * countCycles reads only hipMidX and heights; the other lists are appended and trimmed in step
     * with them.
     */
    public final List<Float> shoulderMidX = new ArrayList<>();
    public final List<Float> hipMidX = new ArrayList<>();
    public final List<Float> kneeMidX = new ArrayList<>();
    public final List<Float> ankleMidX = new ArrayList<>();
    public final List<Float> heights = new ArrayList<>();

    @Override
    public HeuristicsResult analyze(Context context, Pose pose) {
        HeuristicsResult out = new HeuristicsResult(false, false, 0, 7);
        List<Landmark> marks = pose.getLandmarks();

        if (marks.isEmpty()) {
            return out;
        }

        //判断主要躯干点是否在屏幕内
        for (Landmark mark : marks) {
            LandmarkType type = mark.getType();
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
        pose.getLandmark(LandmarkType.LEFT_FOOT_INDEX);
        pose.getLandmark(LandmarkType.RIGHT_FOOT_INDEX);
        Landmark leftAnkle = pose.getLandmark(LandmarkType.LEFT_ANKLE);
        Landmark rightAnkle = pose.getLandmark(LandmarkType.RIGHT_ANKLE);

        //判断躯干的相对位置
        if (Math.max(leftShoulder.getY(), rightShoulder.getY()) < Math.min(leftHip.getY(), rightHip.getY())
                && Math.max(leftMouth.getY(), rightMouth.getY()) < Math.min(leftShoulder.getY(), rightShoulder.getY())
                && Math.max(leftHip.getY(), rightHip.getY()) < Math.min(leftKnee.getY(), rightKnee.getY())) {
            // Here body height only sets the buffer length; the sway threshold in countCycles
            // scales with the hip x value instead.
            RectF rect = PoseGeometry.boundingRect(marks);
            this.heights.add(Math.abs(rect.bottom - rect.top));
            this.shoulderMidX.add((leftShoulder.getX() + rightShoulder.getX()) / 2.0F);
            this.hipMidX.add((leftHip.getX() + rightHip.getX()) / 2.0F);
            this.ankleMidX.add((leftAnkle.getX() + rightAnkle.getX()) / 2.0F);
            this.kneeMidX.add((leftKnee.getX() + rightKnee.getX()) / 2.0F);
            // Two frames give countCycles no interior index to test, so the first possible count
            // comes with the third frame.
            if (this.heights.size() < 2) {
                return out;
            }
            int count = this.countCycles();
            if (count > 0) {
                out.setPoseEntered(true);
                out.setPoseExited(true);
                out.setCount(count);
            }
        }
        return out;
    }

    /**
     * 统计髋部水平位置的局部最小值：前后都有局部最大值，且摆动幅度不小于该位置的7%
     */
    public int countCycles() {
        int rangeEnd = this.heights.size() - 1;
        int count = 0;
        int cutIndex = 0;
        boolean foundPeakBefore = false;
        for (int i = 1; i < rangeEnd; i++) {
            // A trough is at most its left neighbour and strictly below its right one. On a flat
            // bottom such as 5, 3, 3, 6 the trough is the last of the equal values, index 2.
            if (this.hipMidX.get(i) <= this.hipMidX.get(i - 1) && this.hipMidX.get(i) < this.hipMidX.get(i + 1)) {
                float amplitude = 0.0F;
                //向前寻找最近的局部最大值
                for (int j = i - 1; j >= 1; j--) {
                    if (this.hipMidX.get(j) > this.hipMidX.get(j - 1) && this.hipMidX.get(j) >= this.hipMidX.get(j + 1)) {
                        amplitude = Math.max(this.hipMidX.get(j) - this.hipMidX.get(i), 0.0F);
                        foundPeakBefore = true;
                        break;
                    }
                }

                //向后寻找最近的局部最大值
                boolean foundPeakAfter = false;
                int last = this.heights.size() - 1;
                for (int k = i + 1; k < last; k++) {
                    if (this.hipMidX.get(k) >= this.hipMidX.get(k - 1) && this.hipMidX.get(k) > this.hipMidX.get(k + 1)) {
                        // The swing kept is the smaller of the rise back to the previous peak and
                        // the rise to the next peak.
                        amplitude = Math.min(this.hipMidX.get(k) - this.hipMidX.get(i), amplitude);
                        foundPeakAfter = true;
                        break;
                    }
                }

                // Example with hip x values 200, 220, 200, 216, 210: index 2 is a trough, and the
                // peaks at 1 and 3 give swings of 20 and 16. The smaller, 16, is at least 200 ×
                // 0.07 = 14, so it counts.
                if (foundPeakBefore && foundPeakAfter && amplitude >= this.hipMidX.get(i) * 0.07F) {
                    count++;
                    cutIndex = i;
                }
            }
        }

        // Cutting at the last counted trough makes it index 0, which the loops never test as a
        // trough, so it is not counted twice.
        if (count > 0) {
            this.shoulderMidX.subList(0, cutIndex).clear();
            this.hipMidX.subList(0, cutIndex).clear();
            this.kneeMidX.subList(0, cutIndex).clear();
            this.ankleMidX.subList(0, cutIndex).clear();
            this.heights.subList(0, cutIndex).clear();
        }

        // The result may exceed 1 when the buffer holds several qualifying troughs.
        return count;
    }
}
