/*
 * Lists six skipping states. Each carries its name as label and its declaration position as index,
 * and allStates returns a fresh array in that same order.
 */
package temp.view;

/**
 * 文件名: SkippingState
 * 功能描述：跳绳状态枚举类
 */
public enum SkippingState {
    READY("READY", 0),
    STARTING("STARTING",1),
    PAUSED("PAUSED",2),
    RESUME_CHECK_HUMAN("RESUME_CHECK_HUMAN",3),
    READY_CHECK_HUMAN("READY_CHECK_HUMAN",4),
    STOPPED("STOPPED",5);

    public String label;
    public int index;

    SkippingState(String label, int index){
        this.label = label;
        this.index = index;
    }

    public static SkippingState[] allStates() {
        return new SkippingState[]{READY, STARTING, PAUSED, RESUME_CHECK_HUMAN, READY_CHECK_HUMAN, STOPPED};
    }

}
