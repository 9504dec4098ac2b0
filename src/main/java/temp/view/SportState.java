/*
 * Three sport phases; allStates returns a fresh array of them in declaration order.
 */
package temp.view;

/**
 * 文件名: SportState
 */
public enum SportState {
    UNKNOWN, BEGIN, END;

    public static SportState[] allStates(){
        return new SportState[]{UNKNOWN,BEGIN,END};
    }
}
