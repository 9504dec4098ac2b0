/*
 * Holds a bounded deque of past entries and a threshold, defaulting to ten entries and 0.2.
 */
package temp.pose;

import java.util.Deque;
import java.util.concurrent.LinkedBlockingDeque;

public class PoseWindow {
    public final int capacity;
    public final Deque history;
    public final float threshold;

    public PoseWindow(int capacity, float threshold) {
        this.capacity = capacity;
        this.threshold = threshold;
        // LinkedBlockingDeque rejects a capacity below 1 with IllegalArgumentException.
        this.history = new LinkedBlockingDeque<>(capacity);
    }

    public PoseWindow() {
        this(10, 0.2F);
    }

}
