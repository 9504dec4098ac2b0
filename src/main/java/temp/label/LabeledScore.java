/*
 * Plain holder that pairs one label name with its float score.
 */
package temp.label;

/**
 * 整个评分容器
 */
public class LabeledScore {
    /**
     * 动作标签名称
     */
    public String label;

    /**
     * 评分
     */
    public float score;

    public String getLabel() {
        return label;
    }

    public float getScore() {
        return score;
    }
}
