/*
 * Landmark holds one body point as an immutable value whose five fields are set once in the
 * constructor. Equality and hashing cover all five fields, so two landmarks match only when
 * coordinates, likelihood and type all agree.
 */
package temp.view;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One body point of a Pose: x and y in pixels (y grows downward), z depth, the in-frame likelihood
 * (also read as the confidence) and its LandmarkType.
 */
public final class Landmark {
   public final float x;
   public final float y;
   public final float z;
   public final float inFrameLikelihood;
   @NotNull
   public final LandmarkType type;

   public Landmark(float x, float y, float z, float inFrameLikelihood, @NotNull LandmarkType type) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.inFrameLikelihood = inFrameLikelihood;
      this.type = type;
   }

   public float getX() {
      return this.x;
   }

   public float getY() {
      return this.y;
   }

   public float getZ() {
      return this.z;
   }

   public float getInFrameLikelihood() {
      return this.inFrameLikelihood;
   }

   /**
    * The same value as getInFrameLikelihood.
    */
   public float getConfidence() {
      return this.inFrameLikelihood;
   }

   @NotNull
   public LandmarkType getType() {
      return this.type;
   }

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Landmark)) {
         return false;
      }
      Landmark landmark = (Landmark) other;
      // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from -0.0f.
      // This keeps equals consistent with the Float.hashCode values used in hashCode.
      return Float.compare(this.x, landmark.x) == 0 && Float.compare(this.y, landmark.y) == 0
              && Float.compare(this.z, landmark.z) == 0
              && Float.compare(this.inFrameLikelihood, landmark.inFrameLikelihood) == 0
              && this.type == landmark.type;
   }

   public int hashCode() {
      // The hash is built over the same five fields that equals checks, in the same order, with
      // multiplier 31, so equal landmarks always produce equal hashes.
      int result = Float.hashCode(this.x);
      result = 31 * result + Float.hashCode(this.y);
      result = 31 * result + Float.hashCode(this.z);
      result = 31 * result + Float.hashCode(this.inFrameLikelihood);
      // The type is non-null by constructor contract, so its hashCode is called without a null
      // check.
      return 31 * result + this.type.hashCode();
   }

   @NotNull
   public String toString() {
      return "Landmark(x=" + this.x + ", y=" + this.y + ", z=" + this.z + ", inFrameLikelihood="
              + this.inFrameLikelihood + ", type=" + this.type + ")";
   }
}
