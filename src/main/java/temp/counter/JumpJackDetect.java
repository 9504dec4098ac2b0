/*
 * Counts jumping jacks by pairing the vertical bob of the torso with the opening and closing of
 * the feet. Each frame passes the same in-view and upright checks as the other counters. It then
 * appends the mean y of shoulders and hips, body height and several landmarks to parallel lists.
 * findRepetition looks for a local maximum of that mean y with enough range, then requires foot
 * spacing over the same frames to vary by a share of shoulder width. A hit trims the buffers to
 * start at that maximum.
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
 * 开合跳计数算法
 */
public final class JumpJackDetect implements HeuristicsDetector {
    /**
     * Wrists and hips are stored and trimmed but never read by findRepetition; centers, heights,
     * feet and shoulders decide the count.
     */
    public final List<Float> centers = new ArrayList<>();
    public final List<Float> heights = new ArrayList<>();
    public final List<Landmark> leftWrists = new ArrayList<>();
    public final List<Landmark> rightWrists = new ArrayList<>();
    public final List<Landmark> leftShoulders = new ArrayList<>();
    public final List<Landmark> rightShoulders = new ArrayList<>();
    public final List<Landmark> leftHips = new ArrayList<>();
    public final List<Landmark> rightHips = new ArrayList<>();
    public final List<Landmark> leftFeet = new ArrayList<>();
    public final List<Landmark> rightFeet = new ArrayList<>();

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

        //判断躯干的相对位置
        if (Math.max(leftShoulder.getY(), rightShoulder.getY()) < Math.min(leftHip.getY(), rightHip.getY())
                && Math.max(leftMouth.getY(), rightMouth.getY()) < Math.min(leftShoulder.getY(), rightShoulder.getY())
                && Math.max(leftHip.getY(), rightHip.getY()) < Math.min(leftKnee.getY(), rightKnee.getY())) {
            Landmark leftWrist = pose.getLandmark(LandmarkType.LEFT_WRIST);
            Landmark rightWrist = pose.getLandmark(LandmarkType.RIGHT_WRIST);
            Landmark leftFoot = pose.getLandmark(LandmarkType.LEFT_FOOT_INDEX);
            Landmark rightFoot = pose.getLandmark(LandmarkType.RIGHT_FOOT_INDEX);
            // The mean y of both shoulders and both hips gives one number per frame that tracks
            // the torso's vertical motion.
            float centerY = (leftShoulder.getY() + rightShoulder.getY() + leftHip.getY() + rightHip.getY()) / 4.0F;
            RectF rect = PoseGeometry.boundingRect(marks);
            float height = Math.abs(rect.bottom - rect.top);
            this.centers.add(centerY);
            this.heights.add(height);
            this.leftWrists.add(leftWrist);
            this.rightWrists.add(rightWrist);
            this.leftShoulders.add(leftShoulder);
            this.rightShoulders.add(rightShoulder);
            this.leftHips.add(leftHip);
            this.rightHips.add(rightHip);
            this.leftFeet.add(leftFoot);
            this.rightFeet.add(rightFoot);
            // A local maximum needs a frame on each side, so nothing is tested until three frames
            // are buffered.
            if (this.centers.size() < 3) {
                return out;
            }
            // Only whether a JumpJackInfo comes back matters here, so each frame adds at most one
            // repetition.
            if (this.findRepetition() != null) {
                out.setPoseEntered(true);
                out.setPoseExited(true);
                out.setCount(1);
            }
        }
        return out;
    }

    /**
     * 躯干中心出现局部峰值且起伏足够大时，检查双脚间距的变化幅度，满足则视为完成一次动作
     */
    public JumpJackDetect.JumpJackInfo findRepetition() {
        // The running min and max start at frame 0 and extend up to the candidate frame, so the 4%
        // range test spans every buffered frame up to it.
        float minCenterY = this.centers.get(0);
        float maxCenterY = this.centers.get(0);
        for (int idx = 1; idx < this.centers.size() - 1; idx++) {
            float prevCenterY = this.centers.get(idx - 1);
            float centerY = this.centers.get(idx);
            float nextCenterY = this.centers.get(idx + 1);
            minCenterY = Math.min(minCenterY, centerY);
            maxCenterY = Math.max(maxCenterY, centerY);
            // Example: a height of 500 needs a range above 20. Centers of 300, 310, 325, 318 make
            // index 2 a peak with a range of 25, which passes.
            if (prevCenterY <= centerY && centerY > nextCenterY
                    && maxCenterY - minCenterY > this.heights.get(idx) * 0.04F) {
                int minWidthIdx = 0;
                int maxWidthIdx = 0;
                float sumW = 0.0F;
                float minWidth = 0.0F;
                float maxWidth = 0.0F;
                for (int i = 0; i <= idx; i++) {
                    float width = Math.abs(this.leftFeet.get(i).getX() - this.rightFeet.get(i).getX());
                    // A value of 0 doubles as not yet set, so frame 0 always seeds both extremes
                    // with its own index.
                    if (minWidth == 0.0F || width < minWidth) {
                        minWidthIdx = i;
                        minWidth = width;
                    }
                    if (maxWidth == 0.0F || width > maxWidth) {
                        maxWidthIdx = i;
                        maxWidth = width;
                    }
                    sumW += Math.abs(this.leftShoulders.get(i).getX() - this.rightShoulders.get(i).getX());
                }

                float avgShoulderW = sumW / (idx + 1);
                // Example: an average shoulder width of 50 gives a limit of 20. Foot widths from
                // 30 to 60 differ by 30 and pass, provided the narrowest and widest come from
                // different frames.
                if (minWidthIdx != maxWidthIdx && !(maxWidth - minWidth < (double) avgShoulderW * 0.4)) {
                    JumpJackDetect.JumpJackInfo info = new JumpJackDetect.JumpJackInfo();
                    // rightSideLeads is true when the widest stance comes after the narrowest one
                    // within frames 0 to idx.
                    info.rightSideLeads = maxWidthIdx > minWidthIdx;
                    // Removing the frames before idx makes the peak index 0, which the loop never
                    // tests, so the same peak is not found again.
                    this.centers.subList(0, idx).clear();
                    this.heights.subList(0, idx).clear();
                    this.leftWrists.subList(0, idx).clear();
                    this.rightWrists.subList(0, idx).clear();
                    this.leftShoulders.subList(0, idx).clear();
                    this.rightShoulders.subList(0, idx).clear();
                    this.leftHips.subList(0, idx).clear();
                    this.rightHips.subList(0, idx).clear();
                    this.leftFeet.subList(0, idx).clear();
                    this.rightFeet.subList(0, idx).clear();
                    return info;
                }
            }
        }
        // Returns null when no frame passes both tests, and the buffers are left whole.
        return null;
    }

    public static class JumpJackInfo {
        public boolean rightSideLeads;
    }
}
