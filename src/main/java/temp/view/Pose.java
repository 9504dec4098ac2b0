package temp.view;

import com.dravitro.vision.detect.util.CommonUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class Pose {
   @NotNull
   public final List landmarks;

   @NotNull
   public Landmark getLandmark(@NotNull LandmarkType type) {
      // Looks a landmark up by enum ordinal. The list must hold every type in LandmarkType order;
      // otherwise the wrong point comes back or the call throws IndexOutOfBoundsException.
      return (Landmark) this.landmarks.get(type.ordinal());
   }

   @NotNull
   public List getLandmarks() {
      return this.landmarks;
   }

   public Pose(@NotNull List landmarks) {
      // The list reference is stored as passed, so later changes to it show through this pose.
      this.landmarks = landmarks;
   }

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof Pose ? CommonUtils.isEqual(this.landmarks, ((Pose)other).landmarks) : false;
      }
   }

   @NotNull
   public String toString() {
      return "Pose(landmarks=" + this.landmarks + ")";
   }

   /**
    * The hash and equality both depend only on the landmark list.
    */
   public int hashCode() {
      return this.landmarks.hashCode();
   }
}
