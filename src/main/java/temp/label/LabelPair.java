/*
 * Holds the top two labeled scores and compares their labels with a name, ignoring case; a null
 * first or second makes the matching method throw NullPointerException.
 */
package temp.label;

/**
 * 健身动作评分容器
 */
public class LabelPair {
    /**
     * 评分最高的标签
     */
    public LabeledScore first;

    /**
     * 评分较高的标签信息
     */
    public LabeledScore second;

    public LabeledScore getFirst() {
        return first;
    }

    public boolean firstMatches(String other) {
        return first.getLabel().equalsIgnoreCase(other);
    }

    public LabeledScore getSecond() {
        return second;
    }

    public boolean secondMatches(String other) {
        return second.getLabel().equalsIgnoreCase(other);
    }
}
