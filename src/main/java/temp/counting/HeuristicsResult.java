/*
 * Mutable result of one detector call: whether the pose was entered and exited in this frame, plus
 * a repetition count. equals, hashCode and toString are all built from those three fields.
 */
package temp.counting;

/**
 * 计数结果
 */
public final class HeuristicsResult {
    public boolean poseEntered;
    public boolean poseExited;
    public int count;

    public HeuristicsResult(boolean poseEntered, boolean poseExited, int count) {
        this.poseEntered = poseEntered;
        this.poseExited = poseExited;
        this.count = count;
    }

    /**
     * Each flag bit forces a field to its default: bit 1 sets entered, bit 2 sets exited, bit 4
     * sets count. So flag 7 yields false, false, 0 whatever is passed, while flag 4 keeps both
     * booleans and zeroes only the count.
     */
    public HeuristicsResult(boolean poseEntered, boolean poseExited, int count, int flag) {
        this((flag & 1) != 0 ? false : poseEntered,
             (flag & 2) != 0 ? false : poseExited,
             (flag & 4) != 0 ? 0 : count);
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setPoseEntered(boolean poseEntered) {
        this.poseEntered = poseEntered;
    }

    public final void setPoseExited(boolean poseExited) {
        this.poseExited = poseExited;
    }

    public final boolean isPoseEntered() {
        return this.poseEntered;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HeuristicsResult)) {
            return false;
        } else {
            HeuristicsResult result = (HeuristicsResult) other;
            return this.poseEntered == result.poseEntered &&
                    this.poseExited == result.poseExited &&
                    this.count == result.count;
        }
    }

    public final boolean isPoseExited() {
        return this.poseExited;
    }

    @Override
    public int hashCode() {
        // Example: entered true, exited false and count 2 give (1 × 31 + 0) × 31 + 2 = 963.
        int entered = this.poseEntered ? 1 : 0;
        int hash = entered * 31;
        int exited = this.poseExited ? 1 : 0;
        return (hash + exited) * 31 + this.count;
    }

    @Override
    public String toString() {
        return "HeuristicsResult(poseEntered=" +
                        this.poseEntered +
                        ", poseExited=" +
                        this.poseExited +
                        ", count=" +
                        this.count +
                        ")";
    }
}
