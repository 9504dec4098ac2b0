/*
 * A vote tally from labels to float counts, filled by increment and read by getScore and
 * getTopKey.
 */
package temp.pose;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class PoseScores {
    public final Map scores = new HashMap();

    /**
     * Counts are whole numbers, so truncating their difference to int keeps its sign.
     */
    public static int compareByValue(Map.Entry first, Map.Entry second) {
        return (int) (((Number) first.getValue()).floatValue() - ((Number) second.getValue()).floatValue());
    }

    /**
     * Each call adds 1.0, and a missing key starts at 1.0.
     */
    public void increment(String key) {
        float count;
        if (scores.containsKey(key)) {
            Number current = (Number) scores.get(key);
            count = current.floatValue() + 1.0F;
        } else {
            count = 1.0F;
        }

        scores.put(key, count);
    }

    /**
     * An unknown label scores 0 rather than failing.
     */
    public float getScore(String key) {
        if (scores.containsKey(key)) {
            Number score = (Number) scores.get(key);

            return score.floatValue();
        } else {
            return 0.0F;
        }
    }

    /**
     * Returns "" when nothing was counted, which SportClassifier takes as no result. Ties are
     * settled by HashMap iteration order, which is unspecified.
     */
    public String getTopKey() {
        if (!scores.isEmpty()) {
            Comparator cmp = new Comparator() {
                @Override
                public final int compare(Object first, Object second) {
                    return PoseScores.compareByValue((Map.Entry) first, (Map.Entry) second);
                }
            };
            Map.Entry top = (Map.Entry) Collections.max(scores.entrySet(), cmp);
            return (String) top.getKey();
        } else {
            return "";
        }
    }
}
