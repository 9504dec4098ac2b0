package temp.holder;

import java.io.Serializable;

/**
 * A mutable box for any object. T is not applied to the field, so reads need a cast. An empty box
 * prints "null".
 */
public final class ObjectHolder<T> implements Serializable {
   public Object objectValue;

   public String toString() {
      return String.valueOf(this.objectValue);
   }
}
