/*
 * Counts jumps in a history of pose frames by finding dips in each knee's y that sit between two
 * surrounding peaks. analyze drops frames that fail a confidence gate or an upright-posture gate.
 * For each accepted frame it appends the knees, ankles and body height to parallel lists, then
 * calls countRepetitions. countRepetitions runs isPeak over the left-side lists and the right-side
 * lists separately and adds the two counts. The lists persist across calls, so one instance must
 * receive one person's frames in order.
 */
package temp.counter;

import android.content.Context;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import temp.counting.HeuristicsDetector;
import temp.counting.HeuristicsResult;
import temp.geometry.PoseGeometry;
import temp.view.Landmark;
import temp.view.LandmarkType;
import temp.view.Pose;

public final class JumpJackAnkleDetector implements HeuristicsDetector {

    /**
     * Per-frame histories. One index in leftKnees, leftAnkles and heights is one accepted frame,
     * and the same holds for rightKnees, rightAnkles and secondHeights. The two groups are trimmed
     * separately, so their lengths can differ.
     */
    public List<Landmark> leftKnees = new ArrayList();
    public List<Landmark> rightKnees = new ArrayList();
    public List<Landmark> leftAnkles = new ArrayList();
    public List<Landmark> rightAnkles = new ArrayList();
    public List<Float> heights = new ArrayList();
    public List<Float> secondHeights = new ArrayList();

    @Override
    public HeuristicsResult analyze(Context context, Pose pose) {
        HeuristicsResult result = new HeuristicsResult(false, false, 0, 7);
        List list = pose.getLandmarks();
        if(list.isEmpty()){
            return result;
        }else{
            Iterator itr = list.iterator();
            // Set when a nose, shoulder, hip or knee landmark has an in-frame likelihood under
            // 0.9, and the frame is then dropped without being recorded. Landmark types that are
            // missing from the list are not checked.
            boolean confidenceCheck =false;
            while(itr.hasNext()){
                Landmark elem = (Landmark) itr.next();
                if(elem.getType()==LandmarkType.NOSE||elem.getType()==LandmarkType.LEFT_SHOULDER||
                        elem.getType()==LandmarkType.RIGHT_SHOULDER || elem.getType()==LandmarkType.LEFT_HIP ||
                        elem.getType()==LandmarkType.RIGHT_HIP || elem.getType()==LandmarkType.LEFT_KNEE ||
                        elem.getType()==LandmarkType.RIGHT_KNEE){
                    if(elem.getInFrameLikelihood()<0.9F){
                        confidenceCheck = true;
                        break;
                    }
                }
            }
            if(confidenceCheck){
                return result;
            }else{
                Landmark leftMouth = pose.getLandmark(LandmarkType.LEFT_MOUTH);
                Landmark rightMouth = pose.getLandmark(LandmarkType.RIGHT_MOUTH);
                Landmark leftShoulder = pose.getLandmark(LandmarkType.LEFT_SHOULDER);
                Landmark rightShoulder = pose.getLandmark(LandmarkType.RIGHT_SHOULDER);
                Landmark leftHip = pose.getLandmark(LandmarkType.LEFT_HIP);
                Landmark rightHip = pose.getLandmark(LandmarkType.RIGHT_HIP);
                Landmark leftKnee = pose.getLandmark(LandmarkType.LEFT_KNEE);
                Landmark rightKnee = pose.getLandmark(LandmarkType.RIGHT_KNEE);
                float shoulderBottom = Math.max(leftShoulder.getY(), rightShoulder.getY());
                float hipTop = Math.min(leftHip.getY(), rightHip.getY());
                // Upright gate: both shoulders need a smaller y than both hips. Then the larger
                // mouth-corner y must be smaller than the smaller shoulder y. A frame that fails
                // either test is not recorded.
                if(shoulderBottom<hipTop){
                    float mouthBottom = Math.max(leftMouth.getY(), rightMouth.getY());
                    float shoulderTop = Math.min(leftShoulder.getY(), rightShoulder.getY());
                    if(mouthBottom<shoulderTop){
                        // Passes when at least one side's shoulder–hip–knee angle is 160 or more;
                        // otherwise the frame is left out of the history.
                        if(!(PoseGeometry.angleBetween(leftShoulder,leftHip,leftKnee)>=160.0 || PoseGeometry.angleBetween(rightShoulder,rightHip,rightKnee)>=160.0)){
                            return result;
                        }else {
                            Landmark leftAnkle = pose.getLandmark(LandmarkType.LEFT_ANKLE);
                            Landmark rightAnkle = pose.getLandmark(LandmarkType.RIGHT_ANKLE);
                            RectF rectF = PoseGeometry.boundingRect(list);
                            float measuredBodyHeight = Math.abs(rectF.bottom - rectF.top);
                            this.heights.add(measuredBodyHeight);
                            // Each side trims its own prefix, so the same height is stored twice
                            // to give each side an index-aligned copy.
                            this.secondHeights.add(measuredBodyHeight);
                            this.leftKnees.add(leftKnee);
                            this.rightKnees.add(rightKnee);
                            this.leftAnkles.add(leftAnkle);
                            this.rightAnkles.add(rightAnkle);
                            // Two samples is only the entry check. isPeak needs the dip at index 2
                            // or later and one more frame after the later peak, so a side needs at
                            // least five samples before anything can count.
                            if(this.heights.size()<2 || this.secondHeights.size()<2){
                                return result;
                            }else{
                                int repetitions = countRepetitions();
                                if(repetitions>0){
                                    result.setPoseEntered(true);
                                    result.setPoseExited(true);
                                    // The count covers only this call, not a running total. A dip
                                    // is counted once its later peak and one frame after that peak
                                    // have been recorded.
                                    result.setCount(repetitions);
                                    return result;
                                }else{
                                    return result;
                                }
                            }
                        }
                    }else{
                        return result;
                    }
                }else{
                    return result;
                }
            }
        }
    }


    /**
     * For each side, counts every index from 1 to size−2 that isPeak accepts, then cuts that
     * side's lists so the last accepted index becomes index 0. The scans start at 1, so that frame
     * is never counted again, while the frames after it stay for the next call. The right pass
     * trims with repetitionStart only after setting it itself.
     */
    public final int countRepetitions() {
        int repetitions = 0;
        int repetitionStart = 0;
        int frame = 1;
        int lastFrame = this.heights.size() - 1;
        while (frame < lastFrame) {
            int nextFrame = frame + 1;
            if (isPeak(this.leftKnees, this.leftAnkles, this.heights, frame)) {
                repetitions++;
                repetitionStart = frame;
            }
            frame = nextFrame;
        }
        if (repetitions > 0) {
            // All three left lists lose the same prefix so that one index still means one frame in
            // each of them.
            this.leftKnees.subList(0, repetitionStart).clear();
            this.leftAnkles.subList(0, repetitionStart).clear();
            this.heights.subList(0, repetitionStart).clear();
        }
        int repetitions2 = 0;
        int frame2 = 1;
        int lastFrame2 = this.secondHeights.size() - 1;
        while (frame2 < lastFrame2) {
            int nextFrame2 = frame2 + 1;
            if (isPeak(this.rightKnees, this.rightAnkles, this.secondHeights, frame2)) {
                repetitions2++;
                repetitionStart = frame2;
            }
            frame2 = nextFrame2;
        }
        if (repetitions2 > 0) {
            this.rightKnees.subList(0, repetitionStart).clear();
            this.rightAnkles.subList(0, repetitionStart).clear();
            this.secondHeights.subList(0, repetitionStart).clear();
        }
        int total = 0;
        // Example: one left dip and one right dip found in the same call report 2.
        for (int count : new int[]{repetitions, repetitions2}) {
            total += count;
        }
        return total;
    }

    /**
     * Decides whether frameIndex is a local minimum of knee y that lies between an earlier and a
     * later local maximum. The smaller rise to those maxima must be at least 5% and under 50% of
     * the body height at frameIndex, for both knee and ankle y. All three queues are read at the
     * same indices, so they must be aligned. Example: height 400 allows spreads from 20 up to 200;
     * knee y of 300 at the earlier peak, 260 at the dip and 290 at the later peak gives min(40,
     * 30) = 30, which passes.
     */
    public final boolean isPeak(List<Landmark> kneeQueue, List<Landmark> ankleQueue, List<Float> heightQueue, int frameIndex) {
        int frame = frameIndex - 1;
        // the knee is at a local minimum in frameIndex
        if (kneeQueue.get(frameIndex).getY() <= kneeQueue.get(frame).getY()) {
            int frame2 = frameIndex + 1;
            if (kneeQueue.get(frameIndex).getY() < kneeQueue.get(frame2).getY()) {
                // frameIndex must be at least 2 so the backward search has an index before its
                // first candidate to compare against.
                if (1 <= frame) {
                    float spreadKnee;
                    float spreadAnkle;
                    boolean hasDropBeforeLeft;
                    // look back for the preceding local maximum
                    while (true) {
                        int i = frame - 1;
                        // A candidate peak is greater than its earlier neighbour and not smaller
                        // than its later one; the first match walking backward, the nearest
                        // earlier peak, is used.
                        if (kneeQueue.get(frame).getY() > kneeQueue.get(i).getY() && kneeQueue.get(frame).getY() >= kneeQueue.get(frame + 1).getY()) {
                            spreadKnee = Math.max(kneeQueue.get(frame).getY() - kneeQueue.get(frameIndex).getY(), 0.0f);
                            spreadAnkle = Math.max(ankleQueue.get(frame).getY() - ankleQueue.get(frameIndex).getY(), 0.0f);
                            hasDropBeforeLeft = true;
                            break;
                        }
                        // Index 1 has failed as a candidate, so the left peak is marked missing,
                        // which makes the final check fail.
                        if (1 > i) {
                            spreadKnee = 0.0f;
                            spreadAnkle = 0.0f;
                            hasDropBeforeLeft = false;
                            break;
                        }
                        frame = i;
                    }
                    boolean hasDropMiddleRight;
                    int lastFrame = heightQueue.size() - 1;
                    // look ahead for the following local maximum
                    while (true) {
                        // Stops one short of the last index because each candidate is compared
                        // with the index after it; heightQueue's size is the bound, which relies
                        // on it matching kneeQueue.
                        if (frame2 >= lastFrame) {
                            hasDropMiddleRight = false;
                            break;
                        }
                        int nextFrame = frame2 + 1;
                        if (kneeQueue.get(frame2).getY() >= kneeQueue.get(frame2 - 1).getY() && kneeQueue.get(frame2).getY() > kneeQueue.get(nextFrame).getY()) {
                            // Keeping the smaller value means both peaks must rise far enough
                            // above the dip.
                            spreadKnee = Math.min(kneeQueue.get(frame2).getY() - kneeQueue.get(frameIndex).getY(), spreadKnee);
                            spreadAnkle = Math.min(ankleQueue.get(frame2).getY() - ankleQueue.get(frameIndex).getY(), spreadAnkle);
                            hasDropMiddleRight = true;
                            break;
                        }
                        frame2 = nextFrame;
                    }
                    // Example at height 400: the knee and ankle spreads must each be at least 20
                    // and under 200.
                    if (hasDropBeforeLeft && hasDropMiddleRight
                            && spreadKnee >= heightQueue.get(frameIndex).floatValue() * 0.05f
                            && spreadKnee < heightQueue.get(frameIndex).floatValue() * 0.5f
                            && spreadAnkle >= heightQueue.get(frameIndex).floatValue() * 0.05f
                            && spreadAnkle < heightQueue.get(frameIndex).floatValue() * 0.5f) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
