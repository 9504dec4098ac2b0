package temp.pose;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PoseSample {
    public final String name;
    public final String label;
    public final List features;

    /**
     * Expects exactly 101 fields: name, label, then 33 x,y,z triples. Any other count, or a
     * coordinate that is not a number, returns null. w is always 0.
     */
    public static PoseSample parse(String line, String delimiter) {
        List items = Arrays.asList(line.split(delimiter));

        if (items.size() != 101) {
            return null;
        } else {
            String name = (String) items.get(0);
            String label = (String) items.get(1);

            List<Point4D> landmarks = new ArrayList();

            int index = 2;
            int count = items.size();

            while (index < count) {
                // A coordinate that is not a number rejects the whole line.
                try {
                    landmarks.add(Point4D.of(Float.parseFloat((String) items.get(index)), Float.parseFloat((String) items.get(index + 1)), Float.parseFloat((String) items.get(index + 2)), 0.0F));
                } catch (NullPointerException e) {
                } catch (NumberFormatException e) {
                    return null;
                }

                index += 3;
            }

            return new PoseSample(name, label, landmarks);
        }
    }

    public String getLabel() {
        return this.label;
    }

    public List getFeatures() {
        return this.features;
    }

    /**
     * Features are computed once here; rawPoints needs at least 29 entries, because indices up to
     * 28 are read.
     */
    public PoseSample(String name, String label, List rawPoints) {
        super();
        this.name = name;
        this.label = label;
        this.features = PoseFeatures.normalizedFeatures(rawPoints);
    }
}
