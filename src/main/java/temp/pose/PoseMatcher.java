/*
 * Classifies a pose by nearest-neighbour search over reference PoseSamples, using their normalized
 * features. The live pose is also mirrored in x so either facing direction can match, and each
 * sample is scored by the smaller of its two distances. A first pass keeps the candidateCount
 * closest samples by summed length. A second pass rescores those with manhattanLength and averages
 * the result. It then filters by the per-label score limits in the LabelPair, keeps resultCount
 * matches and counts the survivors per label in a PoseScores.
 */
package temp.pose;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

import temp.label.LabelPair;
import temp.view.Landmark;
import temp.view.Pose;

public class PoseMatcher {
    public final List references;
    public final int candidateCount;
    public final int resultCount;
    public final Point4D weights;
    public static final Point4D DEFAULT_WEIGHTS = Point4D.of(1.0F, 1.0F, 0.2F, 1.0F);

    /**
     * Both comparators reverse Float.compare, so each priority queue's head holds the largest
     * distance. poll therefore removes the worst match and leaves the smallest ones.
     */
    public static int compareMatches(Pair first, Pair second) {
        return -Float.compare((Float) first.second, (Float) second.second);
    }

    public static int compareCandidates(Pair first, Pair second) {
        return -Float.compare((Float) first.second, (Float) second.second);
    }

    /**
     * w is 0 for every point, the same as in the points PoseSample.parse builds.
     */
    public static List toPoints(Pose pose) {
        List landmarks = pose.getLandmarks();

        List points = new ArrayList();

        for (Object item : landmarks) {
            Landmark landmark = (Landmark) item;
            points.add(new Point4D(landmark.getX(), landmark.getY(), landmark.getZ(), 0.0F));
        }

        return points;
    }

    public PoseScores matchPose(Pose pose, LabelPair labelPair) {
        return this.matchPoints(toPoints(pose), labelPair);
    }

    /**
     * An empty point list returns empty scores, whose getTopKey is "". With the default weights
     * (1, 1, 0.2, 1), z differences count a fifth as much as the other components.
     */
    public PoseScores matchPoints(List points, LabelPair labelPair) {
        PoseScores scores = new PoseScores();
        if (points.isEmpty()) {
            return scores;
        } else {
            // The mirror is multiplied by (-1, 1, 1, 0), reversing x so a pose facing the other
            // way can still match the same samples.
            ArrayList mirrored = new ArrayList(points);
            VectorMath.multiplyAll(mirrored, Point4D.of(-1.0F, 1.0F, 1.0F, 0.0F));
            List features = PoseFeatures.normalizedFeatures(points);
            List mirroredFeatures = PoseFeatures.normalizedFeatures(mirrored);

            Comparator candidateComparator = new Comparator() {
                @Override
                public final int compare(Object first, Object second) {
                    return compareCandidates((Pair) first, (Pair) second);
                }
            };
            // The initial capacity is only a sizing hint; the actual bound comes from polling
            // after each add.
            PriorityQueue candidates = new PriorityQueue(this.candidateCount, candidateComparator);

            for (Object reference : this.references) {
                PoseSample sample = (PoseSample) reference;
                List sampleFeatures = sample.getFeatures();

                float originalScore = 0.0F;
                float mirroredScore = 0.0F;

                for (int i = 0; i < features.size(); i++) {

                    originalScore = originalScore + VectorMath.length(VectorMath.multiply(VectorMath.subtract(
                            (Point4D) features.get(i),
                            (Point4D) sampleFeatures.get(i)), this.weights));
                    mirroredScore = mirroredScore + VectorMath.length(VectorMath.multiply(VectorMath.subtract(
                            (Point4D) mirroredFeatures.get(i),
                            (Point4D) sampleFeatures.get(i)), this.weights));
                }

                // The smaller of the two scores lets a sample match whichever orientation fits it
                // better.
                float candidateScore = Math.min(originalScore, mirroredScore);
                candidates.add(new Pair(sample, candidateScore));
                // Adding before polling keeps the candidateCount smallest scores. With the default
                // of 30, adding a 31st sample removes the largest of the 31.
                if (candidates.size() > this.candidateCount) {
                    candidates.poll();
                }
            }

            Comparator matchComparator = new Comparator() {
                @Override
                public final int compare(Object first, Object second) {
                    return compareMatches((Pair) first, (Pair) second);
                }
            };
            PriorityQueue topMatches = new PriorityQueue(this.resultCount, matchComparator);

            // The queue is iterated in its internal order, which is harmless because every
            // candidate is rescored.
            for (Object candidate : candidates) {
                Pair pair = (Pair) candidate;
                PoseSample sample = (PoseSample) pair.first;
                List sampleFeatures = sample.getFeatures();

                float originalScore = 0.0F;
                float mirroredScore = 0.0F;

                for (int i = 0; i < features.size(); i++) {
                    originalScore = originalScore + VectorMath.manhattanLength(VectorMath.multiply(VectorMath.subtract(
                            (Point4D) features.get(i),
                            (Point4D) sampleFeatures.get(i)), this.weights));
                    mirroredScore = mirroredScore + VectorMath.manhattanLength(VectorMath.multiply(VectorMath.subtract(
                            (Point4D) mirroredFeatures.get(i),
                            (Point4D) sampleFeatures.get(i)), this.weights));
                }
                // Dividing by twice the feature count averages the sum; with twelve features it is
                // divided by 24.
                float averageScore = Math.min(originalScore, mirroredScore) / (2 * features.size());

                // A sample is kept only if its label matches one side of the pair and its averaged
                // score is below that side's limit, so samples of other labels never vote. A
                // sample whose label matches both sides is added twice.
                if (labelPair.firstMatches(sample.getLabel()) && averageScore < labelPair.getFirst().getScore()) {
                    topMatches.add(new Pair(sample, averageScore));
                }
                if (labelPair.secondMatches(sample.getLabel()) && averageScore < labelPair.getSecond().getScore()) {
                    topMatches.add(new Pair(sample, averageScore));
                }
                if (topMatches.size() > this.resultCount) {
                    topMatches.poll();
                }
            }

            // Each kept match adds one vote for its label.
            for (Object match : topMatches) {
                Pair pair = (Pair) match;
                scores.increment(((PoseSample) pair.first).getLabel());
            }

            return scores;
        }
    }


    public PoseMatcher(List poseSamples, int candidateCount, int resultCount, Point4D weights) {
        super();
        this.references = poseSamples;
        this.candidateCount = candidateCount;
        this.resultCount = resultCount;
        this.weights = weights;
    }

    /**
     * Defaults are 30 first-pass candidates, 10 final matches and DEFAULT_WEIGHTS.
     */
    public PoseMatcher(List poseSamples) {
        this(poseSamples, 30, 10, DEFAULT_WEIGHTS);
    }
}
