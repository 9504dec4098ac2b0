package temp.holder;

import java.io.Serializable;

/**
 * A mutable box for one boolean, false until set. toString prints "true" or "false".
 */
public final class BooleanHolder implements Serializable {
   public boolean boolValue;

   public String toString() {
      return String.valueOf(this.boolValue);
   }
}
