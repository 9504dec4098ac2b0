/*
 * Accumulates repetitions from successive detector results. A result with both flags set adds its
 * count and disarms. Entered alone arms the counter, and a later exited-only result while armed
 * adds one.
 */
package temp.counting;

public final class RepCounter {
    public int count;
    public boolean armed;

    public RepCounter(int count, boolean armed) {
        this.count = count;
        this.armed = armed;
    }

    /**
     * Flag bit 1 zeroes count and bit 2 clears armed.
     */
    public RepCounter(int count, boolean armed, int flag) {
        this(
                ((flag & 1) != 0 ?
                0 : count),
                        ((flag & 2) != 0 ?
                false : armed)
        );
    }

    public final int update(HeuristicsResult result) {
        if (result.isPoseEntered()){
            if (result.isPoseExited()) {
                count += result.getCount();
                armed = false;
            } else {
                armed = true;
            }
        } else if (armed && result.isPoseExited()) {
            ++count;
            armed = false;
        }

        return count;
    }
}
