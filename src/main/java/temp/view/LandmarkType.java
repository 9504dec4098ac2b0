package temp.view;

/**
 * Declaration order matters. Pose.getLandmark indexes the landmark list by ordinal, so inserting
 * or reordering constants changes which point a type returns.
 */
public enum LandmarkType {
   NOSE,
   LEFT_EYE_INNER,
   LEFT_EYE,
   LEFT_EYE_OUTER,
   RIGHT_EYE_INNER,
   RIGHT_EYE,
   RIGHT_EYE_OUTER,
   LEFT_EAR,
   RIGHT_EAR,
   LEFT_MOUTH,
   RIGHT_MOUTH,
   LEFT_SHOULDER,
   RIGHT_SHOULDER,
   LEFT_ELBOW,
   RIGHT_ELBOW,
   LEFT_WRIST,
   RIGHT_WRIST,
   LEFT_PINKY,
   RIGHT_PINKY,
   LEFT_INDEX,
   RIGHT_INDEX,
   LEFT_THUMB,
   RIGHT_THUMB,
   LEFT_HIP,
   RIGHT_HIP,
   LEFT_KNEE,
   RIGHT_KNEE,
   LEFT_ANKLE,
   RIGHT_ANKLE,
   LEFT_HEEL,
   RIGHT_HEEL,
   LEFT_FOOT_INDEX,
   RIGHT_FOOT_INDEX;

   /**
    * Returns a fresh array in declaration order. Keep it in step with the constants when adding
    * new types.
    */
   public static LandmarkType[] allTypes() {
      return new LandmarkType[]{NOSE, LEFT_EYE_INNER, LEFT_EYE, LEFT_EYE_OUTER, RIGHT_EYE_INNER, RIGHT_EYE, RIGHT_EYE_OUTER, LEFT_EAR, RIGHT_EAR, LEFT_MOUTH, RIGHT_MOUTH, LEFT_SHOULDER, RIGHT_SHOULDER, LEFT_ELBOW, RIGHT_ELBOW, LEFT_WRIST, RIGHT_WRIST, LEFT_PINKY, RIGHT_PINKY, LEFT_INDEX, RIGHT_INDEX, LEFT_THUMB, RIGHT_THUMB, LEFT_HIP, RIGHT_HIP, LEFT_KNEE, RIGHT_KNEE, LEFT_ANKLE, RIGHT_ANKLE, LEFT_HEEL, RIGHT_HEEL, LEFT_FOOT_INDEX, RIGHT_FOOT_INDEX};
   }
}
