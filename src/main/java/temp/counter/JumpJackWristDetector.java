/*
 * Counts jumping-jack repetitions in a history of pose frames by tracking a body centre, the mean
 * y of both shoulders and both hips. analyze filters each pose by landmark confidence and posture.
 * It appends the centre, body height and the wrist, shoulder, hip and foot-index landmarks to
 * parallel lists, then calls countRepetitions once two frames are held. countRepetitions counts
 * every dip in the centre that lies between an earlier peak with one set of arm and leg angles and
 * a later peak with the opposite set. It then trims the lists to the last counted dip.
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

public final class JumpJackWristDetector implements HeuristicsDetector {

    /**
     * Parallel histories: index i of every list describes the same accepted frame, so every append
     * and every trim has to touch all ten lists.
     */
    public List<Float> centers = new ArrayList();
    public List<Float> bodyHeights =  new ArrayList();

    public List<Landmark> leftWrists = new ArrayList();
    public List<Landmark> rightWrists = new ArrayList();
    public List<Landmark> leftShoulders = new ArrayList();
    public List<Landmark> rightShoulders = new ArrayList();
    public List<Landmark> leftHips = new ArrayList();
    public List<Landmark> rightHips = new ArrayList();
    public List<Landmark> leftFootIndexes = new ArrayList();
    public List<Landmark> rightFootIndexes = new ArrayList();

    @Override
    public HeuristicsResult analyze(Context context, Pose pose) {
        // Default result; every path except a counted repetition returns it unchanged.
        HeuristicsResult result = new HeuristicsResult(false, false, 0, 7);
        List list = pose.getLandmarks();
        if(list.isEmpty()){
            return result;
        }else{
            Iterator itr = list.iterator();
            // Becomes true when a nose, shoulder, hip or knee landmark has an in-frame likelihood
            // under 0.9. The loop stops at the first such landmark and the frame is not recorded.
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
                // The posture gates compare y values only. Both shoulders must be smaller than
                // both hips, the larger mouth-corner y smaller than the smaller shoulder y, and
                // both hips smaller than both knees. A failing frame leaves the histories
                // untouched.
                if(shoulderBottom<hipTop){
                    float mouthBottom = Math.max(leftMouth.getY(), rightMouth.getY());
                    float shoulderTop = Math.min(leftShoulder.getY(), rightShoulder.getY());
                    if(mouthBottom<shoulderTop){
                        float hipBottom = Math.max(leftHip.getY(), rightHip.getY());
                        float kneeTop = Math.min(leftKnee.getY(), rightKnee.getY());
                        if(hipBottom<kneeTop){
                            Landmark leftWrist = pose.getLandmark(LandmarkType.LEFT_WRIST);
                            Landmark rightWrist = pose.getLandmark(LandmarkType.RIGHT_WRIST);
                            Landmark leftFootIndex = pose.getLandmark(LandmarkType.LEFT_FOOT_INDEX);
                            Landmark rightFootIndex = pose.getLandmark(LandmarkType.RIGHT_FOOT_INDEX);
                            // Example: shoulders at y 120 and 124 and hips at 220 and 216 give a
                            // centre of 680 / 4 = 170.
                            float measuredCentre = (leftShoulder.getY() + rightShoulder.getY() + leftHip.getY() + rightHip.getY()) / 4f;

                            RectF rectF = PoseGeometry.boundingRect(list);
                            // Vertical extent of the bounding box of all landmarks;
                            // countRepetitions scales its thresholds by this value at the dip
                            // frame.
                            float measuredBodyHeight = Math.abs(rectF.bottom - rectF.top);
                            this.centers.add(Float.valueOf(measuredCentre));
                            this.bodyHeights.add(Float.valueOf(measuredBodyHeight));
                            this.leftWrists.add(leftWrist);
                            this.rightWrists.add(rightWrist);
                            this.leftShoulders.add(leftShoulder);
                            this.rightShoulders.add(rightShoulder);
                            this.leftHips.add(leftHip);
                            this.rightHips.add(rightHip);
                            this.leftFootIndexes.add(leftFootIndex);
                            this.rightFootIndexes.add(rightFootIndex);
                            // Two frames is only the entry test. A dip needs index 2 or later and
                            // a frame beyond its later peak, so at least five frames must be held
                            // before anything counts.
                            if(this.centers.size()<2){
                                return result;
                            }else{
                                int repetitions = countRepetitions();
                                if(repetitions>0){
                                    result.setPoseEntered(true);
                                    result.setPoseExited(true);
                                    // The count covers only the dips found in this call, not a
                                    // running total.
                                    result.setCount(repetitions);
                                    return result;
                                }else{
                                    return result;
                                }
                            }
                        }else{
                            return result;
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
     * Tests each index from 1 to size−2 as a dip in the centre, counts every one that passes and
     * remembers the last. It then removes all frames before that last dip. The kept dip lands at
     * index 0, which the scan never tests, so it is counted once. Later frames stay, so a dip
     * whose later peak has not yet arrived can be counted on a following call.
     */
    public final int countRepetitions() {
        int lastFrame = this.centers.size() - 1;
        int repetitions = 0;
        int repetitionStart = 0;
        int nextFrame;
        for (int frame = 1; frame < lastFrame; frame = nextFrame) {
            nextFrame = frame + 1;
            int prevFrame = frame - 1;
            // frame is a local minimum of the body centre
            if (this.centers.get(frame).floatValue() <= this.centers.get(prevFrame).floatValue()
                    && this.centers.get(frame).floatValue() < this.centers.get(nextFrame).floatValue()) {
                // The dip must be at index 2 or later so the backward search has a frame before
                // its first candidate.
                if (1 <= prevFrame) {
                    float peakCenterDrop;
                    float peakFootDropLeft;
                    float peakFootDropRight;
                    boolean hasPeakBefore;
                    // look back for a local maximum with raised arms and spread legs
                    while (true) {
                        int earlierFrame = prevFrame - 1;
                        // The earlier peak must be a centre local maximum with both
                        // wrist–shoulder–hip angles at least 120 and both shoulder–hip–foot-index
                        // angles at most 170; the nearest such frame walking backward is used.
                        if (this.centers.get(prevFrame).floatValue() > this.centers.get(earlierFrame).floatValue()
                                && this.centers.get(prevFrame).floatValue() >= this.centers.get(prevFrame + 1).floatValue()
                                && PoseGeometry.angleBetween(this.leftWrists.get(prevFrame), this.leftShoulders.get(prevFrame), this.leftHips.get(prevFrame)) >= 120.0
                                && PoseGeometry.angleBetween(this.rightWrists.get(prevFrame), this.rightShoulders.get(prevFrame), this.rightHips.get(prevFrame)) >= 120.0
                                && PoseGeometry.angleBetween(this.leftShoulders.get(prevFrame), this.leftHips.get(prevFrame), this.leftFootIndexes.get(prevFrame)) <= 170.0
                                && PoseGeometry.angleBetween(this.rightShoulders.get(prevFrame), this.rightHips.get(prevFrame), this.rightFootIndexes.get(prevFrame)) <= 170.0) {
                            // Example: centre 180 here against 170 at the dip gives 10; a left
                            // foot index at y 412 here against 410 gives 2. All three values are
                            // clamped at 0.
                            peakCenterDrop = Math.max(this.centers.get(prevFrame).floatValue() - this.centers.get(frame).floatValue(), 0.0f);
                            peakFootDropLeft = Math.max(this.leftFootIndexes.get(prevFrame).getY() - this.leftFootIndexes.get(frame).getY(), 0.0f);
                            peakFootDropRight = Math.max(this.rightFootIndexes.get(prevFrame).getY() - this.rightFootIndexes.get(frame).getY(), 0.0f);
                            hasPeakBefore = true;
                            break;
                        }
                        // No earlier peak was found down to index 1, so the values are zeroed and
                        // hasPeakBefore is false, which rejects this dip.
                        if (1 > earlierFrame) {
                            peakCenterDrop = 0.0f;
                            peakFootDropLeft = 0.0f;
                            peakFootDropRight = 0.0f;
                            hasPeakBefore = false;
                            break;
                        }
                        prevFrame = earlierFrame;
                    }
                    int lastFrame2 = this.centers.size() - 1;
                    int frame2 = nextFrame;
                    boolean hasPeakAfter;
                    // look ahead for a local maximum with lowered arms and closed legs
                    while (true) {
                        // Stops one short of the last index because each candidate is compared
                        // with the frame after it.
                        if (frame2 >= lastFrame2) {
                            hasPeakAfter = false;
                            break;
                        }
                        int nextFrame2 = frame2 + 1;
                        // The later peak needs the opposite pose: both wrist–shoulder–hip angles
                        // under 60 and both shoulder–hip–foot-index angles over 170.
                        if (this.centers.get(frame2).floatValue() >= this.centers.get(frame2 - 1).floatValue()
                                && this.centers.get(frame2).floatValue() > this.centers.get(nextFrame2).floatValue()
                                && PoseGeometry.angleBetween(this.leftWrists.get(frame2), this.leftShoulders.get(frame2), this.leftHips.get(frame2)) < 60.0
                                && PoseGeometry.angleBetween(this.rightWrists.get(frame2), this.rightShoulders.get(frame2), this.rightHips.get(frame2)) < 60.0
                                && PoseGeometry.angleBetween(this.leftShoulders.get(frame2), this.leftHips.get(frame2), this.leftFootIndexes.get(frame2)) > 170.0
                                && PoseGeometry.angleBetween(this.rightShoulders.get(frame2), this.rightHips.get(frame2), this.rightFootIndexes.get(frame2)) > 170.0) {
                            // The centre drop keeps the smaller rise, so both peaks must differ
                            // enough from the dip; the foot drops keep the larger, so either peak
                            // can supply it. Example: backward 10 and forward 6 leave a centre
                            // drop of 6.
                            peakCenterDrop = Math.min(this.centers.get(frame2).floatValue() - this.centers.get(frame).floatValue(), peakCenterDrop);
                            peakFootDropLeft = Math.max(this.leftFootIndexes.get(frame2).getY() - this.leftFootIndexes.get(frame).getY(), peakFootDropLeft);
                            peakFootDropRight = Math.max(this.rightFootIndexes.get(frame2).getY() - this.rightFootIndexes.get(frame).getY(), peakFootDropRight);
                            hasPeakAfter = true;
                            break;
                        }
                        frame2 = nextFrame2;
                    }
                    // Bounds scale with the body height at the dip. At height 500 the centre drop
                    // must be at least 10 and under 250, and each foot drop at least 0.25 and
                    // under 250.
                    if (hasPeakBefore && hasPeakAfter
                            && peakCenterDrop >= this.bodyHeights.get(frame).floatValue() * 0.02f
                            && peakCenterDrop < this.bodyHeights.get(frame).floatValue() * 0.5f
                            && peakFootDropLeft >= this.bodyHeights.get(frame).floatValue() * 0.0005f
                            && peakFootDropLeft < this.bodyHeights.get(frame).floatValue() * 0.5f
                            && peakFootDropRight >= this.bodyHeights.get(frame).floatValue() * 0.0005f
                            && peakFootDropRight < this.bodyHeights.get(frame).floatValue() * 0.5f) {
                        repetitions++;
                        // Only the last counted dip is kept as the trim point, so earlier counted
                        // dips fall inside the removed prefix.
                        repetitionStart = frame;
                    }
                }
            }
        }
        if (repetitions > 0) {
            // All ten lists lose the same prefix, which keeps their indices aligned for the next
            // call.
            this.centers.subList(0, repetitionStart).clear();
            this.bodyHeights.subList(0, repetitionStart).clear();
            this.leftWrists.subList(0, repetitionStart).clear();
            this.rightWrists.subList(0, repetitionStart).clear();
            this.leftShoulders.subList(0, repetitionStart).clear();
            this.rightShoulders.subList(0, repetitionStart).clear();
            this.leftHips.subList(0, repetitionStart).clear();
            this.rightHips.subList(0, repetitionStart).clear();
            this.leftFootIndexes.subList(0, repetitionStart).clear();
            this.rightFootIndexes.subList(0, repetitionStart).clear();
        }
        return repetitions;
    }
}
