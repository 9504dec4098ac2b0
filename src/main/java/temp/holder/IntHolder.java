package temp.holder;

import java.io.Serializable;

/**
 * A mutable box for one int that can be written through a shared reference. toString gives the
 * bare number.
 */
public final class IntHolder implements Serializable {
   public int intValue;

   public String toString() {
      return String.valueOf(this.intValue);
   }
}
