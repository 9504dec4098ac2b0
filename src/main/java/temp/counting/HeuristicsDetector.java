package temp.counting;

import android.content.Context;

import temp.view.Pose;

/**
 * 计数算法断言接口
 */
public interface HeuristicsDetector {
    /**
     * 分析当前姿态并返回计数结果
     */
    HeuristicsResult analyze(Context context, Pose pose);
}
