/*
 * Counts exercise repetitions from a stream of poses. loadPoses builds a PoseMatcher from
 * reference samples in an asset CSV. classify matches each pose against the LabelPair configured
 * for the activity and feeds the resulting votes to one SportCounter per label. It reports the
 * phase together with the repetition count of the second label's counter. state keeps the last
 * result and is returned when a frame yields nothing new.
 */
package temp.pose;

import android.content.Context;
import android.util.Pair;

import com.dravitro.vision.detect.data.SportType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import temp.label.LabelPair;
import temp.view.Pose;
import temp.view.SportState;

public class SportClassifier {
    public final PoseWindow window;
    public final Map counters;
    public final Map configs;
    public PoseMatcher matcher;
    public Pair state;

    public Pair getState() {
        return this.state;
    }

    /**
     * Returns null for an activity that has no entry in configs.
     */
    public LabelPair getConfig(SportType type) {
        this.configs.containsKey(type);

        return (LabelPair) this.configs.get(type);
    }

    /**
     * A frame with no landmarks or no votes returns the previous state. The first frame that
     * produces votes for a label only creates that label's counter without updating it. state
     * therefore changes only once both counters existed before the frame. When both counters are
     * in phase, END takes precedence over BEGIN.
     */
    public Pair classify(Pose pose, SportType activity) {
        List landmarks = pose.getLandmarks();

        LabelPair config = this.getConfig(activity);

        PoseScores scores = matcher.matchPose(pose, config);
        String topKey = scores.getTopKey();
        if (!landmarks.isEmpty() && !topKey.isEmpty()) {
            SportCounter beginCounter = (SportCounter) counters.get(config.getFirst().getLabel());

            if (beginCounter == null) {
                counters.put(config.getFirst().getLabel(), new SportCounter(config.getFirst().getLabel()));
            } else {
                beginCounter.update(scores);
            }

            SportCounter endCounter = (SportCounter) counters.get(config.getSecond().getLabel());

            if (endCounter == null) {
                counters.put(config.getSecond().getLabel(), new SportCounter(config.getSecond().getLabel()));
            } else {
                endCounter.update(scores);
            }

            if (beginCounter != null && endCounter != null) {
                SportState newState = SportState.UNKNOWN;
                boolean inBeginPhase = beginCounter.isInPhase();
                if (inBeginPhase) {
                    newState = SportState.BEGIN;
                }

                boolean inEndPhase = endCounter.isInPhase();
                if (inEndPhase) {
                    newState = SportState.END;
                }
                // The reported count belongs to the second label, so a repetition is counted each
                // time that pose is entered and then left.
                state = Pair.create(newState, endCounter.getCount());
            }
        }

        return state;
    }

    /**
     * Lines that PoseSample.parse rejects are skipped. An IOException stops reading silently, and
     * the matcher is built from whatever samples were read, possibly none. try-with-resources
     * closes the reader in every case.
     */
    public final void loadPoses(Context context) {
        ArrayList poses = new ArrayList();

        try (BufferedReader br = new BufferedReader((new InputStreamReader(
                    context.getAssets().open("pose/poses.csv"))))) {
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }

                PoseSample sample = PoseSample.parse(line, ",");
                if (sample != null) {
                    poses.add(sample);
                }
            }
        } catch (IOException ignored) {
        }

        matcher = new PoseMatcher(poses);
    }

    public SportClassifier(Context context) {
        super();

        window = new PoseWindow();
        counters = new HashMap();
        configs = new HashMap();
        // Starts as UNKNOWN with count 0, so classify has a value to return before any repetition
        // is detected.
        state = Pair.create(SportState.UNKNOWN, 0);
        // Runs inside the constructor, so the asset is read on the thread that creates the
        // classifier.
        loadPoses(context);
    }
}
