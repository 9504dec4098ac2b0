/*
 * Counts repetitions of one pose label from per-frame vote scores. It uses two thresholds so a
 * score wavering around a single cut-off is not counted twice.
 */
package temp.pose;

public class SportCounter {
    public final String key;
    public final float highThreshold;
    public final float lowThreshold;
    public int count;
    public boolean inPhase;

    public int getCount() {
        return this.count;
    }

    /**
     * Enters the phase when the label's score exceeds highThreshold. It counts one repetition on
     * leaving, when the score drops below lowThreshold. With the defaults, 9 votes enter, 5 stay
     * in, and 1 leaves and adds one to count; entering never counts.
     */
    public int update(PoseScores scores) {
        float score = scores.getScore(this.key);

        if (!this.inPhase) {
            this.inPhase = score > this.highThreshold;
            return this.count;
        } else {
            if (score < this.lowThreshold) {
                this.count = this.count + 1;
                this.inPhase = false;
            }

            return this.count;
        }
    }

    public boolean isInPhase() {
        return this.inPhase;
    }

    public SportCounter(String exerciseName, float highThreshold, float lowThreshold) {
        super();
        this.key = exerciseName;
        this.highThreshold = highThreshold;
        this.lowThreshold = lowThreshold;
        this.count = 0;
        this.inPhase = false;
    }

    /**
     * Defaults are to enter above 8 votes and leave below 2.
     */
    public SportCounter(String exerciseName) {
        this(exerciseName, 8.0F, 2.0F);
    }
}
