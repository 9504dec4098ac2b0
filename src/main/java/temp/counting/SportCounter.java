/*
 * Routes each pose to a per-sport detector and folds its results into a running repetition total.
 * Detectors are created on first use and cached per sport type, so their frame buffers persist
 * across calls. clear discards them, while reset only restarts the RepCounter and the total.
 */
package temp.counting;

import android.content.Context;

import com.dravitro.vision.detect.data.SportType;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import temp.counter.HighKneeDetect;
import temp.counter.HulaDetect;
import temp.counter.JumpJackDetect;
import temp.counter.PushUpCounter;
import temp.view.Pose;

/**
 * 体育运动计数控制器
 */
public final class SportCounter {
    public final Context context;
    public RepCounter counter;
    public int repCount;
    public final Map<SportType, HeuristicsDetector> detectorsByType;

    public SportCounter(Context context) {
        this.context = context;
        this.detectorsByType = new LinkedHashMap<>();
    }

    public final RepCounter getCounter() {
        if (counter == null) {
            // Flag 3 zeroes both arguments, so a new counter starts at count 0 and unarmed.
            counter = new RepCounter(0, false, 3);
        }
        return counter;
    }

    public final int getRepCount() {
        return this.repCount;
    }

    public final void reset() {
        this.counter = null;
        this.getCounter();
        this.repCount = 0;
    }

    /**
     * Drops the cached detectors with their buffered frames as well, then starts a new count.
     */
    public final void clear() {
        this.detectorsByType.clear();
        this.reset();
    }

    /**
     * A frame without landmarks returns the stored total without calling any detector. Otherwise
     * the total becomes the larger of itself and the counter's value, so it never drops: a counter
     * at 4 against a total of 6 still reports 6.
     */
    public final int updateCount(Pose pose, SportType detectMode) {
        return !pose.getLandmarks().isEmpty() ? (this.repCount =
                                                         Math.max(this.getCounter()
                                                                         .update(this.detect(pose, detectMode)), this.repCount)) : this.repCount;
    }

    /**
     * Builds and stores the detector for a type not yet seen, then reads it back from the map.
     * Types outside the four cases throw IllegalArgumentException before anything is stored.
     */
    public HeuristicsDetector detectorFor(SportType sportType) {
        HeuristicsDetector detector = detectorsByType.get(sportType);
        if (detector == null) {
            switch (sportType) {
                case HULA_LOPE:
                    detectorsByType.put(sportType, new HulaDetect());
                    break;
                case JUMP_ROPE:
                    detectorsByType.put(sportType, new PushUpCounter());
                    break;
                case HIGH_KNEE:
                    detectorsByType.put(sportType, new HighKneeDetect());
                    break;
                case JUMP_JACK:
                    detectorsByType.put(sportType, new JumpJackDetect());
                    break;
                default:
                    throw new IllegalArgumentException("Not supported sport type: " + sportType);
            }
            detector = detectorsByType.get(sportType);
        }
        return detector;
    }

    public final HeuristicsResult detect(Pose pose, SportType sportType) {
        return this.detectorFor(sportType).analyze(context, pose);
    }

    /**
     * 计算器的计数器提供者
     */
    public static final class CounterSupplier implements Supplier<RepCounter> {
        /**
         * Shared supplier instance; each get call returns a new zeroed, unarmed RepCounter.
         */
        public static final SportCounter.CounterSupplier instance = new SportCounter.CounterSupplier();

        @Override
        public RepCounter get() {
            return new RepCounter(0, false, 3);
        }
    }
}
